/*
 * Sets the presenter field on a ProjectsOverviewFragment from a provider. injectMembers fetches a
 * presenter on each call and hands it to injectPresenter, which writes the field directly. For
 * that to work, the field in the fragment must not be private.
 */
package com.obnono.android.snaglist.features.projects.overview.view;

import com.obnono.android.snaglist.features.projects.overview.ProjectsOverview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectsOverviewFragment_MembersInjector implements MembersInjector<ProjectsOverviewFragment> {
  private final Provider<ProjectsOverview.Presenter> presenterProvider;

  public ProjectsOverviewFragment_MembersInjector(Provider<ProjectsOverview.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProjectsOverviewFragment> create(
      Provider<ProjectsOverview.Presenter> presenterProvider) {
    return new ProjectsOverviewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProjectsOverviewFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProjectsOverviewFragment instance,
      ProjectsOverview.Presenter presenter) {
    instance.presenter = presenter;
  }
}
