/*
 * Dagger factory for the presenter binding: it gets a concrete presenter from its provider and
 * passes it through the module's providePresenter. Because that method is not marked nullable, the
 * static helper checks the result and throws a NullPointerException with a message if it is null.
 */
package com.obnono.android.snaglist.features.projects.overview.injection;

import com.obnono.android.snaglist.features.projects.overview.ProjectsOverview;
import com.obnono.android.snaglist.features.projects.overview.presenter.ProjectsOverviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectsOverviewModule_ProvidePresenterFactory implements Factory<ProjectsOverview.Presenter> {
  private final ProjectsOverviewModule module;

  private final Provider<ProjectsOverviewPresenter> presenterProvider;

  public ProjectsOverviewModule_ProvidePresenterFactory(
      ProjectsOverviewModule module, Provider<ProjectsOverviewPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ProjectsOverview.Presenter get() {
    // Nothing is cached here; each call goes back to the provider for the concrete presenter.
    return providePresenter(module, presenterProvider.get());
  }

  public static ProjectsOverviewModule_ProvidePresenterFactory create(
      ProjectsOverviewModule module, Provider<ProjectsOverviewPresenter> presenterProvider) {
    // Static creator with the same effect as the constructor, storing the module and provider.
    return new ProjectsOverviewModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ProjectsOverview.Presenter providePresenter(
      ProjectsOverviewModule instance, ProjectsOverviewPresenter presenter) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
