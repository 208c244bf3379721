/*
 * Fills the viewModelFactory field of a SignUpFragment. injectMembers pulls a MainViewModelFactory
 * from the provider and delegates to the static setter, which is also callable on its own.
 */
package com.lorsania.mendel.fragments.signup;

import com.lorsania.mendel.viewmodels.infra.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<MainViewModelFactory> viewModelFactoryProvider;

  public SignUpFragment_MembersInjector(
      Provider<MainViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SignUpFragment> create(
      Provider<MainViewModelFactory> viewModelFactoryProvider) {
    return new SignUpFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    // Each call asks the provider afresh, so sharing one factory across fragments depends on what
    // the provider returns.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SignUpFragment instance,
      MainViewModelFactory viewModelFactory) {
    // The field is assigned directly, so it must not be private. A null factory is stored without
    // any check.
    instance.viewModelFactory = viewModelFactory;
  }
}
