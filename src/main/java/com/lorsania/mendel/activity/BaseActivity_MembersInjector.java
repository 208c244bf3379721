/*
 * Gives a BaseActivity its FragmentManager. injectMembers takes one instance from the stored
 * provider and passes it to the static injectFragmentManager, which other injectors also call
 * directly for activities that extend BaseActivity.
 */
package com.lorsania.mendel.activity;

import com.lorsania.mendel.managers.FragmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  public BaseActivity_MembersInjector(Provider<FragmentManager> fragmentManagerProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<FragmentManager> fragmentManagerProvider) {
    return new BaseActivity_MembersInjector(fragmentManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectFragmentManager(instance, fragmentManagerProvider.get());
  }

  public static void injectFragmentManager(
      BaseActivity instance, FragmentManager fragmentManager) {
    // Writes the field directly, so it must be visible from this package. A second call overwrites
    // the earlier value.
    instance.fragmentManager = fragmentManager;
  }
}
