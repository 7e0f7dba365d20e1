/*
 * Generated Dagger factory linking IssueDetailsModule.provideInteractor to the component. It holds
 * the module and a provider of the concrete interactor, and the static method does the actual call
 * and null check.
 */
package com.obnono.android.snaglist.features.projects.issuedetails.injection;

import com.obnono.android.snaglist.features.projects.issuedetails.IssueDetails;
import com.obnono.android.snaglist.features.projects.issuedetails.interactor.IssueDetailsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the provider for an interactor and passes it through the module method, so
 * scoping is decided by the provider.
 */
public final class IssueDetailsModule_ProvideInteractorFactory implements Factory<IssueDetails.Interactor> {
  private final IssueDetailsModule module;

  /**
   * Supplies the concrete IssueDetailsInteractor; get calls it before the module method runs.
   */
  private final Provider<IssueDetailsInteractor> interactorProvider;

  public IssueDetailsModule_ProvideInteractorFactory(IssueDetailsModule module,
      Provider<IssueDetailsInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IssueDetails.Interactor get() {
    return provideInteractor(module, interactorProvider.get());
  }

  /**
   * Static creation entry used by component code; it only stores the two arguments.
   */
  public static IssueDetailsModule_ProvideInteractorFactory create(
      IssueDetailsModule module, Provider<IssueDetailsInteractor> interactorProvider) {
    return new IssueDetailsModule_ProvideInteractorFactory(module, interactorProvider);
  }

  /**
   * Static so component code can call it with an interactor it already has, without going through
   * the provider.
   */
  public static IssueDetails.Interactor provideInteractor(IssueDetailsModule instance,
      IssueDetailsInteractor interactor) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
