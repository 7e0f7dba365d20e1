/*
 * A Dagger factory for the CancelSubscription.Presenter binding. get() takes a concrete
 * CancelSubscriptionPresenter from its provider and routes it through the module's
 * providePresenter, which rejects null. The factory stores only the module and the provider and
 * keeps no presenter between calls.
 */
package com.obnono.android.snaglist.features.more.cancelsubscription.injection;

import com.obnono.android.snaglist.features.more.cancelsubscription.CancelSubscription;
import com.obnono.android.snaglist.features.more.cancelsubscription.presenter.CancelSubscriptionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CancelSubscriptionModule_ProvidePresenterFactory
        implements Factory<CancelSubscription.Presenter> {
    private final CancelSubscriptionModule module;
    private final Provider<CancelSubscriptionPresenter> presenterProvider;

    public CancelSubscriptionModule_ProvidePresenterFactory(
            CancelSubscriptionModule module,
            Provider<CancelSubscriptionPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CancelSubscription.Presenter get() {
        // Every call goes back to the provider, so whether presenters are shared depends on that
        // provider, not on this factory.
        return providePresenter(module, presenterProvider.get());
    }

    public static CancelSubscriptionModule_ProvidePresenterFactory create(
            CancelSubscriptionModule module,
            Provider<CancelSubscriptionPresenter> presenterProvider) {
        return new CancelSubscriptionModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static CancelSubscription.Presenter providePresenter(
            CancelSubscriptionModule module,
            CancelSubscriptionPresenter presenter) {
        // A null result from the module fails here with a NullPointerException that carries this
        // message, because the method is not @Nullable.
        return Preconditions.checkNotNull(
                module.providePresenter(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
