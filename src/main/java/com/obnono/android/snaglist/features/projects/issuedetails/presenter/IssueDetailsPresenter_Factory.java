/*
 * Dagger Factory that builds IssueDetailsPresenter from its view, its interactor and the wrapper
 * view used for navigation.
 */
package com.obnono.android.snaglist.features.projects.issuedetails.presenter;

import com.obnono.android.snaglist.features.projects.issuedetails.IssueDetails;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueDetailsPresenter_Factory implements Factory<IssueDetailsPresenter> {
  /**
   * Providers are held instead of instances, so the view, interactor and wrapper view are looked
   * up on each get().
   */
  private final Provider<IssueDetails.View> viewProvider;

  private final Provider<IssueDetails.Interactor> interactorProvider;

  private final Provider<ProjectsWrapper.View> wrapperViewProvider;

  public IssueDetailsPresenter_Factory(
      Provider<IssueDetails.View> viewProvider,
      Provider<IssueDetails.Interactor> interactorProvider,
      Provider<ProjectsWrapper.View> wrapperViewProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.wrapperViewProvider = wrapperViewProvider;
  }

  @Override
  public IssueDetailsPresenter get() {
    // Each call constructs a new presenter from fresh provider lookups.
    return newInstance(
        viewProvider.get(), interactorProvider.get(), wrapperViewProvider.get());
  }

  /**
   * Only wraps the three providers; nothing is built until get() is called.
   */
  public static IssueDetailsPresenter_Factory create(
      Provider<IssueDetails.View> viewProvider,
      Provider<IssueDetails.Interactor> interactorProvider,
      Provider<ProjectsWrapper.View> wrapperViewProvider) {
    return new IssueDetailsPresenter_Factory(viewProvider, interactorProvider, wrapperViewProvider);
  }

  /**
   * Direct construction path for callers that already hold the view, interactor and wrapper view.
   */
  public static IssueDetailsPresenter newInstance(
      IssueDetails.View view, IssueDetails.Interactor interactor, ProjectsWrapper.View wrapperView) {
    return new IssueDetailsPresenter(view, interactor, wrapperView);
  }
}
