/*
 * Dagger factory that produces the Settings.Interactor binding by asking a provider for a
 * SettingsInteractor and passing it through SettingsModule.provideInteractor. The result is
 * non-null, or a NullPointerException is thrown.
 */
package com.obnono.android.snaglist.features.settings.injection;

import com.obnono.android.snaglist.features.settings.Settings;
import com.obnono.android.snaglist.features.settings.interactor.SettingsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideInteractorFactory implements Factory<Settings.Interactor> {
  private final SettingsModule module;

  private final Provider<SettingsInteractor> interactorProvider;

  public SettingsModule_ProvideInteractorFactory(
      SettingsModule module, Provider<SettingsInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public Settings.Interactor get() {
    // Fetches the interactor from the provider on each call, so any reuse of instances comes from
    // that provider.
    return provideInteractor(module, interactorProvider.get());
  }

  public static SettingsModule_ProvideInteractorFactory create(
      SettingsModule module, Provider<SettingsInteractor> interactorProvider) {
    return new SettingsModule_ProvideInteractorFactory(module, interactorProvider);
  }

  public static Settings.Interactor provideInteractor(
      SettingsModule instance, SettingsInteractor interactor) {
    // A null from the module method throws a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        instance.provideInteractor(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
