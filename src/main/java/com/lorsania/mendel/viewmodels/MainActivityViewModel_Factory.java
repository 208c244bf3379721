/*
 * Builds a MainActivityViewModel from a FragmentManager and a SharedPrefsManager, holding both as
 * Providers until get() resolves them and passes them in constructor order.
 */
package com.lorsania.mendel.viewmodels;

import com.lorsania.mendel.managers.FragmentManager;
import com.lorsania.mendel.managers.SharedPrefsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  public MainActivityViewModel_Factory(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // The dependencies are resolved here rather than in the constructor, so they are fetched only
    // when a view model is actually requested, and each call gets a new one.
    return new MainActivityViewModel(
        fragmentManagerProvider.get(),
        sharedPrefsManagerProvider.get());
  }

  public static Factory<MainActivityViewModel> create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider) {
    return new MainActivityViewModel_Factory(
        fragmentManagerProvider,
        sharedPrefsManagerProvider);
  }
}
