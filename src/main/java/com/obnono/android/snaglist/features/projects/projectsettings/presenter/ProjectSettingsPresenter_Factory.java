/*
 * Dagger factory that builds a ProjectSettingsPresenter from providers for the view, the
 * interactor and the wrapper view used for back navigation.
 */
package com.obnono.android.snaglist.features.projects.projectsettings.presenter;

import com.obnono.android.snaglist.features.projects.projectsettings.ProjectSettings;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectSettingsPresenter_Factory
    implements Factory<ProjectSettingsPresenter> {
  private final Provider<ProjectSettings.View> viewProvider;

  private final Provider<ProjectSettings.Interactor> interactorProvider;

  private final Provider<ProjectsWrapper.View> wrapperViewProvider;

  public ProjectSettingsPresenter_Factory(Provider<ProjectSettings.View> viewProvider,
      Provider<ProjectSettings.Interactor> interactorProvider,
      Provider<ProjectsWrapper.View> wrapperViewProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.wrapperViewProvider = wrapperViewProvider;
  }

  @Override
  public ProjectSettingsPresenter get() {
    // Calls all three providers on each get() and returns a new presenter every time. Whether the
    // view, interactor and wrapper are shared therefore depends on the providers.
    return newInstance(viewProvider.get(), interactorProvider.get(), wrapperViewProvider.get());
  }

  public static ProjectSettingsPresenter_Factory create(Provider<ProjectSettings.View> viewProvider,
      Provider<ProjectSettings.Interactor> interactorProvider,
      Provider<ProjectsWrapper.View> wrapperViewProvider) {
    return new ProjectSettingsPresenter_Factory(viewProvider, interactorProvider, wrapperViewProvider);
  }

  /**
   * Plain constructor call with already resolved dependencies. get() delegates to it, and it can
   * also be used without any providers.
   */
  public static ProjectSettingsPresenter newInstance(ProjectSettings.View view,
      ProjectSettings.Interactor interactor, ProjectsWrapper.View wrapperView) {
    return new ProjectSettingsPresenter(view, interactor, wrapperView);
  }
}
