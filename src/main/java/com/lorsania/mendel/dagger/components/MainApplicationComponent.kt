/*
 * Singleton-scoped Dagger graph assembled from the application, network and view model modules;
 * MainApplication builds it once and callers reach it through
 * MainApplication.mainApplicationComponent.
 */
package com.lorsania.mendel.dagger.components

import android.app.Application
import android.content.Context

import com.lorsania.mendel.activity.BaseActivity
import com.lorsania.mendel.activity.MainActivity
import com.lorsania.mendel.dagger.modules.MainApplicationModule
import com.lorsania.mendel.dagger.modules.NetworkModule
import com.lorsania.mendel.dagger.modules.ViewModelModule
import com.lorsania.mendel.fragments.forgotpassword.ForgotPasswordFragment
import com.lorsania.mendel.fragments.login.LoginFragment
import com.lorsania.mendel.fragments.signup.SignUpFragment
import com.lorsania.mendel.fragments.webapp.WebAppFragment
import com.lorsania.mendel.services.FCMService

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [MainApplicationModule::class, NetworkModule::class, ViewModelModule::class])
interface MainApplicationComponent {

    /**
     * context() and application() both resolve to the same MainApplication object supplied to
     * MainApplicationModule.
     */
    fun context(): Context

    fun application(): Application

    /**
     * Members injection follows the declared parameter type, so this overload fills only fields
     * declared on BaseActivity and its supertypes, not fields added by a subclass.
     */
    fun inject(baseActivity: BaseActivity)

    fun inject(mainActivity: MainActivity)

    fun inject(forgotPasswordFragment: ForgotPasswordFragment)

    fun inject(loginFragment: LoginFragment)

    fun inject(signUpFragment: SignUpFragment)

    fun inject(webAppFragment: WebAppFragment)

    fun inject(fcmService: FCMService)
}
