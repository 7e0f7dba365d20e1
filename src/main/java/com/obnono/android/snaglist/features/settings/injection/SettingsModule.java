/*
 * Dagger module that binds the settings contracts. It hands out the View passed to its constructor
 * and maps the Interactor and Presenter interfaces to their concrete classes, which Dagger
 * constructs itself.
 */
package com.obnono.android.snaglist.features.settings.injection;

import com.obnono.android.snaglist.features.settings.Settings;
import com.obnono.android.snaglist.features.settings.interactor.SettingsInteractor;
import com.obnono.android.snaglist.features.settings.presenter.SettingsPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingsModule {

    /**
     * Returned as-is by provideView, where Dagger's generated factory rejects it if it is null.
     */
    private Settings.View view;

    public SettingsModule(Settings.View view) {
        this.view = view;
    }

    @Provides
    public Settings.View provideView() {
        return view;
    }

    @Provides
    public Settings.Interactor provideInteractor(SettingsInteractor interactor) {
        return interactor;
    }

    @Provides
    public Settings.Presenter providePresenter(SettingsPresenter presenter) {
        return presenter;
    }
    
}
