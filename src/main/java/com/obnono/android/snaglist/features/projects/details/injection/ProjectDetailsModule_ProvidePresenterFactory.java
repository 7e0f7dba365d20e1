/*
 * A Dagger factory for the Presenter binding of ProjectDetailsModule. On each get it takes a
 * ProjectDetailsPresenter from the supplied provider, passes it through the module's
 * providePresenter, and rejects a null result. The static create and providePresenter methods let
 * other generated code build the factory or apply the binding directly.
 */
package com.obnono.android.snaglist.features.projects.details.injection;

import com.obnono.android.snaglist.features.projects.details.ProjectDetails;
import com.obnono.android.snaglist.features.projects.details.presenter.ProjectDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectDetailsModule_ProvidePresenterFactory implements Factory<ProjectDetails.Presenter> {
    private final ProjectDetailsModule module;

    /**
     * Supplies the concrete presenter that the module exposes as the interface.
     */
    private final Provider<ProjectDetailsPresenter> presenterProvider;

    public ProjectDetailsModule_ProvidePresenterFactory(
            ProjectDetailsModule module, Provider<ProjectDetailsPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ProjectDetails.Presenter get() {
        // The provider is queried on every get, so whether callers share one presenter depends on
        // that provider.
        return providePresenter(module, presenterProvider.get());
    }

    public static ProjectDetailsModule_ProvidePresenterFactory create(
            ProjectDetailsModule module, Provider<ProjectDetailsPresenter> presenterProvider) {
        return new ProjectDetailsModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static ProjectDetails.Presenter providePresenter(
            ProjectDetailsModule instance, ProjectDetailsPresenter presenter) {
        // A null from the module throws a NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
