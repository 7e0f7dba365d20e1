/*
 * Dagger factory that produces Resources by calling ApplicationModule.provideApplicationResources
 * through a static helper.
 */
package com.obnono.android.snaglist.features.common.injection;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationResourcesFactory implements Factory<Resources> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideApplicationResourcesFactory(ApplicationModule module) {
        this.module = module;
    }

    /**
     * No caching happens in this class: every get() calls the module method again.
     */
    @Override
    public Resources get() {
        return provideApplicationResources(module);
    }

    public static ApplicationModule_ProvideApplicationResourcesFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideApplicationResourcesFactory(module);
    }

    public static Resources provideApplicationResources(ApplicationModule instance) {
        // Throws NullPointerException with this message if the module returns null, since the
        // binding is not declared @Nullable.
        return Preconditions.checkNotNull(instance.provideApplicationResources(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
