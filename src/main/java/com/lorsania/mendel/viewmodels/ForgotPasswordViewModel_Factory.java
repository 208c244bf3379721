/*
 * Builds a ForgotPasswordViewModel whose only dependency is a FragmentManager. The FragmentManager
 * is resolved from its Provider each time get() is called, so every call returns a new view model.
 */
package com.lorsania.mendel.viewmodels;

import com.lorsania.mendel.managers.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  public ForgotPasswordViewModel_Factory(Provider<FragmentManager> fragmentManagerProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    return new ForgotPasswordViewModel(fragmentManagerProvider.get());
  }

  public static Factory<ForgotPasswordViewModel> create(
      Provider<FragmentManager> fragmentManagerProvider) {
    return new ForgotPasswordViewModel_Factory(fragmentManagerProvider);
  }
}
