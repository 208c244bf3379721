/*
 * Backs the web app screen. It fetches a web app cookie through WebAppRepo using the username and
 * password that login stored, then publishes either the cookie or an error as a one-shot Event.
 * After login it requests the FCM token and reports failures on the same errorMessage LiveData.
 * Sensor checks are passed through on the main thread. Signing out clears the WebView cookies,
 * then user data, then returns to the authentication flow.
 */
package com.lorsania.mendel.viewmodels

import android.content.Context
import android.webkit.CookieManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lorsania.mendel.R
import com.lorsania.mendel.keys.PASSWORD
import com.lorsania.mendel.keys.USERNAME
import com.lorsania.mendel.managers.FragmentManager
import com.lorsania.mendel.managers.NotificationManager
import com.lorsania.mendel.managers.SensorConnectedManager
import com.lorsania.mendel.managers.SharedPrefsManager
import com.lorsania.mendel.repo.api.webapp.WebAppRepo
import com.lorsania.mendel.util.plusAssign
import com.lorsania.mendel.viewmodels.event.Event
import com.lorsania.mendel.viewmodels.infra.BaseViewModel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WebAppViewModel @Inject constructor(private val webAppRepo: WebAppRepo,
                                          private val sharedPrefsManager: SharedPrefsManager,
                                          private val notificationManager: NotificationManager,
                                          private val fragmentManager: FragmentManager,
                                          private val sensorConnectedManager: SensorConnectedManager,
                                          private val context: Context
                                          )
    : BaseViewModel() {

    private val _webAppCookie = MutableLiveData<Event<String>>()
    val webAppCookie: LiveData<Event<String>>
        get() {
            return _webAppCookie
        }

    /**
     * This is shared by cookie refresh and FCM token failures, so observers cannot tell which one
     * failed.
     */
    private val _errorMessage = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>>
        get() {
            return _errorMessage
        }


    fun refreshWebAppCookie() {
        // The error argument is ignored, and any null cookie is reported with the generic
        // failed_to_load_dashboard message.
        disposables += webAppRepo.refreshWebAppCookie(
            sharedPrefsManager.requireString(USERNAME),
            sharedPrefsManager.requireString(PASSWORD)).subscribe { webAppCookie, _ ->
            if(webAppCookie == null){
                _errorMessage.value = Event(context.getString(R.string.failed_to_load_dashboard))
            }else{
                _webAppCookie.value = Event(webAppCookie)
            }
        }
    }

    fun loggedInTasks(){
        disposables += notificationManager.getFCMToken().subscribe { response, error ->
            if(response == null){
                // The error's message is preferred, with its toString used when the message is
                // null.
                _errorMessage.value = Event(error.message ?: error.toString())
            }else if(!response.isSuccessful){
                // A successful response publishes nothing.
                _errorMessage.value = Event(response.errorBody()!!.string())
            }
        }
    }

    fun isSensorConnected(url : String): Single<Pair<Boolean, String>> {
        // Results are delivered on the Android main thread, so subscribers can update views
        // directly.
        return sensorConnectedManager.isSensorConnected(url).observeOn(AndroidSchedulers.mainThread())
    }

    fun signOut(){
        // Clearing user data and navigating happen inside the callback, after cookie removal
        // completes, so the web session is gone before the login screen returns.
        CookieManager.getInstance().removeAllCookies {
            sharedPrefsManager.clearUserData()
            fragmentManager.authenticationFlow()
        }
    }
}
