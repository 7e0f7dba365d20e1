/*
 * Dagger factory that builds a new MainViewPresenter on each get(), pulling the view and
 * interactor from their providers at that moment. newInstance() builds one from values the caller
 * already holds.
 */
package com.obnono.android.snaglist.features.main.presenter;

import com.obnono.android.snaglist.features.main.MainView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewPresenter_Factory implements Factory<MainViewPresenter> {
  private final Provider<MainView.View> viewProvider;

  private final Provider<MainView.Interactor> interactorProvider;

  public MainViewPresenter_Factory(
      Provider<MainView.View> viewProvider, Provider<MainView.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MainViewPresenter get() {
    // The view is fetched before the interactor, matching the order of the constructor's
    // parameters.
    return newInstance(viewProvider.get(), interactorProvider.get());
  }

  public static MainViewPresenter_Factory create(Provider<MainView.View> viewProvider, Provider<MainView.Interactor> interactorProvider) {
    return new MainViewPresenter_Factory(viewProvider, interactorProvider);
  }

  public static MainViewPresenter newInstance(MainView.View view, MainView.Interactor interactor) {
    return new MainViewPresenter(view, interactor);
  }
}
