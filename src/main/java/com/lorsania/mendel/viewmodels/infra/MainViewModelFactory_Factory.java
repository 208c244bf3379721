/*
 * Builds a MainViewModelFactory from a map that pairs ViewModel classes with Providers of
 * ViewModel. The map is fetched from its own Provider on each get().
 */
package com.lorsania.mendel.viewmodels.infra;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class MainViewModelFactory_Factory implements Factory<MainViewModelFactory> {
  /**
   * The map values are Providers, so the map holds sources of view models keyed by class rather
   * than view-model instances.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public MainViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public MainViewModelFactory get() {
    return new MainViewModelFactory(creatorsProvider.get());
  }

  public static Factory<MainViewModelFactory> create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new MainViewModelFactory_Factory(creatorsProvider);
  }
}
