/*
 * Declares the view, presenter and interactor contracts for the cancel-subscription screen. The
 * presenter receives back clicks, creation and pause events.
 */
package com.obnono.android.snaglist.features.more.cancelsubscription;

import com.obnono.android.snaglist.features.common.SnagListFeature;

public interface CancelSubscription {
    interface View extends SnagListFeature.View {
    }

    interface Presenter {
        void onBackClicked();

        void onCreated();

        void viewWillPause();
    }

    interface Interactor {
    }
}
