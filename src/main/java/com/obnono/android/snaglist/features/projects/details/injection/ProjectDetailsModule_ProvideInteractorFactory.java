/*
 * A Dagger factory for the Interactor binding of ProjectDetailsModule. On each get it takes a
 * ProjectDetailsInteractor from the supplied provider, passes it through the module's
 * provideInteractor, and rejects a null result. The static create and provideInteractor methods
 * let other generated code build the factory or call the binding without an instance.
 */
package com.obnono.android.snaglist.features.projects.details.injection;

import com.obnono.android.snaglist.features.projects.details.ProjectDetails;
import com.obnono.android.snaglist.features.projects.details.interactor.ProjectDetailsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectDetailsModule_ProvideInteractorFactory implements Factory<ProjectDetails.Interactor> {
    private final ProjectDetailsModule module;

    /**
     * Supplies the concrete interactor that the module narrows to the interface.
     */
    private final Provider<ProjectDetailsInteractor> interactorProvider;

    public ProjectDetailsModule_ProvideInteractorFactory(
            ProjectDetailsModule module, Provider<ProjectDetailsInteractor> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public ProjectDetails.Interactor get() {
        // The provider is asked on every get, so whether callers share one interactor depends on
        // how that provider behaves.
        return provideInteractor(module, interactorProvider.get());
    }

    public static ProjectDetailsModule_ProvideInteractorFactory create(
            ProjectDetailsModule module, Provider<ProjectDetailsInteractor> interactorProvider) {
        return new ProjectDetailsModule_ProvideInteractorFactory(module, interactorProvider);
    }

    public static ProjectDetails.Interactor provideInteractor(
            ProjectDetailsModule instance, ProjectDetailsInteractor interactor) {
        // A null from the module throws a NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(instance.provideInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
