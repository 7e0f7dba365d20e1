/*
 * Dagger factory that builds ImageManipulationInteractor from a provider of
 * ProjectsPersistenceService.
 */
package com.obnono.android.snaglist.features.imagemanipulation.interactor;

import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds the provider instead of a service, so the service is fetched anew on each get call.
 */
public final class ImageManipulationInteractor_Factory implements Factory<ImageManipulationInteractor> {
  private final Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider;

  public ImageManipulationInteractor_Factory(
      Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider) {
    this.projectsPersistenceServiceProvider = projectsPersistenceServiceProvider;
  }

  @Override
  public ImageManipulationInteractor get() {
    // Each call builds a new interactor; the factory keeps no instance.
    return newInstance(projectsPersistenceServiceProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a factory.
   */
  public static ImageManipulationInteractor_Factory create(
      Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider) {
    return new ImageManipulationInteractor_Factory(projectsPersistenceServiceProvider);
  }

  /**
   * Builds an interactor directly from a ready service, without a provider.
   */
  public static ImageManipulationInteractor newInstance(
      ProjectsPersistenceService projectsPersistenceService) {
    return new ImageManipulationInteractor(projectsPersistenceService);
  }
}
