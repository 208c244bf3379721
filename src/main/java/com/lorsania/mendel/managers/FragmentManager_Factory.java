/*
 * Builds a new FragmentManager on every get(), while create() always returns the one stateless
 * factory held in INSTANCE.
 */
package com.lorsania.mendel.managers;

import dagger.internal.Factory;

public final class FragmentManager_Factory implements Factory<FragmentManager> {
  private static final FragmentManager_Factory INSTANCE = new FragmentManager_Factory();

  @Override
  public FragmentManager get() {
    return new FragmentManager();
  }

  public static Factory<FragmentManager> create() {
    return INSTANCE;
  }
}
