/*
 * Dagger subcomponent that builds its graph from ProjectsOverviewModule and injects those bindings
 * into the projects overview fragment.
 */
package com.obnono.android.snaglist.features.projects.overview.injection;

import com.obnono.android.snaglist.features.projects.overview.view.ProjectsOverviewFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {ProjectsOverviewModule.class})
public interface ProjectsOverviewComponent {

    void inject(ProjectsOverviewFragment projectsOverviewFragment);
}
