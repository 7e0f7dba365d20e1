/*
 * Dagger factory for MainViewInteractor: create() returns one shared factory held in a lazily
 * loaded holder class, while get() and newInstance() build a new interactor on every call.
 */
package com.obnono.android.snaglist.features.main.interactor;

import dagger.internal.Factory;

public final class MainViewInteractor_Factory implements Factory<MainViewInteractor> {
  @Override
  public MainViewInteractor get() {
    return newInstance();
  }

  public static MainViewInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainViewInteractor newInstance() {
    return new MainViewInteractor();
  }

  private static final class InstanceHolder {
    private static final MainViewInteractor_Factory INSTANCE = new MainViewInteractor_Factory();
  }
}
