/*
 * Dagger subcomponent that builds the settings graph from SettingsModule and injects its fields
 * into a SettingsFragment.
 */
package com.obnono.android.snaglist.features.settings.injection;

import com.obnono.android.snaglist.features.settings.view.SettingsFragment;

import dagger.Subcomponent;

@Subcomponent(modules = SettingsModule.class)
public interface SettingsComponent {

    void inject(SettingsFragment settingsFragment);

}
