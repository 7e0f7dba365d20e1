/*
 * Turns the module's stored ProjectsWrapper.View into a Dagger Factory. With no provider involved,
 * every get() returns the same wrapper view the module was constructed with.
 */
package com.obnono.android.snaglist.features.projects.projectsettings.injection;

import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectSettingsModule_ProvideWrapperViewFactory implements Factory<ProjectsWrapper.View> {
  /**
   * The module holding the wrapper view; the factory keeps no view of its own, so it sees only
   * what the module returns.
   */
  private final ProjectSettingsModule module;

  public ProjectSettingsModule_ProvideWrapperViewFactory(ProjectSettingsModule module) {
    this.module = module;
  }

  @Override
  public ProjectsWrapper.View get() {
    return provideWrapperView(module);
  }

  public static ProjectSettingsModule_ProvideWrapperViewFactory create(
      ProjectSettingsModule module) {
    return new ProjectSettingsModule_ProvideWrapperViewFactory(module);
  }

  /**
   * Fails with NullPointerException when the module was constructed with a null wrapper view.
   */
  public static ProjectsWrapper.View provideWrapperView(ProjectSettingsModule instance) {
    return Preconditions.checkNotNull(instance.provideWrapperView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
