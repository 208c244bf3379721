/*
 * Builds a WebAppViewModel from six dependencies: a WebAppRepo, SharedPrefsManager,
 * NotificationManager, FragmentManager, SensorConnectedManager and an Android Context. The
 * constructor and create() only keep the six Providers, and get() resolves each one in turn and
 * passes the results to the view-model constructor. SharedPrefsManager and FragmentManager are
 * also requested by other view-model factories, so whether they share one instance depends on how
 * those Providers are bound.
 */
package com.lorsania.mendel.viewmodels;

import android.content.Context;

import com.lorsania.mendel.managers.FragmentManager;
import com.lorsania.mendel.managers.NotificationManager;
import com.lorsania.mendel.managers.SensorConnectedManager;
import com.lorsania.mendel.managers.SharedPrefsManager;
import com.lorsania.mendel.repo.api.webapp.WebAppRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebAppViewModel_Factory implements Factory<WebAppViewModel> {
  private final Provider<WebAppRepo> webAppRepoProvider;

  private final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<SensorConnectedManager> sensorConnectedManagerProvider;

  private final Provider<Context> contextProvider;

  public WebAppViewModel_Factory(
      Provider<WebAppRepo> webAppRepoProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<SensorConnectedManager> sensorConnectedManagerProvider,
      Provider<Context> contextProvider) {
    this.webAppRepoProvider = webAppRepoProvider;
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.sensorConnectedManagerProvider = sensorConnectedManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebAppViewModel get() {
    // The Providers are resolved left to right on every call. If one throws, construction stops
    // before the later ones are queried. Each call that succeeds returns a new view model.
    return new WebAppViewModel(
        webAppRepoProvider.get(),
        sharedPrefsManagerProvider.get(),
        notificationManagerProvider.get(),
        fragmentManagerProvider.get(),
        sensorConnectedManagerProvider.get(),
        contextProvider.get());
  }

  /**
   * This static entry point takes the six Providers in the same order as the constructor and only
   * stores them.
   */
  public static Factory<WebAppViewModel> create(
      Provider<WebAppRepo> webAppRepoProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<SensorConnectedManager> sensorConnectedManagerProvider,
      Provider<Context> contextProvider) {
    return new WebAppViewModel_Factory(
        webAppRepoProvider,
        sharedPrefsManagerProvider,
        notificationManagerProvider,
        fragmentManagerProvider,
        sensorConnectedManagerProvider,
        contextProvider);
  }
}
