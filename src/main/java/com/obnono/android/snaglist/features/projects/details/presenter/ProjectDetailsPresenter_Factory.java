/*
 * Builds ProjectDetailsPresenter instances for Dagger from providers of the screen view,
 * interactor, wrapper view and Resources. get asks each provider for a value on every call and
 * passes them to newInstance, so each call yields a new presenter. create wraps the providers, and
 * newInstance builds a presenter straight from resolved values.
 */
package com.obnono.android.snaglist.features.projects.details.presenter;

import android.content.res.Resources;

import com.obnono.android.snaglist.features.projects.details.ProjectDetails;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectDetailsPresenter_Factory implements Factory<ProjectDetailsPresenter> {
  /**
   * Providers are held instead of values, so each dependency is resolved only when get runs.
   */
  private final Provider<ProjectDetails.View> viewProvider;

  private final Provider<ProjectDetails.Interactor> interactorProvider;

  private final Provider<ProjectsWrapper.View> wrapperViewProvider;

  private final Provider<Resources> resourcesProvider;

  public ProjectDetailsPresenter_Factory(
      Provider<ProjectDetails.View> viewProvider,
      Provider<ProjectDetails.Interactor> interactorProvider,
      Provider<ProjectsWrapper.View> wrapperViewProvider,
      Provider<Resources> resourcesProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.wrapperViewProvider = wrapperViewProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ProjectDetailsPresenter get() {
    // Resolves the providers in constructor order: view, interactor, wrapper view, then resources.
    return newInstance(
        viewProvider.get(),
        interactorProvider.get(),
        wrapperViewProvider.get(),
        resourcesProvider.get());
  }

  public static ProjectDetailsPresenter_Factory create(
      Provider<ProjectDetails.View> viewProvider,
      Provider<ProjectDetails.Interactor> interactorProvider,
      Provider<ProjectsWrapper.View> wrapperViewProvider,
      Provider<Resources> resourcesProvider) {
    return new ProjectDetailsPresenter_Factory(
        viewProvider,
        interactorProvider,
        wrapperViewProvider,
        resourcesProvider);
  }

  public static ProjectDetailsPresenter newInstance(
      ProjectDetails.View projectDetailsView,
      ProjectDetails.Interactor interactor,
      ProjectsWrapper.View wrapperView,
      Resources resources) {
    // The presenter's constructor passes the view and interactor to its base template and keeps
    // the wrapper view and resources itself.
    return new ProjectDetailsPresenter(
        projectDetailsView,
        interactor,
        wrapperView,
        resources);
  }
}
