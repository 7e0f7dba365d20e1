/*
 * Dagger factory for the SettingsService binding. get() fetches the SharedPreferences-backed
 * settings implementation from its provider and routes it through
 * ApplicationModule.provideSettingsService, which returns it as the interface. The static helpers
 * build the factory or call the module directly, without an instance of this class.
 */
package com.obnono.android.snaglist.features.common.injection;

import com.obnono.android.snaglist.services.settings.SettingsService;
import com.obnono.android.snaglist.services.settings.impl.SharedPreferencesSettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSettingsServiceFactory implements Factory<SettingsService> {
    private final ApplicationModule module;
    /**
     * Read lazily inside get(); whether repeated calls see the same object depends on how this
     * provider is bound.
     */
    private final Provider<SharedPreferencesSettingsService> sharedPreferencesSettingsServiceProvider;

    public ApplicationModule_ProvideSettingsServiceFactory(ApplicationModule module,
            Provider<SharedPreferencesSettingsService> sharedPreferencesSettingsServiceProvider) {
        this.module = module;
        this.sharedPreferencesSettingsServiceProvider = sharedPreferencesSettingsServiceProvider;
    }

    @Override
    public SettingsService get() {
        // Every call goes through the module again, and this class keeps no result.
        return provideSettingsService(module, sharedPreferencesSettingsServiceProvider.get());
    }

    public static ApplicationModule_ProvideSettingsServiceFactory create(
            ApplicationModule module, Provider<SharedPreferencesSettingsService> settingsServiceProvider) {
        return new ApplicationModule_ProvideSettingsServiceFactory(module, settingsServiceProvider);
    }

    public static SettingsService provideSettingsService(
            ApplicationModule instance, SharedPreferencesSettingsService settingsService) {
        // A null result from the module stops here with NullPointerException.
        return Preconditions.checkNotNull(instance.provideSettingsService(settingsService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
