/*
 * Builds SharedPrefsManager objects from an Android Context obtained through a provider.
 */
package com.lorsania.mendel.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefsManager_Factory implements Factory<SharedPrefsManager> {
  private final Provider<Context> contextProvider;

  public SharedPrefsManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefsManager get() {
    // Nothing is cached, so each call yields a new SharedPrefsManager built on whatever Context
    // the provider returns at that moment.
    return new SharedPrefsManager(contextProvider.get());
  }

  public static Factory<SharedPrefsManager> create(Provider<Context> contextProvider) {
    return new SharedPrefsManager_Factory(contextProvider);
  }
}
