/*
 * Builds CancelSubscriptionPresenter instances for Dagger from three providers: the screen view,
 * the interactor and the wrapper view. get() resolves each provider on every call and passes the
 * results to newInstance, which only calls the @Inject constructor. create() wraps the given
 * providers in a new factory and adds no caching.
 */
package com.obnono.android.snaglist.features.more.cancelsubscription.presenter;

import com.obnono.android.snaglist.features.more.MoreWrapper;
import com.obnono.android.snaglist.features.more.cancelsubscription.CancelSubscription;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelSubscriptionPresenter_Factory implements Factory<CancelSubscriptionPresenter> {
    private final Provider<CancelSubscription.View> viewProvider;
    private final Provider<CancelSubscription.Interactor> interactorProvider;
    private final Provider<MoreWrapper.View> wrapperViewProvider;

    public CancelSubscriptionPresenter_Factory(
            Provider<CancelSubscription.View> viewProvider,
            Provider<CancelSubscription.Interactor> interactorProvider,
            Provider<MoreWrapper.View> wrapperViewProvider) {
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
        this.wrapperViewProvider = wrapperViewProvider;
    }

    @Override
    public CancelSubscriptionPresenter get() {
        // Java evaluates the arguments left to right, so the view provider is resolved first, then
        // the interactor provider, then the wrapper view provider.
        return newInstance(
                viewProvider.get(), interactorProvider.get(), wrapperViewProvider.get());
    }

    public static CancelSubscriptionPresenter_Factory create(
            Provider<CancelSubscription.View> viewProvider,
            Provider<CancelSubscription.Interactor> interactorProvider,
            Provider<MoreWrapper.View> wrapperViewProvider) {
        return new CancelSubscriptionPresenter_Factory(
                viewProvider, interactorProvider, wrapperViewProvider);
    }

    /**
     * Static, so callers that already hold resolved dependencies can build a presenter without a
     * factory instance.
     */
    public static CancelSubscriptionPresenter newInstance(
            CancelSubscription.View view,
            CancelSubscription.Interactor interactor,
            MoreWrapper.View wrapperView) {
        return new CancelSubscriptionPresenter(view, interactor, wrapperView);
    }
}
