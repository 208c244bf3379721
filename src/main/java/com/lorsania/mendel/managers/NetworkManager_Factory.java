/*
 * Builds NetworkManager objects from a SharedPrefsManager obtained through a provider.
 */
package com.lorsania.mendel.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkManager_Factory implements Factory<NetworkManager> {
  private final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  public NetworkManager_Factory(Provider<SharedPrefsManager> sharedPrefsManagerProvider) {
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
  }

  @Override
  public NetworkManager get() {
    // No NetworkManager is kept, so each call constructs a new one. The SharedPrefsManager it gets
    // is shared across calls only if the provider returns the same object.
    return new NetworkManager(sharedPrefsManagerProvider.get());
  }

  public static Factory<NetworkManager> create(
      Provider<SharedPrefsManager> sharedPrefsManagerProvider) {
    return new NetworkManager_Factory(sharedPrefsManagerProvider);
  }
}
