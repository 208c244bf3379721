/*
 * Sets the notificationManager field of an FCMService that already exists, taking the value from a
 * Provider. injectMembers resolves the Provider and hands off to the static setter, which callers
 * can also use directly with a manager they already hold.
 */
package com.lorsania.mendel.services;

import com.lorsania.mendel.managers.NotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FCMService_MembersInjector implements MembersInjector<FCMService> {
  private final Provider<NotificationManager> notificationManagerProvider;

  public FCMService_MembersInjector(Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<FCMService> create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new FCMService_MembersInjector(notificationManagerProvider);
  }

  @Override
  public void injectMembers(FCMService instance) {
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectNotificationManager(
      FCMService instance, NotificationManager notificationManager) {
    // This assigns the field directly, so the field must stay reachable from this package. Making
    // it private or renaming it breaks this line.
    instance.notificationManager = notificationManager;
  }
}
