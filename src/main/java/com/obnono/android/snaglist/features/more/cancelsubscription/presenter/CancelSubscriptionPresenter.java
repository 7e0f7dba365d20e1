/*
 * The presenter for the cancel-subscription screen. It passes the screen view and interactor to
 * PresenterTemplate and keeps the wrapper view, so that a back click is forwarded to the wrapper's
 * navigateBack().
 */
package com.obnono.android.snaglist.features.more.cancelsubscription.presenter;

import com.obnono.android.snaglist.features.common.presenter.PresenterTemplate;
import com.obnono.android.snaglist.features.more.MoreWrapper;
import com.obnono.android.snaglist.features.more.cancelsubscription.CancelSubscription;

import javax.inject.Inject;

public class CancelSubscriptionPresenter
        extends PresenterTemplate<CancelSubscription.View, CancelSubscription.Interactor>
        implements CancelSubscription.Presenter {
    /**
     * Held apart from the screen view because back navigation is delegated to the wrapper.
     */
    private MoreWrapper.View wrapperView;

    @Inject
    public CancelSubscriptionPresenter(CancelSubscription.View view,
                                       CancelSubscription.Interactor interactor,
                                       MoreWrapper.View wrapperView) {
        super(view, interactor);
        this.wrapperView = wrapperView;
    }

    @Override
    public void onCreated() {

    }

    @Override
    public void onBackClicked() {
        // Navigation is delegated to the wrapper view rather than the screen view.
        wrapperView.navigateBack();
    }

    @Override
    public void viewWillPause() {

    }
}
