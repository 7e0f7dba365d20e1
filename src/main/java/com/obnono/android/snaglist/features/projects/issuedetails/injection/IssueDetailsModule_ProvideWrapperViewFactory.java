/*
 * Generated Dagger factory for the ProjectsWrapper.View binding; get delegates to the static
 * provideWrapperView and through it to the module.
 */
package com.obnono.android.snaglist.features.projects.issuedetails.injection;

import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IssueDetailsModule_ProvideWrapperViewFactory implements Factory<ProjectsWrapper.View> {
  /**
   * Every get returns the same wrapper view object, the one the module holds.
   */
  private final IssueDetailsModule module;

  public IssueDetailsModule_ProvideWrapperViewFactory(IssueDetailsModule module) {
    this.module = module;
  }

  @Override
  public ProjectsWrapper.View get() {
    return provideWrapperView(module);
  }

  /**
   * Stores the module only; the null check waits until get.
   */
  public static IssueDetailsModule_ProvideWrapperViewFactory create(
      IssueDetailsModule module) {
    return new IssueDetailsModule_ProvideWrapperViewFactory(module);
  }

  /**
   * Fails with NullPointerException when the module was constructed with a null wrapper view.
   */
  public static ProjectsWrapper.View provideWrapperView(IssueDetailsModule instance) {
    return Preconditions.checkNotNull(instance.provideWrapperView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
