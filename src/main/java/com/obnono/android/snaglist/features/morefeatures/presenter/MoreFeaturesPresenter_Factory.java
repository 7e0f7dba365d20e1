/*
 * Builds MoreFeaturesPresenter for dependency injection from three providers: the list view, the
 * interactor and the wrapper view. Each get call asks every provider for a value and builds a new
 * presenter, so whether the view or interactor is shared depends on how the providers are scoped.
 * create wraps the providers in a factory, and newInstance builds a presenter straight from ready
 * values without using providers.
 */
package com.obnono.android.snaglist.features.morefeatures.presenter;

import com.obnono.android.snaglist.features.more.MoreWrapper;
import com.obnono.android.snaglist.features.morefeatures.MoreFeatures;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreFeaturesPresenter_Factory implements Factory<MoreFeaturesPresenter> {
  private final Provider<MoreFeatures.View> viewProvider;

  private final Provider<MoreFeatures.Interactor> interactorProvider;

  private final Provider<MoreWrapper.View> wrapperViewProvider;

  public MoreFeaturesPresenter_Factory(
      Provider<MoreFeatures.View> viewProvider,
      Provider<MoreFeatures.Interactor> interactorProvider,
      Provider<MoreWrapper.View> wrapperViewProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.wrapperViewProvider = wrapperViewProvider;
  }

  @Override
  public MoreFeaturesPresenter get() {
    // The providers are called in the constructor's argument order: view, interactor, then wrapper
    // view.
    return newInstance(viewProvider.get(), interactorProvider.get(), wrapperViewProvider.get());
  }

  public static MoreFeaturesPresenter_Factory create(
      Provider<MoreFeatures.View> viewProvider,
      Provider<MoreFeatures.Interactor> interactorProvider,
      Provider<MoreWrapper.View> wrapperViewProvider) {
    return new MoreFeaturesPresenter_Factory(viewProvider, interactorProvider, wrapperViewProvider);
  }

  public static MoreFeaturesPresenter newInstance(
      MoreFeatures.View view, MoreFeatures.Interactor interactor, MoreWrapper.View wrapperView) {
    return new MoreFeaturesPresenter(view, interactor, wrapperView);
  }
}
