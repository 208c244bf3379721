/*
 * Builds the app-wide Dagger component once at startup and publishes it, with the application
 * itself, through static fields that fragments and activities read to inject themselves.
 */
package com.lorsania.mendel.application

import android.app.Application

import com.lorsania.mendel.dagger.components.DaggerMainApplicationComponent
import com.lorsania.mendel.dagger.components.MainApplicationComponent
import com.lorsania.mendel.dagger.modules.MainApplicationModule

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Both fields are lateinit, so reading either before onCreate runs throws instead of
        // returning null.
        instance = this
        mainApplicationComponent = DaggerMainApplicationComponent.builder()
            .mainApplicationModule(MainApplicationModule(this))
            .build()
    }

    companion object {

        // Access the instance application here
        lateinit var instance: MainApplication

        // A single component used to communicate with our application module
        lateinit var mainApplicationComponent: MainApplicationComponent
    }
}
