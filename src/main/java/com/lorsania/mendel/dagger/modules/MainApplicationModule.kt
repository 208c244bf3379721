/*
 * Exposes the MainApplication passed at construction to the graph as both Application and Context;
 * each provider returns that same object rather than creating one.
 */
package com.lorsania.mendel.dagger.modules

import android.app.Application
import android.content.Context

import com.lorsania.mendel.application.MainApplication

import dagger.Module
import dagger.Provides

@Module
class MainApplicationModule(private val application: MainApplication) {

    @Provides
    fun provideApplication(): Application {
        return application
    }

    @Provides
    fun provideContext(): Context {
        return application
    }
}
