/*
 * Declares the Dagger subcomponent built from ProjectSettingsModule for the project settings
 * screen.
 */
package com.obnono.android.snaglist.features.projects.projectsettings.injection;

import com.obnono.android.snaglist.features.projects.projectsettings.view.ProjectSettingsFragment;

import dagger.Subcomponent;

/**
 * Dagger subcomponent. inject fills the fragment's fields from ProjectSettingsModule bindings.
 */
@Subcomponent(modules = { ProjectSettingsModule.class })
public interface ProjectSettingsComponent {
    // Call before the fragment reads any injected field.
    void inject(ProjectSettingsFragment fragment);
}
