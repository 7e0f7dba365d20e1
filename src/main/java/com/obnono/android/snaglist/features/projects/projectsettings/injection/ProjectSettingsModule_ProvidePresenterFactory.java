/*
 * Adapts the module's providePresenter method to Dagger's Factory interface so the component can
 * request a ProjectSettings.Presenter. Construction only stores the module and provider; the
 * presenter is built when get() runs. The static providePresenter lets the component run the
 * module method on a presenter it already holds.
 */
package com.obnono.android.snaglist.features.projects.projectsettings.injection;

import com.obnono.android.snaglist.features.projects.projectsettings.ProjectSettings;
import com.obnono.android.snaglist.features.projects.projectsettings.presenter.ProjectSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the provider for a presenter and routes it through the module method, so scoping
 * is decided by the provider.
 */
public final class ProjectSettingsModule_ProvidePresenterFactory implements Factory<ProjectSettings.Presenter> {
  private final ProjectSettingsModule module;

  /**
   * Supplies the concrete ProjectSettingsPresenter that the module then exposes under the
   * interface type.
   */
  private final Provider<ProjectSettingsPresenter> presenterProvider;

  public ProjectSettingsModule_ProvidePresenterFactory(ProjectSettingsModule module,
      Provider<ProjectSettingsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ProjectSettings.Presenter get() {
    // The module method only returns its argument, so the null check in providePresenter fails
    // only if the provider gave null.
    return providePresenter(module, presenterProvider.get());
  }

  public static ProjectSettingsModule_ProvidePresenterFactory create(
      ProjectSettingsModule module, Provider<ProjectSettingsPresenter> presenterProvider) {
    return new ProjectSettingsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ProjectSettings.Presenter providePresenter(ProjectSettingsModule instance,
      ProjectSettingsPresenter presenter) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
