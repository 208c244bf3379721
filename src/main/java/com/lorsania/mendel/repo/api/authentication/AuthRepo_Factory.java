/*
 * Builds an AuthRepo from a login API and a sign-up API, each held as a Provider until get()
 * resolves both and passes them to the repo's constructor.
 */
package com.lorsania.mendel.repo.api.authentication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepo_Factory implements Factory<AuthRepo> {
  private final Provider<ILoginApi> loginApiProvider;

  private final Provider<ISignUpApi> signUpApiProvider;

  public AuthRepo_Factory(
      Provider<ILoginApi> loginApiProvider, Provider<ISignUpApi> signUpApiProvider) {
    this.loginApiProvider = loginApiProvider;
    this.signUpApiProvider = signUpApiProvider;
  }

  @Override
  public AuthRepo get() {
    // The login API comes first and the sign-up API second, matching the constructor, and each
    // call builds a new repo.
    return new AuthRepo(loginApiProvider.get(), signUpApiProvider.get());
  }

  public static Factory<AuthRepo> create(
      Provider<ILoginApi> loginApiProvider, Provider<ISignUpApi> signUpApiProvider) {
    return new AuthRepo_Factory(loginApiProvider, signUpApiProvider);
  }
}
