/*
 * Supplies an IWebAppApi by handing a NetworkManager, drawn from its provider on each request, to
 * the NetworkModule's webAppApi method, and rejects a null result.
 */
package com.lorsania.mendel.dagger.modules;

import com.lorsania.mendel.managers.NetworkManager;
import com.lorsania.mendel.repo.api.webapp.IWebAppApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_WebAppApiFactory implements Factory<IWebAppApi> {
  private final NetworkModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public NetworkModule_WebAppApiFactory(NetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public IWebAppApi get() {
    // Every get() repeats both the provider lookup and the module call, since no api is kept. A
    // null from webAppApi is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.webAppApi(networkManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IWebAppApi> create(NetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    return new NetworkModule_WebAppApiFactory(module, networkManagerProvider);
  }
}
