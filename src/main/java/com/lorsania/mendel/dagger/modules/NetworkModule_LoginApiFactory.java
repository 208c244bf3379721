/*
 * Supplies an ILoginApi by asking the NetworkModule to build one from a NetworkManager. The
 * NetworkManager is fetched from its provider on every request, and a null result is refused.
 */
package com.lorsania.mendel.dagger.modules;

import com.lorsania.mendel.managers.NetworkManager;
import com.lorsania.mendel.repo.api.authentication.ILoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_LoginApiFactory implements Factory<ILoginApi> {
  private final NetworkModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public NetworkModule_LoginApiFactory(NetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public ILoginApi get() {
    // Nothing is cached here, so each get() looks up the NetworkManager again and calls
    // module.loginApi again. If that returns null, checkNotNull throws a NullPointerException with
    // the message below instead of handing null on.
    return Preconditions.checkNotNull(
        module.loginApi(networkManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginApi> create(NetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    return new NetworkModule_LoginApiFactory(module, networkManagerProvider);
  }
}
