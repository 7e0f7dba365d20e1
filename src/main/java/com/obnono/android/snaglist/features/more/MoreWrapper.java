/*
 * Declares the contracts for a wrapper screen whose view can show details or a subscription and
 * navigate back.
 */
package com.obnono.android.snaglist.features.more;

import com.obnono.android.snaglist.features.common.SnagListFeature;

public interface MoreWrapper {
    interface View extends SnagListFeature.View {
        void showMoreDetails();

        void showSubscription();

        void navigateBack();
    }

    interface Presenter {

    }

    interface Interactor {

    }
}
