/*
 * Dagger factory that returns the wrapper view held by the module and needs nothing but the module
 * itself. Each get reads the module again, and a null wrapper view makes the non-null check throw
 * a NullPointerException.
 */
package com.obnono.android.snaglist.features.projects.overview.injection;

import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectsOverviewModule_ProvideWrapperViewFactory implements Factory<ProjectsWrapper.View> {
  private final ProjectsOverviewModule module;

  public ProjectsOverviewModule_ProvideWrapperViewFactory(ProjectsOverviewModule module) {
    this.module = module;
  }

  @Override
  public ProjectsWrapper.View get() {
    return provideWrapperView(module);
  }

  public static ProjectsOverviewModule_ProvideWrapperViewFactory create(
      ProjectsOverviewModule module) {
    return new ProjectsOverviewModule_ProvideWrapperViewFactory(module);
  }

  public static ProjectsWrapper.View provideWrapperView(ProjectsOverviewModule instance) {
    // A null wrapper view stored in the module fails here rather than when the module was built.
    return Preconditions.checkNotNull(instance.provideWrapperView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
