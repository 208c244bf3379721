/*
 * Fills the viewModelFactory field of a LoginFragment. injectMembers pulls a MainViewModelFactory
 * from the provider and delegates to the static setter, which is also callable on its own.
 */
package com.lorsania.mendel.fragments.login;

import com.lorsania.mendel.viewmodels.infra.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<MainViewModelFactory> viewModelFactoryProvider;

  public LoginFragment_MembersInjector(Provider<MainViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<MainViewModelFactory> viewModelFactoryProvider) {
    return new LoginFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // A new provider lookup happens per injected fragment, so whether fragments share a factory
    // depends on what the provider returns.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LoginFragment instance,
      MainViewModelFactory viewModelFactory) {
    // Direct field assignment: the field cannot be private, and a null argument is stored
    // unchecked.
    instance.viewModelFactory = viewModelFactory;
  }
}
