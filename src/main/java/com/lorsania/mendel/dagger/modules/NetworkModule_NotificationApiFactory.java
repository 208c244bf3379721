/*
 * Supplies an INotificationApi by passing a NetworkManager from its provider to the
 * NetworkModule's notificationApi method. It does this on every get() and fails immediately when
 * the module hands back null.
 */
package com.lorsania.mendel.dagger.modules;

import com.lorsania.mendel.managers.NetworkManager;
import com.lorsania.mendel.repo.api.notification.INotificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_NotificationApiFactory implements Factory<INotificationApi> {
  private final NetworkModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public NetworkModule_NotificationApiFactory(NetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public INotificationApi get() {
    // This factory keeps no instance, so repeated get() calls build the api anew each time. A null
    // from notificationApi becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.notificationApi(networkManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<INotificationApi> create(NetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    return new NetworkModule_NotificationApiFactory(module, networkManagerProvider);
  }
}
