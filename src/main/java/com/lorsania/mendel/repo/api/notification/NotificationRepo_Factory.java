/*
 * Builds a NotificationRepo from a notification API and an Android Context. The constructor and
 * create() only store the two Providers, and nothing is resolved until get() runs.
 */
package com.lorsania.mendel.repo.api.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepo_Factory implements Factory<NotificationRepo> {
  private final Provider<INotificationApi> notificationApiProvider;

  private final Provider<Context> contextProvider;

  public NotificationRepo_Factory(
      Provider<INotificationApi> notificationApiProvider,
      Provider<Context> contextProvider
  ) {
    this.notificationApiProvider = notificationApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationRepo get() {
    // Both Providers are queried on every call, so each get() returns a new repo. Whether the API
    // and Context are shared between calls depends on how their Providers are bound.
    return new NotificationRepo(notificationApiProvider.get(), contextProvider.get());
  }

  public static Factory<NotificationRepo> create(
      Provider<INotificationApi> notificationApiProvider,
      Provider<Context> contextProvider
  ) {
    return new NotificationRepo_Factory(notificationApiProvider, contextProvider);
  }
}
