/*
 * Builds a ConnectivityManager from an Android Context held in a Provider, with create() as the
 * static entry point and get() doing the construction.
 */
package com.lorsania.mendel.networking.client;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityManager_Factory implements Factory<ConnectivityManager> {
  private final Provider<Context> contextProvider;

  public ConnectivityManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    // The Context is fetched again on each call, so every get() returns a new ConnectivityManager.
    return new ConnectivityManager(contextProvider.get());
  }

  public static Factory<ConnectivityManager> create(Provider<Context> contextProvider) {
    return new ConnectivityManager_Factory(contextProvider);
  }
}
