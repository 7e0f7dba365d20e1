/*
 * A Dagger factory that hands out the screen view stored in the module. Every get() returns
 * whatever the module was constructed with, so repeated calls give the same view.
 */
package com.obnono.android.snaglist.features.more.cancelsubscription.injection;

import com.obnono.android.snaglist.features.more.cancelsubscription.CancelSubscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelSubscriptionModule_ProvideViewFactory
        implements Factory<CancelSubscription.View> {
    private final CancelSubscriptionModule module;

    public CancelSubscriptionModule_ProvideViewFactory(CancelSubscriptionModule module) {
        this.module = module;
    }

    @Override
    public CancelSubscription.View get() {
        return provideView(module);
    }

    public static CancelSubscriptionModule_ProvideViewFactory create(CancelSubscriptionModule module) {
        return new CancelSubscriptionModule_ProvideViewFactory(module);
    }

    /**
     * Throws a NullPointerException if the module was built with a null view.
     */
    public static CancelSubscription.View provideView(CancelSubscriptionModule module) {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
