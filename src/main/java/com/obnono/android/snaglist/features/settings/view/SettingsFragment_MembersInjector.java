/*
 * Fills SettingsFragment's two @Inject fields. injectMembers asks each provider for a value and
 * writes it into the fragment's package-private fields presenter and imageLoadingService through
 * the static helpers. The helpers are public and static, so other injection code can set one field
 * without building an injector. It sits in the fragment's package because it assigns those
 * non-private fields directly.
 */
package com.obnono.android.snaglist.features.settings.view;

import com.obnono.android.snaglist.features.settings.Settings;
import com.obnono.android.snaglist.services.images.ImageLoadingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Settings.Presenter> presenterProvider;

  private final Provider<ImageLoadingService> imageLoadingServiceProvider;

  public SettingsFragment_MembersInjector(
      Provider<Settings.Presenter> presenterProvider,
      Provider<ImageLoadingService> imageLoadingServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.imageLoadingServiceProvider = imageLoadingServiceProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<Settings.Presenter> presenterProvider,
      Provider<ImageLoadingService> imageLoadingServiceProvider) {
    return new SettingsFragment_MembersInjector(presenterProvider, imageLoadingServiceProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Each call asks the providers again, so whether fragments share the same objects depends on
    // how those providers are scoped.
    injectPresenter(instance, presenterProvider.get());
    injectImageLoadingService(instance, imageLoadingServiceProvider.get());
  }

  public static void injectPresenter(SettingsFragment instance, Settings.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageLoadingService(SettingsFragment instance, ImageLoadingService imageLoadingService) {
    instance.imageLoadingService = imageLoadingService;
  }
}
