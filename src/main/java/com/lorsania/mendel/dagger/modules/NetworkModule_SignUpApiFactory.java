/*
 * Supplies an ISignUpApi by handing a NetworkManager, drawn from its provider on each request, to
 * the NetworkModule's signUpApi method, and rejects a null result.
 */
package com.lorsania.mendel.dagger.modules;

import com.lorsania.mendel.managers.NetworkManager;
import com.lorsania.mendel.repo.api.authentication.ISignUpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_SignUpApiFactory implements Factory<ISignUpApi> {
  private final NetworkModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public NetworkModule_SignUpApiFactory(NetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public ISignUpApi get() {
    // No caching happens here: every get() repeats the provider lookup and the module call. A null
    // return triggers a NullPointerException with the message below instead of a null api.
    return Preconditions.checkNotNull(
        module.signUpApi(networkManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISignUpApi> create(NetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    return new NetworkModule_SignUpApiFactory(module, networkManagerProvider);
  }
}
