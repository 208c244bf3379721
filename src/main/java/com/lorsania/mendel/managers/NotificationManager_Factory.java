/*
 * Builds NotificationManager objects around a NotificationRepo obtained through a provider.
 */
package com.lorsania.mendel.managers;

import com.lorsania.mendel.repo.api.notification.NotificationRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationManager_Factory implements Factory<NotificationManager> {
  private final Provider<NotificationRepo> notificationRepoProvider;

  public NotificationManager_Factory(Provider<NotificationRepo> notificationRepoProvider) {
    this.notificationRepoProvider = notificationRepoProvider;
  }

  @Override
  public NotificationManager get() {
    // Each get() creates a separate NotificationManager and asks the provider again for its repo.
    // Instances share one repo only when the provider returns the same object.
    return new NotificationManager(notificationRepoProvider.get());
  }

  public static Factory<NotificationManager> create(
      Provider<NotificationRepo> notificationRepoProvider) {
    return new NotificationManager_Factory(notificationRepoProvider);
  }
}
