/*
 * A Dagger factory for the CancelSubscription.Interactor binding. get() takes a concrete
 * interactor from its provider and passes it through the module's provideInteractor, which rejects
 * null. The module is held for the factory's lifetime. The provider decides whether each call
 * yields a new interactor or a reused one.
 */
package com.obnono.android.snaglist.features.more.cancelsubscription.injection;

import com.obnono.android.snaglist.features.more.cancelsubscription.CancelSubscription;
import com.obnono.android.snaglist.features.more.cancelsubscription.interactor.CancelSubscriptionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CancelSubscriptionModule_ProvideInteractorFactory
        implements Factory<CancelSubscription.Interactor> {
    private final CancelSubscriptionModule module;
    private final Provider<CancelSubscriptionInteractor> interactorProvider;

    public CancelSubscriptionModule_ProvideInteractorFactory(CancelSubscriptionModule module,
                                                             Provider<CancelSubscriptionInteractor> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public CancelSubscription.Interactor get() {
        // Each get() asks the provider again, so this factory caches nothing itself.
        return provideInteractor(module, interactorProvider.get());
    }

    public static CancelSubscriptionModule_ProvideInteractorFactory create(
            CancelSubscriptionModule module,
            Provider<CancelSubscriptionInteractor> interactorProvider) {
        return new CancelSubscriptionModule_ProvideInteractorFactory(module, interactorProvider);
    }

    public static CancelSubscription.Interactor provideInteractor(
            CancelSubscriptionModule module,
            CancelSubscriptionInteractor interactor) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // since the binding is not marked @Nullable.
        return Preconditions.checkNotNull(
                module.provideInteractor(interactor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
