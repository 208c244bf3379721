/*
 * Fills both injectable fields of a MainActivity: the FragmentManager it inherits from
 * BaseActivity and its MainViewModelFactory. Each injectMembers call asks each provider once, so
 * whether two activities share an instance depends on the providers passed to the constructor.
 */
package com.lorsania.mendel.activity;

import com.lorsania.mendel.managers.FragmentManager;
import com.lorsania.mendel.viewmodels.infra.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<MainViewModelFactory> viewModelFactoryProvider;

  public MainActivity_MembersInjector(Provider<FragmentManager> fragmentManagerProvider,
      Provider<MainViewModelFactory> viewModelFactoryProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<MainViewModelFactory> viewModelFactoryProvider) {
    return new MainActivity_MembersInjector(fragmentManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The inherited field is set through BaseActivity's injector, so the rule for that field stays
    // in one place. It is filled before the factory field.
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      MainActivity instance, MainViewModelFactory viewModelFactory) {
    // A direct field write like the base one: the field must be visible from this package, and a
    // later call replaces the value.
    instance.viewModelFactory = viewModelFactory;
  }
}
