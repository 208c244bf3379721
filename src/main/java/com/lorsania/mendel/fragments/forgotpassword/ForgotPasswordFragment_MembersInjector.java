/*
 * Fills the viewModelFactory field of a ForgotPasswordFragment. injectMembers takes a
 * MainViewModelFactory from the provider and passes it to the static setter, which callers holding
 * a factory already can use directly.
 */
package com.lorsania.mendel.fragments.forgotpassword;

import com.lorsania.mendel.viewmodels.infra.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<MainViewModelFactory> viewModelFactoryProvider;

  public ForgotPasswordFragment_MembersInjector(
      Provider<MainViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<MainViewModelFactory> viewModelFactoryProvider) {
    return new ForgotPasswordFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    // The provider is asked again for each fragment injected, so two fragments share one factory
    // only if the provider returns the same object.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ForgotPasswordFragment instance,
      MainViewModelFactory viewModelFactory) {
    // The field is written directly, so it must stay visible to this class. A null factory is
    // stored as is, without any check.
    instance.viewModelFactory = viewModelFactory;
  }
}
