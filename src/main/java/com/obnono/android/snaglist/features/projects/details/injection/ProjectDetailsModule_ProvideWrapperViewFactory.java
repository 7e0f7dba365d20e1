/*
 * A Dagger factory for the wrapper View binding. It needs no provider, because each get returns
 * the wrapper view stored in ProjectDetailsModule after a null check.
 */
package com.obnono.android.snaglist.features.projects.details.injection;

import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectDetailsModule_ProvideWrapperViewFactory implements Factory<ProjectsWrapper.View> {
    private final ProjectDetailsModule module;

    public ProjectDetailsModule_ProvideWrapperViewFactory(ProjectDetailsModule module) {
        this.module = module;
    }

    @Override
    public ProjectsWrapper.View get() {
        // Each call returns the same wrapper view instance that the module holds.
        return provideWrapperView(module);
    }

    public static ProjectDetailsModule_ProvideWrapperViewFactory create(ProjectDetailsModule module) {
        return new ProjectDetailsModule_ProvideWrapperViewFactory(module);
    }

    public static ProjectsWrapper.View provideWrapperView(ProjectDetailsModule instance) {
        // A null wrapper view given to the module's constructor fails here with a
        // NullPointerException instead of being injected.
        return Preconditions.checkNotNull(instance.provideWrapperView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
