/*
 * Fills the fragment's two injected fields from their providers. The fields are package-visible,
 * so they are assigned directly. The presenter is set before the image loading service.
 */
package com.obnono.android.snaglist.features.imagemanipulation.view;

import com.obnono.android.snaglist.features.imagemanipulation.ImageManipulation;
import com.obnono.android.snaglist.services.images.ImageLoadingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageManipulationFragment_MembersInjector implements MembersInjector<ImageManipulationFragment> {
  private final Provider<ImageManipulation.Presenter> presenterProvider;

  private final Provider<ImageLoadingService> imageLoadingServiceProvider;

  public ImageManipulationFragment_MembersInjector(
      Provider<ImageManipulation.Presenter> presenterProvider,
      Provider<ImageLoadingService> imageLoadingServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.imageLoadingServiceProvider = imageLoadingServiceProvider;
  }

  public static MembersInjector<ImageManipulationFragment> create(
      Provider<ImageManipulation.Presenter> presenterProvider,
      Provider<ImageLoadingService> imageLoadingServiceProvider) {
    return new ImageManipulationFragment_MembersInjector(
        presenterProvider, imageLoadingServiceProvider);
  }

  @Override
  public void injectMembers(ImageManipulationFragment instance) {
    // Each injectMembers call asks the providers again, so whether a fresh or shared instance
    // arrives depends on how each provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectImageLoadingService(instance, imageLoadingServiceProvider.get());
  }

  /**
   * The static setters let a single field be injected on its own, without building the injector.
   */
  public static void injectPresenter(
      ImageManipulationFragment instance, ImageManipulation.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageLoadingService(
      ImageManipulationFragment instance,
      ImageLoadingService imageLoadingService) {
    instance.imageLoadingService = imageLoadingService;
  }
}
