/*
 * A Dagger factory for the details View binding. It needs no provider, because each get returns
 * the view stored in ProjectDetailsModule after a null check.
 */
package com.obnono.android.snaglist.features.projects.details.injection;

import com.obnono.android.snaglist.features.projects.details.ProjectDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectDetailsModule_ProvideViewFactory implements Factory<ProjectDetails.View> {
    private final ProjectDetailsModule module;

    public ProjectDetailsModule_ProvideViewFactory(ProjectDetailsModule module) {
        this.module = module;
    }

    @Override
    public ProjectDetails.View get() {
        // Each call returns the same view instance that the module holds.
        return provideView(module);
    }

    public static ProjectDetailsModule_ProvideViewFactory create(ProjectDetailsModule module) {
        return new ProjectDetailsModule_ProvideViewFactory(module);
    }

    public static ProjectDetails.View provideView(ProjectDetailsModule instance) {
        // A null view given to the module's constructor fails here with a NullPointerException.
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
