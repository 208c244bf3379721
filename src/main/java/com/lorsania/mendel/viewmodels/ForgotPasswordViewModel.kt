/*
 * Handles leaving the forgot-password screen. Both actions pop it off the FragmentManager stack,
 * and the sign-up action then switches to sign-up.
 */
package com.lorsania.mendel.viewmodels

import com.lorsania.mendel.fragments.signup.SignUpFragment
import com.lorsania.mendel.managers.FragmentManager
import com.lorsania.mendel.viewmodels.infra.BaseViewModel

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ForgotPasswordViewModel @Inject constructor(private val fragmentManager: FragmentManager) :
    BaseViewModel() {

    fun redirectLoginUrl(){
        fragmentManager.popFragment()
    }

    fun redirectSignUpUrl(){
        fragmentManager.popFragment()
        // The pop runs first so the switch applies to the screen that was underneath.
        fragmentManager.setSwitchFragment(SignUpFragment.KEY)
    }
}
