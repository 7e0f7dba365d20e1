/*
 * The concrete interactor for the cancel-subscription screen. It adds nothing to
 * InteractorTemplate, and its empty @Inject constructor lets Dagger create it.
 */
package com.obnono.android.snaglist.features.more.cancelsubscription.interactor;

import com.obnono.android.snaglist.features.common.interactor.InteractorTemplate;
import com.obnono.android.snaglist.features.more.cancelsubscription.CancelSubscription;

import javax.inject.Inject;

public class CancelSubscriptionInteractor
        extends InteractorTemplate
        implements CancelSubscription.Interactor {
    @Inject
    public CancelSubscriptionInteractor() {
    }
}
