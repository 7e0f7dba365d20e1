/*
 * Dagger factory for the MainView.Presenter binding: each get() takes a MainViewPresenter from its
 * provider and passes it through MainViewModule.providePresenter. A null result makes
 * Preconditions.checkNotNull throw.
 */
package com.obnono.android.snaglist.features.main.injection;

import com.obnono.android.snaglist.features.main.MainView;
import com.obnono.android.snaglist.features.main.presenter.MainViewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainViewModule_ProvidePresenterFactory implements Factory<MainView.Presenter> {
  private final MainViewModule module;

  private final Provider<MainViewPresenter> presenterProvider;

  public MainViewModule_ProvidePresenterFactory(
      MainViewModule module, Provider<MainViewPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MainView.Presenter get() {
    // The presenter provider is asked again on every call, so two calls yield two presenters
    // unless that provider caches its result.
    return providePresenter(module, presenterProvider.get());
  }

  public static MainViewModule_ProvidePresenterFactory create(MainViewModule module, Provider<MainViewPresenter> presenterProvider) {
    return new MainViewModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static MainView.Presenter providePresenter(MainViewModule instance, MainViewPresenter presenter) {
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
