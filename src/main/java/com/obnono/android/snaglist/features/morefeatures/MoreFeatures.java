/*
 * Contract for a screen that lists BrowserFeature items. The interactor supplies the list, and the
 * view displays it. A clicked feature goes to the presenter, and the interactor can start a
 * feature.
 */
package com.obnono.android.snaglist.features.morefeatures;

import com.obnono.android.snaglist.features.common.SnagListFeature;
import com.obnono.android.snaglist.features.morefeatures.model.BrowserFeature;

import io.reactivex.Single;

import java.util.List;

public interface MoreFeatures {

    interface View extends SnagListFeature.View {

        void showListOfAdditionalFeatures(List<BrowserFeature> features);
    }

    interface Presenter {
        void onCreated();

        void onFeatureClicked(BrowserFeature feature);
    }

    interface Interactor {
        /**
         * A Single emits one list or one error, so loading the list again needs a new
         * subscription.
         */
        Single<List<BrowserFeature>> getAdditionalFeatures();

        void startAdditionalFeature(BrowserFeature feature);

    }

}
