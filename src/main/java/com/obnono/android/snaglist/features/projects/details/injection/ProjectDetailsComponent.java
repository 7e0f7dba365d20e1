/*
 * A Dagger subcomponent built from ProjectDetailsModule. Its inject method fills the injectable
 * fields of a ProjectDetailsFragment.
 */
package com.obnono.android.snaglist.features.projects.details.injection;

import com.obnono.android.snaglist.features.projects.details.view.ProjectDetailsFragment;

import dagger.Subcomponent;

@Subcomponent(modules = ProjectDetailsModule.class)
public interface ProjectDetailsComponent {
    void inject(ProjectDetailsFragment projectDetailsFragment);
}
