/*
 * Dagger factory that returns the view held by the module and needs nothing but the module itself.
 * Each get reads the module again, and a null view makes the non-null check throw a
 * NullPointerException.
 */
package com.obnono.android.snaglist.features.projects.overview.injection;

import com.obnono.android.snaglist.features.projects.overview.ProjectsOverview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectsOverviewModule_ProvideViewFactory implements Factory<ProjectsOverview.View> {
  private final ProjectsOverviewModule module;

  public ProjectsOverviewModule_ProvideViewFactory(ProjectsOverviewModule module) {
    this.module = module;
  }

  @Override
  public ProjectsOverview.View get() {
    return provideView(module);
  }

  public static ProjectsOverviewModule_ProvideViewFactory create(ProjectsOverviewModule module) {
    return new ProjectsOverviewModule_ProvideViewFactory(module);
  }

  public static ProjectsOverview.View provideView(ProjectsOverviewModule instance) {
    // A null view stored in the module fails here rather than when the module was built.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
