/*
 * Dagger factory for the settings service, built through its no-argument @Inject constructor.
 */
package com.obnono.android.snaglist.services.settings.impl;

import dagger.internal.Factory;

/**
 * Every get() builds a new service; the component keeps the single instance it uses.
 */
public final class SharedPreferencesSettingsService_Factory implements Factory<SharedPreferencesSettingsService> {
  @Override
  public SharedPreferencesSettingsService get() {
    return newInstance();
  }

  public static SharedPreferencesSettingsService_Factory create() {
    // Stateless, so create() always returns the same factory, which the holder class creates on
    // first use.
    return InstanceHolder.INSTANCE;
  }

  public static SharedPreferencesSettingsService newInstance() {
    return new SharedPreferencesSettingsService();
  }

  private static final class InstanceHolder {
    private static final SharedPreferencesSettingsService_Factory INSTANCE = new SharedPreferencesSettingsService_Factory();
  }
}
