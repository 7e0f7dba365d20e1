/*
 * Supplies ProjectsOverviewInteractor instances to the dependency injector. get reads a
 * persistence service from the provider and builds the interactor through newInstance, which
 * callers can also use directly; create only wraps the provider.
 */
package com.obnono.android.snaglist.features.projects.overview.interactor;

import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectsOverviewInteractor_Factory implements Factory<ProjectsOverviewInteractor> {
  private final Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider;

  public ProjectsOverviewInteractor_Factory(Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider) {
    this.projectsPersistenceServiceProvider = projectsPersistenceServiceProvider;
  }

  @Override
  public ProjectsOverviewInteractor get() {
    // There is no caching: each call asks the provider again and returns a new interactor.
    return newInstance(projectsPersistenceServiceProvider.get());
  }

  public static ProjectsOverviewInteractor_Factory create(
      Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider) {
    return new ProjectsOverviewInteractor_Factory(projectsPersistenceServiceProvider);
  }

  public static ProjectsOverviewInteractor newInstance(
      ProjectsPersistenceService persistenceService) {
    return new ProjectsOverviewInteractor(persistenceService);
  }
}
