/*
 * Wraps the EasyPrefs static Prefs store. The constructor configures Prefs, and every method then
 * delegates to it. The session token lives under SESSION_TOKEN: NetworkManager reads it on each
 * request, isUserAuthenticated tests it, and clearUserData removes it together with the stored
 * credentials and web-app cookie.
 */
package com.lorsania.mendel.managers

import android.content.Context
import com.lorsania.mendel.keys.PASSWORD
import com.lorsania.mendel.keys.SESSION_TOKEN
import com.lorsania.mendel.keys.USERNAME
import com.lorsania.mendel.keys.WEBAPP_COOKIE
import com.lorsania.mendel.util.EMPTY
import com.pixplicity.easyprefs.library.Prefs
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedPrefsManager @Inject constructor(context: Context) : BaseManager() {

    init {
        Prefs.Builder()
                .setContext(context)
                .setMode(Context.MODE_PRIVATE)
                .setPrefsName(SHARED_PREFS_NAME)
                .setUseDefaultSharedPreference(true)
                .build()
    }

    fun putString(key: String, value: String) = Prefs.putString(key, value)
    fun getString(key: String, default: String?) = Prefs.getString(key, default)
    /**
     * An empty result throws, whether the key is missing or was stored with an empty value.
     */
    fun requireString(key: String): String = Prefs.getString(key, String.EMPTY).run {
        return if (this.isEmpty()) throw IllegalArgumentException("Key: $key does not exist in SharedPrefs") else
            this
    }

    fun putInt(key: String, value: Int) = Prefs.putInt(key, value)
    fun getInt(key: String, default: Int) = Prefs.getInt(key, default)

    fun putBool(key: String, value: Boolean) = Prefs.putBoolean(key, value)
    fun getBool(key: String, default: Boolean) = Prefs.getBoolean(key, default)

    fun putFloat(key: String, value: Float) = Prefs.putFloat(key, value)
    fun getFloat(key: String, default: Float) = Prefs.getFloat(key, default)

    fun putLong(key: String, value: Long) = Prefs.putLong(key, value)
    fun getLong(key: String, default: Long) = Prefs.getLong(key, default)

    fun putDouble(key: String, value: Double) = Prefs.putDouble(key, value)
    fun getDouble(key: String, default: Double) = Prefs.getDouble(key, default)

    fun putSessionToken(session: String) = Prefs.putString(SESSION_TOKEN, session)
    /**
     * Returns String.EMPTY when no token has been stored.
     */
    fun getSessionToken(): String = Prefs.getString(SESSION_TOKEN, String.EMPTY)

    /**
     * Only these four login-related keys are removed; any other entry, such as an equipment ID,
     * stays.
     */
    fun clearUserData() {
        Prefs.remove(USERNAME)
        Prefs.remove(PASSWORD)
        Prefs.remove(SESSION_TOKEN)
        Prefs.remove(WEBAPP_COOKIE)
    }

    /**
     * Uses the same isBlank test as NetworkManager's interceptor, so a token made only of
     * whitespace counts as not authenticated and is not sent.
     */
    fun isUserAuthenticated() = !getSessionToken().isBlank()

    companion object {
        const val SHARED_PREFS_NAME = "LorsaNia_Default"
    }
}
