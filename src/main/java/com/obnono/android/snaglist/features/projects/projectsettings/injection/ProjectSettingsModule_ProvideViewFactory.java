/*
 * Turns the module's stored ProjectSettings.View into a Dagger Factory. get() uses no provider, so
 * every call returns the one view the module was constructed with.
 */
package com.obnono.android.snaglist.features.projects.projectsettings.injection;

import com.obnono.android.snaglist.features.projects.projectsettings.ProjectSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectSettingsModule_ProvideViewFactory implements Factory<ProjectSettings.View> {
  private final ProjectSettingsModule module;

  public ProjectSettingsModule_ProvideViewFactory(ProjectSettingsModule module) {
    this.module = module;
  }

  @Override
  public ProjectSettings.View get() {
    // Goes through the static method so the null check applies to every request.
    return provideView(module);
  }

  /**
   * Returns a new factory on each call; all of them read the same module.
   */
  public static ProjectSettingsModule_ProvideViewFactory create(ProjectSettingsModule module) {
    return new ProjectSettingsModule_ProvideViewFactory(module);
  }

  /**
   * Fails with NullPointerException when the module was constructed with a null view.
   */
  public static ProjectSettings.View provideView(ProjectSettingsModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
