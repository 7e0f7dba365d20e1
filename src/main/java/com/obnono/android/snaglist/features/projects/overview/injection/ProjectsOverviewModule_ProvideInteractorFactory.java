/*
 * Dagger factory for the interactor binding: it gets a concrete interactor from its provider and
 * passes it through the module's provideInteractor. Because that method is not marked nullable,
 * the static helper checks the result and throws a NullPointerException with a message if it is
 * null.
 */
package com.obnono.android.snaglist.features.projects.overview.injection;

import com.obnono.android.snaglist.features.projects.overview.ProjectsOverview;
import com.obnono.android.snaglist.features.projects.overview.interactor.ProjectsOverviewInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectsOverviewModule_ProvideInteractorFactory implements Factory<ProjectsOverview.Interactor> {
  private final ProjectsOverviewModule module;

  private final Provider<ProjectsOverviewInteractor> interactorProvider;

  public ProjectsOverviewModule_ProvideInteractorFactory(
      ProjectsOverviewModule module, Provider<ProjectsOverviewInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ProjectsOverview.Interactor get() {
    // Nothing is cached here; each call goes back to the provider for the concrete interactor.
    return provideInteractor(module, interactorProvider.get());
  }

  /**
   * Static creator with the same effect as the constructor, storing the module and provider for
   * later get calls.
   */
  public static ProjectsOverviewModule_ProvideInteractorFactory create(
      ProjectsOverviewModule module, Provider<ProjectsOverviewInteractor> interactorProvider) {
    return new ProjectsOverviewModule_ProvideInteractorFactory(module, interactorProvider);
  }

  public static ProjectsOverview.Interactor provideInteractor(
      ProjectsOverviewModule instance, ProjectsOverviewInteractor interactor) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
