/*
 * Dagger factory that builds a ProjectSettingsInteractor from a persistence-service provider and
 * an image-loading-service provider.
 */
package com.obnono.android.snaglist.features.projects.projectsettings.interactor;

import com.obnono.android.snaglist.services.images.ImageLoadingService;
import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectSettingsInteractor_Factory implements Factory<ProjectSettingsInteractor> {
  private final Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider;

  private final Provider<ImageLoadingService> imageLoadingServiceProvider;

  public ProjectSettingsInteractor_Factory(
      Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider,
      Provider<ImageLoadingService> imageLoadingServiceProvider) {
    this.projectsPersistenceServiceProvider = projectsPersistenceServiceProvider;
    this.imageLoadingServiceProvider = imageLoadingServiceProvider;
  }

  @Override
  public ProjectSettingsInteractor get() {
    // Asks both providers on every call and returns a new interactor each time. Whether the
    // services are shared between interactors depends on how the providers are scoped.
    return newInstance(projectsPersistenceServiceProvider.get(), imageLoadingServiceProvider.get());
  }

  public static ProjectSettingsInteractor_Factory create(
      Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider,
      Provider<ImageLoadingService> imageLoadingServiceProvider) {
    return new ProjectSettingsInteractor_Factory(
        projectsPersistenceServiceProvider, imageLoadingServiceProvider);
  }

  /**
   * Skips the providers entirely. get() uses it, and it can build an interactor from services that
   * are already resolved.
   */
  public static ProjectSettingsInteractor newInstance(
      ProjectsPersistenceService projectsPersistenceService,
      ImageLoadingService imageLoadingService) {
    return new ProjectSettingsInteractor(projectsPersistenceService, imageLoadingService);
  }
}
