/*
 * Builds a WebAppRepo from a web-app API and a SharedPrefsManager. create() wraps the two
 * Providers in a new factory, and get() resolves them in constructor order.
 */
package com.lorsania.mendel.repo.api.webapp;

import com.lorsania.mendel.managers.SharedPrefsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebAppRepo_Factory implements Factory<WebAppRepo> {
  private final Provider<IWebAppApi> webAppApiProvider;

  private final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  public WebAppRepo_Factory(
      Provider<IWebAppApi> webAppApiProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider) {
    this.webAppApiProvider = webAppApiProvider;
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
  }

  @Override
  public WebAppRepo get() {
    // Each call makes a new repo. The SharedPrefsManager it receives is also requested by several
    // view-model factories, so it is shared only if its Provider returns one instance.
    return new WebAppRepo(webAppApiProvider.get(), sharedPrefsManagerProvider.get());
  }

  public static Factory<WebAppRepo> create(
      Provider<IWebAppApi> webAppApiProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider) {
    return new WebAppRepo_Factory(webAppApiProvider, sharedPrefsManagerProvider);
  }
}
