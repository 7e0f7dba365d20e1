/*
 * Dagger members injector for IssuesAdapter. injectMembers takes one service from the provider and
 * writes it into the adapter's field through the static helper.
 */
package com.obnono.android.snaglist.features.projects.details.view.adapter;

import com.obnono.android.snaglist.services.images.ImageLoadingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssuesAdapter_MembersInjector implements MembersInjector<IssuesAdapter> {
  private final Provider<ImageLoadingService> imageLoadingServiceProvider;

  public IssuesAdapter_MembersInjector(Provider<ImageLoadingService> imageLoadingServiceProvider) {
    this.imageLoadingServiceProvider = imageLoadingServiceProvider;
  }

  public static MembersInjector<IssuesAdapter> create(
      Provider<ImageLoadingService> imageLoadingServiceProvider) {
    return new IssuesAdapter_MembersInjector(imageLoadingServiceProvider);
  }

  @Override
  public void injectMembers(IssuesAdapter instance) {
    injectImageLoadingService(instance, imageLoadingServiceProvider.get());
  }

  public static void injectImageLoadingService(IssuesAdapter instance,
      ImageLoadingService imageLoadingService) {
    // Assigns the field directly, which works because the field is package-private and this class
    // is in the same package.
    instance.imageLoadingService = imageLoadingService;
  }
}
