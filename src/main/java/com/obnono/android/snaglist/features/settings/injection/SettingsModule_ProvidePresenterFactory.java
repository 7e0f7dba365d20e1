/*
 * Dagger factory that produces the Settings.Presenter binding by asking a provider for a
 * SettingsPresenter and passing it through SettingsModule.providePresenter. The result is
 * non-null, or a NullPointerException is thrown.
 */
package com.obnono.android.snaglist.features.settings.injection;

import com.obnono.android.snaglist.features.settings.Settings;
import com.obnono.android.snaglist.features.settings.presenter.SettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidePresenterFactory implements Factory<Settings.Presenter> {
  private final SettingsModule module;

  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsModule_ProvidePresenterFactory(
      SettingsModule module, Provider<SettingsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Settings.Presenter get() {
    // Fetches the presenter from the provider on each call, so any reuse of instances comes from
    // that provider.
    return providePresenter(module, presenterProvider.get());
  }

  public static SettingsModule_ProvidePresenterFactory create(
      SettingsModule module, Provider<SettingsPresenter> presenterProvider) {
    return new SettingsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static Settings.Presenter providePresenter(
      SettingsModule instance, SettingsPresenter presenter) {
    // A null from the module method throws a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        instance.providePresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
