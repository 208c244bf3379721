/*
 * Tells Dagger how view models are made: each @IntoMap binding adds a concrete view model under
 * its class key, and the factory binding exposes MainViewModelFactory as the general
 * ViewModelProvider.Factory.
 */
package com.lorsania.mendel.dagger.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lorsania.mendel.dagger.annotations.ViewModelKey
import com.lorsania.mendel.viewmodels.AuthenticationViewModel
import com.lorsania.mendel.viewmodels.ForgotPasswordViewModel
import com.lorsania.mendel.viewmodels.MainActivityViewModel
import com.lorsania.mendel.viewmodels.WebAppViewModel
import com.lorsania.mendel.viewmodels.infra.MainViewModelFactory

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    /**
     * This binds rather than provides, so MainViewModelFactory must itself be obtainable from the
     * graph.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: MainViewModelFactory): ViewModelProvider.Factory

    /**
     * Adding a view model means adding one more method like this; a class without an entry here is
     * absent from the multibound map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AuthenticationViewModel::class)
    abstract fun authenticationViewModel(viewModel: AuthenticationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ForgotPasswordViewModel::class)
    abstract fun forgotPasswordViewModel(viewModel: ForgotPasswordViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WebAppViewModel::class)
    abstract fun webAppViewModel(viewModel: WebAppViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainActivityViewModel::class)
    abstract fun mainActivityViewModel(viewModel: MainActivityViewModel): ViewModel
}
