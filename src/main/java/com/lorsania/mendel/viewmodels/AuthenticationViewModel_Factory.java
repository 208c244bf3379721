/*
 * Builds an AuthenticationViewModel from four dependencies: an AuthRepo, a FragmentManager, a
 * SharedPrefsManager and an Android Context. Each is held as a Provider from construction or
 * create(), and get() resolves all four in the order the view-model constructor declares them.
 */
package com.lorsania.mendel.viewmodels;

import android.content.Context;

import com.lorsania.mendel.managers.FragmentManager;
import com.lorsania.mendel.managers.SharedPrefsManager;
import com.lorsania.mendel.repo.api.authentication.AuthRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationViewModel_Factory implements Factory<AuthenticationViewModel> {
  private final Provider<AuthRepo> authRepoProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  private final Provider<Context> contextProvider;

  public AuthenticationViewModel_Factory(
      Provider<AuthRepo> authRepoProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<Context> contextProvider) {
    this.authRepoProvider = authRepoProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthenticationViewModel get() {
    // Each call resolves every Provider again and returns a distinct view model, so two get()
    // calls yield two instances. The four arguments must stay in the constructor's order.
    return new AuthenticationViewModel(
        authRepoProvider.get(),
        fragmentManagerProvider.get(),
        sharedPrefsManagerProvider.get(),
        contextProvider.get());
  }

  /**
   * This static entry point only stores the four Providers; no dependency is fetched until get().
   */
  public static Factory<AuthenticationViewModel> create(
      Provider<AuthRepo> authRepoProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<Context> contextProvider) {
    return new AuthenticationViewModel_Factory(
        authRepoProvider,
        fragmentManagerProvider,
        sharedPrefsManagerProvider,
        contextProvider);
  }
}
