package com.lorsania.mendel.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final MainApplicationModule module;

  public MainApplicationModule_ProvideContextFactory(MainApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(MainApplicationModule module) {
    return new MainApplicationModule_ProvideContextFactory(module);
  }
}
