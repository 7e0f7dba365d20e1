/*
 * Adapts the module's provideInteractor method to Dagger's Factory interface so the component can
 * request a ProjectSettings.Interactor. The constructor and create only store the module and
 * provider; nothing is built until get() runs. The static provideInteractor lets the component
 * call the module method with an interactor it already holds.
 */
package com.obnono.android.snaglist.features.projects.projectsettings.injection;

import com.obnono.android.snaglist.features.projects.projectsettings.ProjectSettings;
import com.obnono.android.snaglist.features.projects.projectsettings.interactor.ProjectSettingsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the provider for an interactor and passes it through the module method, so
 * scoping is decided by the provider.
 */
public final class ProjectSettingsModule_ProvideInteractorFactory implements Factory<ProjectSettings.Interactor> {
  /**
   * Held only to call its instance method, which returns its argument unchanged.
   */
  private final ProjectSettingsModule module;

  private final Provider<ProjectSettingsInteractor> interactorProvider;

  public ProjectSettingsModule_ProvideInteractorFactory(ProjectSettingsModule module,
      Provider<ProjectSettingsInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ProjectSettings.Interactor get() {
    // The provider is called first, so a failure while building the interactor surfaces here
    // before the module method runs.
    return provideInteractor(module, interactorProvider.get());
  }

  public static ProjectSettingsModule_ProvideInteractorFactory create(
      ProjectSettingsModule module, Provider<ProjectSettingsInteractor> interactorProvider) {
    return new ProjectSettingsModule_ProvideInteractorFactory(module, interactorProvider);
  }

  public static ProjectSettings.Interactor provideInteractor(ProjectSettingsModule instance,
      ProjectSettingsInteractor interactor) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
