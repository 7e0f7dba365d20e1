/*
 * A Dagger factory that exposes the wrapper view held by the module. Each get() returns the
 * instance given to the module's constructor.
 */
package com.obnono.android.snaglist.features.more.cancelsubscription.injection;

import com.obnono.android.snaglist.features.more.MoreWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelSubscriptionModule_ProvideWrapperViewFactory implements Factory<MoreWrapper.View> {
    private final CancelSubscriptionModule module;

    public CancelSubscriptionModule_ProvideWrapperViewFactory(CancelSubscriptionModule module) {
        this.module = module;
    }

    @Override
    public MoreWrapper.View get() {
        return provideWrapperView(module);
    }

    public static CancelSubscriptionModule_ProvideWrapperViewFactory create(CancelSubscriptionModule module) {
        return new CancelSubscriptionModule_ProvideWrapperViewFactory(module);
    }

    /**
     * Fails with a NullPointerException when the module's wrapper view is null.
     */
    public static MoreWrapper.View provideWrapperView(CancelSubscriptionModule module) {
        return Preconditions.checkNotNull(
                module.provideWrapperView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
