/*
 * Builds ProjectDetailsInteractor instances for Dagger from providers of its three injected
 * services. get asks each provider for a value on every call and passes the values to newInstance,
 * so each call yields a new interactor. create wraps the providers, and newInstance builds an
 * interactor straight from services that are already resolved.
 */
package com.obnono.android.snaglist.features.projects.details.interactor;

import com.obnono.android.snaglist.services.images.ImageLoadingService;
import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;
import com.obnono.android.snaglist.services.settings.SettingsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectDetailsInteractor_Factory implements Factory<ProjectDetailsInteractor> {
  /**
   * Providers are held instead of values, so the services are resolved only when get runs, not
   * when the factory is built.
   */
  private final Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider;

  private final Provider<ImageLoadingService> imageLoadingServiceProvider;

  private final Provider<SettingsService> settingsServiceProvider;

  public ProjectDetailsInteractor_Factory(
      Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider,
      Provider<ImageLoadingService> imageLoadingServiceProvider,
      Provider<SettingsService> settingsServiceProvider) {
    this.projectsPersistenceServiceProvider = projectsPersistenceServiceProvider;
    this.imageLoadingServiceProvider = imageLoadingServiceProvider;
    this.settingsServiceProvider = settingsServiceProvider;
  }

  @Override
  public ProjectDetailsInteractor get() {
    // Resolves the providers in constructor order: persistence, then image loading, then settings.
    return newInstance(
        projectsPersistenceServiceProvider.get(),
        imageLoadingServiceProvider.get(),
        settingsServiceProvider.get());
  }

  public static ProjectDetailsInteractor_Factory create(
      Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider,
      Provider<ImageLoadingService> imageLoadingServiceProvider,
      Provider<SettingsService> settingsServiceProvider) {
    return new ProjectDetailsInteractor_Factory(
        projectsPersistenceServiceProvider,
        imageLoadingServiceProvider,
        settingsServiceProvider);
  }

  public static ProjectDetailsInteractor newInstance(
      ProjectsPersistenceService projectsPersistenceService,
      ImageLoadingService imageLoadingService,
      SettingsService settingsService) {
    // The export service is not passed in; the interactor constructor builds its own.
    return new ProjectDetailsInteractor(
        projectsPersistenceService,
        imageLoadingService,
        settingsService);
  }
}
