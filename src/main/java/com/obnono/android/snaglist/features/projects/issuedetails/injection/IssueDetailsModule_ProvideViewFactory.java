/*
 * Generated Dagger factory for the IssueDetails.View binding. get passes its module to the static
 * provideView, which returns the view the module was built with.
 */
package com.obnono.android.snaglist.features.projects.issuedetails.injection;

import com.obnono.android.snaglist.features.projects.issuedetails.IssueDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IssueDetailsModule_ProvideViewFactory implements Factory<IssueDetails.View> {
  /**
   * The module keeps the view, so every get returns that same object.
   */
  private final IssueDetailsModule module;

  public IssueDetailsModule_ProvideViewFactory(IssueDetailsModule module) {
    this.module = module;
  }

  @Override
  public IssueDetails.View get() {
    return provideView(module);
  }

  /**
   * Only wraps the module; the view is not read until get.
   */
  public static IssueDetailsModule_ProvideViewFactory create(IssueDetailsModule module) {
    return new IssueDetailsModule_ProvideViewFactory(module);
  }

  /**
   * Fails with NullPointerException when the module was constructed with a null view.
   */
  public static IssueDetails.View provideView(IssueDetailsModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
