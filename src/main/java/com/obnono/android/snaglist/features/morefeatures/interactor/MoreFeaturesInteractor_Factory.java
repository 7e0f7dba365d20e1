/*
 * Supplies MoreFeaturesInteractor instances for dependency injection; the factory object is a
 * single shared instance, but get and newInstance build a new interactor on each call.
 */
package com.obnono.android.snaglist.features.morefeatures.interactor;

import dagger.internal.Factory;

public final class MoreFeaturesInteractor_Factory implements Factory<MoreFeaturesInteractor> {
  @Override
  public MoreFeaturesInteractor get() {
    return newInstance();
  }

  public static MoreFeaturesInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MoreFeaturesInteractor newInstance() {
    return new MoreFeaturesInteractor();
  }

  /**
   * The holder class creates INSTANCE only when create first reads it, and class initialization
   * keeps that thread-safe.
   */
  private static final class InstanceHolder {
    private static final MoreFeaturesInteractor_Factory INSTANCE =
        new MoreFeaturesInteractor_Factory();
  }
}
