/*
 * Fills the image loading service field of a ProjectsGridAdapter that was created outside Dagger's
 * graph. injectMembers takes a fresh value from the provider on every call, so whether adapters
 * share one service depends on that provider's scope.
 */
package com.obnono.android.snaglist.features.projects.overview.view.adapter;

import com.obnono.android.snaglist.services.images.ImageLoadingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectsGridAdapter_MembersInjector implements MembersInjector<ProjectsGridAdapter> {
  private final Provider<ImageLoadingService> imageLoadingServiceProvider;

  public ProjectsGridAdapter_MembersInjector(Provider<ImageLoadingService> imageLoadingServiceProvider) {
    this.imageLoadingServiceProvider = imageLoadingServiceProvider;
  }

  public static MembersInjector<ProjectsGridAdapter> create(
      Provider<ImageLoadingService> imageLoadingServiceProvider) {
    return new ProjectsGridAdapter_MembersInjector(imageLoadingServiceProvider);
  }

  @Override
  public void injectMembers(ProjectsGridAdapter instance) {
    injectImageLoadingService(instance, imageLoadingServiceProvider.get());
  }

  public static void injectImageLoadingService(ProjectsGridAdapter instance,
      ImageLoadingService imageLoadingService) {
    // A direct field write, so the field must stay visible to this package.
    instance.imageLoadingService = imageLoadingService;
  }
}
