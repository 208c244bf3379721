/*
 * Publishes navigation commands as one-shot Event values on LiveData for observers to act on: push
 * a fragment, pop, switch to a root tab by index, or replace the whole set of root fragments for a
 * flow. Each command has a private MutableLiveData, exposed read-only through a getter, and a
 * method that posts a new Event to it. The flow methods build fresh fragments through
 * getRootFragmentsByType. Values are assigned with .value, so LiveData requires these setters to
 * be called on the main thread.
 */
package com.lorsania.mendel.managers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorsania.mendel.fragments.BaseFragment
import com.lorsania.mendel.fragments.BaseViewModelFragment
import com.lorsania.mendel.fragments.login.LoginFragment
import com.lorsania.mendel.fragments.signup.SignUpFragment
import com.lorsania.mendel.fragments.webapp.WebAppFragment
import com.lorsania.mendel.managers.FragmentManager.FragmentTypes.AUTHENTICATION
import com.lorsania.mendel.managers.FragmentManager.FragmentTypes.WEB_APP
import com.lorsania.mendel.viewmodels.event.Event
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FragmentManager @Inject constructor() : BaseManager() {

    enum class FragmentTypes {
        AUTHENTICATION, WEB_APP
    }

    private val pushFragment = MutableLiveData<Event<BaseFragment>>()
    fun getPushFragment(): LiveData<Event<BaseFragment>> = pushFragment
    fun setPushFragment(fragment: BaseFragment) {
        this.pushFragment.value = Event(fragment)
    }

    private val popFragment = MutableLiveData<Event<Int>>()
    fun getPopFragment(): LiveData<Event<Int>> = popFragment
    fun popFragment() {
        popFragment.value = Event(1)
    }

    private val switchFragment = MutableLiveData<Event<Int>>()
    fun getSwitchFragment(): LiveData<Event<Int>> = switchFragment
    fun setSwitchFragment(fragmentKey: String) {
        // The key is turned into an index before anything is posted, so an unknown key throws and
        // no event is emitted.
        switchFragment.value = Event(mapFragmentKeyToIndex(fragmentKey))
    }

    private val rootFragments = MutableLiveData<Event<Pair<FragmentTypes, List<BaseFragment>>>>()
    fun getRootFragments(): LiveData<Event<Pair<FragmentTypes, List<BaseFragment>>>> = rootFragments
    fun authenticationFlow() {
        rootFragments.value = Event(Pair(AUTHENTICATION, getRootFragmentsByType(AUTHENTICATION)))
    }

    fun webAppFlow(equipmentId: String? = null) {
        // getRootFragmentsByType builds new instances on each call, so every webAppFlow call
        // configures and posts a new WebAppFragment; equipmentId stays null when the caller passes
        // none.
        val webAppFragment = getRootFragmentsByType(WEB_APP).first() as WebAppFragment
        webAppFragment.equipmentId = equipmentId
        rootFragments.value = Event(Pair(WEB_APP, listOf(webAppFragment)))
    }

    val rootFragmentDict = hashMapOf<FragmentTypes, List<BaseViewModelFragment>>(
            AUTHENTICATION to listOf(LoginFragment.instance, SignUpFragment.instance),
            WEB_APP to listOf(WebAppFragment.instance)
    )

    /**
     * Authentication roots are ordered Login then SignUp, which is the order mapFragmentKeyToIndex
     * relies on for indices 0 and 1.
     */
    private fun getRootFragments(fragmentTypes: FragmentTypes): List<BaseFragment> = when (fragmentTypes) {
        FragmentTypes.AUTHENTICATION -> {
            listOf(LoginFragment.newInstance(), SignUpFragment.newInstance())
        }
        FragmentTypes.WEB_APP -> {
            listOf(WebAppFragment.newInstance())
        }
    }

    fun getRootFragmentsByType(fragmentTypes: FragmentTypes): List<BaseFragment> =
            getRootFragments(fragmentTypes)

    /**
     * Returns a position within the current root list: SignUpFragment.KEY gives 1, the second
     * authentication fragment, while WebAppFragment.KEY gives 0 because the web-app flow has only
     * one root.
     */
    private fun mapFragmentKeyToIndex(key: String): Int = when (key) {
        LoginFragment.KEY -> 0
        SignUpFragment.KEY -> 1
        WebAppFragment.KEY -> 0
        else -> throw IllegalArgumentException("Illegal key $key")
    }
}
