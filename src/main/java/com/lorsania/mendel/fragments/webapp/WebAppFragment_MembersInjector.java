/*
 * Fills the viewModelFactory field of a WebAppFragment. injectMembers pulls a MainViewModelFactory
 * from the provider and delegates to the static setter, which is also callable on its own.
 */
package com.lorsania.mendel.fragments.webapp;

import com.lorsania.mendel.viewmodels.infra.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebAppFragment_MembersInjector implements MembersInjector<WebAppFragment> {
  private final Provider<MainViewModelFactory> viewModelFactoryProvider;

  public WebAppFragment_MembersInjector(Provider<MainViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WebAppFragment> create(
      Provider<MainViewModelFactory> viewModelFactoryProvider) {
    return new WebAppFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WebAppFragment instance) {
    // The provider is queried per injection, so repeated injections share a factory only if the
    // provider returns the same object.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(WebAppFragment instance,
      MainViewModelFactory viewModelFactory) {
    // Direct assignment requires the field to be visible to this class, and a null argument is
    // stored unchecked.
    instance.viewModelFactory = viewModelFactory;
  }
}
