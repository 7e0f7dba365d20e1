/*
 * Supplies ProjectsOverviewPresenter instances to the dependency injector from three providers:
 * the overview view, its interactor and the parent wrapper view. get reads each provider once per
 * call, in that order, and passes the results to newInstance, which can also be called directly.
 * create only stores the providers.
 */
package com.obnono.android.snaglist.features.projects.overview.presenter;

import com.obnono.android.snaglist.features.projects.overview.ProjectsOverview;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectsOverviewPresenter_Factory implements Factory<ProjectsOverviewPresenter> {
  private final Provider<ProjectsOverview.View> viewProvider;

  private final Provider<ProjectsOverview.Interactor> interactorProvider;

  private final Provider<ProjectsWrapper.View> wrapperViewProvider;

  public ProjectsOverviewPresenter_Factory(Provider<ProjectsOverview.View> viewProvider,
      Provider<ProjectsOverview.Interactor> interactorProvider,
      Provider<ProjectsWrapper.View> wrapperViewProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.wrapperViewProvider = wrapperViewProvider;
  }

  @Override
  public ProjectsOverviewPresenter get() {
    // A new presenter is built on every call; whether the view, interactor and wrapper view are
    // shared depends on what the providers return.
    return newInstance(viewProvider.get(), interactorProvider.get(), wrapperViewProvider.get());
  }

  public static ProjectsOverviewPresenter_Factory create(
      Provider<ProjectsOverview.View> viewProvider,
      Provider<ProjectsOverview.Interactor> interactorProvider,
      Provider<ProjectsWrapper.View> wrapperViewProvider) {
    return new ProjectsOverviewPresenter_Factory(viewProvider, interactorProvider, wrapperViewProvider);
  }

  public static ProjectsOverviewPresenter newInstance(ProjectsOverview.View view,
      ProjectsOverview.Interactor interactor, ProjectsWrapper.View wrapperView) {
    return new ProjectsOverviewPresenter(view, interactor, wrapperView);
  }
}
