/*
 * Dagger members injector that sets the fragment's presenter and image-loading service fields from
 * two providers.
 */
package com.obnono.android.snaglist.features.projects.projectsettings.view;

import com.obnono.android.snaglist.features.projects.projectsettings.ProjectSettings;
import com.obnono.android.snaglist.services.images.ImageLoadingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectSettingsFragment_MembersInjector
    implements MembersInjector<ProjectSettingsFragment> {
  private final Provider<ProjectSettings.Presenter> presenterProvider;

  private final Provider<ImageLoadingService> imageLoadingServiceProvider;

  public ProjectSettingsFragment_MembersInjector(
      Provider<ProjectSettings.Presenter> presenterProvider,
      Provider<ImageLoadingService> imageLoadingServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.imageLoadingServiceProvider = imageLoadingServiceProvider;
  }

  public static MembersInjector<ProjectSettingsFragment> create(
      Provider<ProjectSettings.Presenter> presenterProvider,
      Provider<ImageLoadingService> imageLoadingServiceProvider) {
    return new ProjectSettingsFragment_MembersInjector(presenterProvider, imageLoadingServiceProvider);
  }

  @Override
  public void injectMembers(ProjectSettingsFragment instance) {
    // Takes one value from each provider per injection, setting the presenter first and then the
    // image service.
    injectPresenter(instance, presenterProvider.get());
    injectImageLoadingService(instance, imageLoadingServiceProvider.get());
  }

  /**
   * The fragment's fields are package-private, so these static setters in the same package can
   * assign them directly. Each can be called on its own to set a single field.
   */
  public static void injectPresenter(ProjectSettingsFragment instance,
      ProjectSettings.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageLoadingService(ProjectSettingsFragment instance,
      ImageLoadingService imageLoadingService) {
    instance.imageLoadingService = imageLoadingService;
  }
}
