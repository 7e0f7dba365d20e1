/*
 * Adapts ApplicationModule's context method to Dagger's Factory interface. get delegates to the
 * static provideApplicationContext, which component code can also call directly.
 */
package com.obnono.android.snaglist.features.common.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the application Context binding. Each get() calls the module method again;
 * the singleton caching is done by the component, not here.
 */
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideApplicationContext(module);
    }

    public static ApplicationModule_ProvideApplicationContextFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideApplicationContextFactory(module);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException with this message when the module
     * returns null, so a null context fails here rather than later in an injected class.
     */
    public static Context provideApplicationContext(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
