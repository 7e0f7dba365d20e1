/*
 * Dagger factory for the project persistence service, which has a no-argument @Inject constructor.
 */
package com.obnono.android.snaglist.services.projects.impl;

import dagger.internal.Factory;

/**
 * Every get() builds a new service; the component keeps the single instance it uses.
 */
public final class SharedPreferencesProjectPersistenceService_Factory implements Factory<SharedPreferencesProjectPersistenceService> {
  @Override
  public SharedPreferencesProjectPersistenceService get() {
    return newInstance();
  }

  public static SharedPreferencesProjectPersistenceService_Factory create() {
    // The factory has no state, so one instance serves every caller; the holder class creates it
    // on the first call to create().
    return InstanceHolder.INSTANCE;
  }

  public static SharedPreferencesProjectPersistenceService newInstance() {
    return new SharedPreferencesProjectPersistenceService();
  }

  private static final class InstanceHolder {
    private static final SharedPreferencesProjectPersistenceService_Factory INSTANCE = new SharedPreferencesProjectPersistenceService_Factory();
  }
}
