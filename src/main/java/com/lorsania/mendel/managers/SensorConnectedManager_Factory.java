/*
 * Builds SensorConnectedManager objects that need no dependencies. create() always returns the
 * single shared INSTANCE, because the factory holds no state.
 */
package com.lorsania.mendel.managers;

import dagger.internal.Factory;

public final class SensorConnectedManager_Factory implements Factory<SensorConnectedManager> {
  private static final SensorConnectedManager_Factory INSTANCE = new SensorConnectedManager_Factory();

  @Override
  public SensorConnectedManager get() {
    // A new manager is built on every call even though the factory itself is shared.
    return new SensorConnectedManager();
  }

  public static Factory<SensorConnectedManager> create() {
    return INSTANCE;
  }
}
