/*
 * Dagger factory for the ProjectsPersistenceService binding. get() obtains the
 * SharedPreferences-backed implementation from its provider and passes it to
 * ApplicationModule.provideProjectsService, which returns it typed as the interface. The static
 * create and provide helpers let callers build this factory or call the module directly.
 */
package com.obnono.android.snaglist.features.common.injection;

import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;
import com.obnono.android.snaglist.services.projects.impl.SharedPreferencesProjectPersistenceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideProjectsServiceFactory implements Factory<ProjectsPersistenceService> {
    private final ApplicationModule module;
    /**
     * Queried on every get(), never in the constructor, so building the factory does not build the
     * persistence service.
     */
    private final Provider<SharedPreferencesProjectPersistenceService> sharedPreferencesProjectPersistenceServiceProvider;

    public ApplicationModule_ProvideProjectsServiceFactory(ApplicationModule module,
            Provider<SharedPreferencesProjectPersistenceService> sharedPreferencesProjectPersistenceServiceProvider) {
        this.module = module;
        this.sharedPreferencesProjectPersistenceServiceProvider = sharedPreferencesProjectPersistenceServiceProvider;
    }

    @Override
    public ProjectsPersistenceService get() {
        return provideProjectsService(module, sharedPreferencesProjectPersistenceServiceProvider.get());
    }

    /**
     * The parameter is named differently from the constructor's, but it is the same provider and
     * is passed straight through.
     */
    public static ApplicationModule_ProvideProjectsServiceFactory create(
            ApplicationModule module, Provider<SharedPreferencesProjectPersistenceService> projectsServiceProvider) {
        return new ApplicationModule_ProvideProjectsServiceFactory(module, projectsServiceProvider);
    }

    public static ProjectsPersistenceService provideProjectsService(
            ApplicationModule instance, SharedPreferencesProjectPersistenceService projectsService) {
        // Throws NullPointerException with this message if the module hands back null, as the
        // binding is not @Nullable.
        return Preconditions.checkNotNull(instance.provideProjectsService(projectsService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
