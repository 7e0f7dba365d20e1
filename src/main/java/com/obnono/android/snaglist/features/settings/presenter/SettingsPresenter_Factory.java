/*
 * Builds SettingsPresenter instances for Dagger. Each get() pulls a view and an interactor from
 * the two providers and passes them through newInstance to the presenter's constructor. create()
 * only wraps the providers; nothing is fetched from them until get() runs.
 */
package com.obnono.android.snaglist.features.settings.presenter;

import com.obnono.android.snaglist.features.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<Settings.View> viewProvider;

  private final Provider<Settings.Interactor> interactorProvider;

  public SettingsPresenter_Factory(
      Provider<Settings.View> viewProvider,
      Provider<Settings.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SettingsPresenter get() {
    return newInstance(viewProvider.get(), interactorProvider.get());
  }

  public static SettingsPresenter_Factory create(
      Provider<Settings.View> viewProvider,
      Provider<Settings.Interactor> interactorProvider) {
    return new SettingsPresenter_Factory(viewProvider, interactorProvider);
  }

  /**
   * Lets callers that already hold a view and an interactor build the presenter without going
   * through providers.
   */
  public static SettingsPresenter newInstance(Settings.View view, Settings.Interactor interactor) {
    return new SettingsPresenter(view, interactor);
  }
}
