/*
 * Fills ProjectDetailsFragment's presenter field for Dagger: injectMembers takes a value from the
 * provider and assigns it through the static injectPresenter. The field is written directly, so it
 * must stay non-private and keep its name.
 */
package com.obnono.android.snaglist.features.projects.details.view;

import com.obnono.android.snaglist.features.projects.details.ProjectDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectDetailsFragment_MembersInjector implements MembersInjector<ProjectDetailsFragment> {
  private final Provider<ProjectDetails.Presenter> presenterProvider;

  public ProjectDetailsFragment_MembersInjector(Provider<ProjectDetails.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProjectDetailsFragment> create(
      Provider<ProjectDetails.Presenter> presenterProvider) {
    return new ProjectDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProjectDetailsFragment instance) {
    // Calls the provider on every injection; whether it gives a new or a shared presenter depends
    // on its binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProjectDetailsFragment instance,
      ProjectDetails.Presenter presenter) {
    instance.presenter = presenter;
  }
}
