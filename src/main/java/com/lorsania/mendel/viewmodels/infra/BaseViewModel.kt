package com.lorsania.mendel.viewmodels.infra

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

/**
 * The view models are singletons shared by their fragments, so onDestroy clears the running
 * subscriptions and leaves the view model usable for the next fragment.
 */
abstract class BaseViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    fun onDestroy() {
        disposables.clear()
    }
}
