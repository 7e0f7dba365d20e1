/*
 * Generated Dagger factory for the IssueDetails.Presenter binding, pairing the module with a
 * provider of IssueDetailsPresenter. get resolves the presenter first, then hands it to the module
 * method through the static helper.
 */
package com.obnono.android.snaglist.features.projects.issuedetails.injection;

import com.obnono.android.snaglist.features.projects.issuedetails.IssueDetails;
import com.obnono.android.snaglist.features.projects.issuedetails.presenter.IssueDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the provider for a presenter and routes it through the module method, so scoping
 * is decided by the provider.
 */
public final class IssueDetailsModule_ProvidePresenterFactory implements Factory<IssueDetails.Presenter> {
  private final IssueDetailsModule module;

  /**
   * Resolved on every get; whether the same presenter comes back each time depends on this
   * provider.
   */
  private final Provider<IssueDetailsPresenter> presenterProvider;

  public IssueDetailsModule_ProvidePresenterFactory(IssueDetailsModule module,
      Provider<IssueDetailsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public IssueDetails.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  /**
   * Creates a factory that only stores its arguments; nothing is resolved until get.
   */
  public static IssueDetailsModule_ProvidePresenterFactory create(
      IssueDetailsModule module, Provider<IssueDetailsPresenter> presenterProvider) {
    return new IssueDetailsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  /**
   * Public and static so generated component code can pass in a presenter it has already built.
   */
  public static IssueDetails.Presenter providePresenter(IssueDetailsModule instance,
      IssueDetailsPresenter presenter) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
