/*
 * Supplies the cancel-subscription dependency graph. The two views passed in at construction are
 * returned as they are. The interactor and presenter interfaces are bound to their concrete
 * classes, which Dagger builds through their @Inject constructors.
 */
package com.obnono.android.snaglist.features.more.cancelsubscription.injection;

import com.obnono.android.snaglist.features.more.MoreWrapper;
import com.obnono.android.snaglist.features.more.cancelsubscription.CancelSubscription;
import com.obnono.android.snaglist.features.more.cancelsubscription.interactor.CancelSubscriptionInteractor;
import com.obnono.android.snaglist.features.more.cancelsubscription.presenter.CancelSubscriptionPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class CancelSubscriptionModule {
    private CancelSubscription.View view;
    private MoreWrapper.View wrapperView;

    /**
     * Both views should be non-null, because the matching factories' null checks throw when a null
     * view is requested.
     */
    public CancelSubscriptionModule(CancelSubscription.View view, MoreWrapper.View wrapperView) {
        this.view = view;
        this.wrapperView = wrapperView;
    }

    @Provides
    public CancelSubscription.View provideView() {
        return view;
    }

    @Provides
    public MoreWrapper.View provideWrapperView() {
        return wrapperView;
    }

    @Provides
    public CancelSubscription.Interactor provideInteractor(CancelSubscriptionInteractor interactor) {
        return interactor;
    }

    @Provides
    public CancelSubscription.Presenter providePresenter(CancelSubscriptionPresenter presenter) {
        return presenter;
    }
}
