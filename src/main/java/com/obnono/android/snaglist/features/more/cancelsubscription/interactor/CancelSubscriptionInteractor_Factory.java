/*
 * Creates cancel-subscription interactors for Dagger. create() returns one shared factory, while
 * get() and newInstance() build a new interactor on every call.
 */
package com.obnono.android.snaglist.features.more.cancelsubscription.interactor;

import dagger.internal.Factory;

public final class CancelSubscriptionInteractor_Factory
        implements Factory<CancelSubscriptionInteractor> {
    @Override
    public CancelSubscriptionInteractor get() {
        return newInstance();
    }

    public static CancelSubscriptionInteractor_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CancelSubscriptionInteractor newInstance() {
        return new CancelSubscriptionInteractor();
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE on first use without explicit locking.
     */
    private static final class InstanceHolder {
        private static final CancelSubscriptionInteractor_Factory INSTANCE =
                new CancelSubscriptionInteractor_Factory();
    }
}
