/*
 * Dagger factory that builds a SettingsInteractor from a SettingsService and an
 * ImageLoadingService taken from their providers. get fetches both dependencies each time it is
 * called and constructs a new interactor, so this factory caches no instance.
 */
package com.obnono.android.snaglist.features.settings.interactor;

import com.obnono.android.snaglist.services.images.ImageLoadingService;
import com.obnono.android.snaglist.services.settings.SettingsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsInteractor_Factory implements Factory<SettingsInteractor> {
  /**
   * Providers are held instead of instances, so the dependencies are resolved only when get runs.
   */
  private final Provider<SettingsService> settingsServiceProvider;

  private final Provider<ImageLoadingService> imageLoadingServiceProvider;

  public SettingsInteractor_Factory(
      Provider<SettingsService> settingsServiceProvider,
      Provider<ImageLoadingService> imageLoadingServiceProvider) {
    this.settingsServiceProvider = settingsServiceProvider;
    this.imageLoadingServiceProvider = imageLoadingServiceProvider;
  }

  @Override
  public SettingsInteractor get() {
    return newInstance(settingsServiceProvider.get(), imageLoadingServiceProvider.get());
  }

  public static SettingsInteractor_Factory create(
      Provider<SettingsService> settingsServiceProvider,
      Provider<ImageLoadingService> imageLoadingServiceProvider) {
    return new SettingsInteractor_Factory(settingsServiceProvider, imageLoadingServiceProvider);
  }

  /**
   * Static entry point for dependencies that are already resolved; it only calls the injected
   * constructor.
   */
  public static SettingsInteractor newInstance(
      SettingsService settingsService, ImageLoadingService imageLoadingService) {
    return new SettingsInteractor(settingsService, imageLoadingService);
  }
}
