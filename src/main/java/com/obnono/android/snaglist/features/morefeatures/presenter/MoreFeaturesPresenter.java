/*
 * Connects the "more" list view to its interactor. onCreated fetches the entries and passes them
 * to the view. onFeatureClicked sends a tapped entry to the wrapper view's subscription screen
 * when its target starts with "activity:", or otherwise to the interactor to open mail or a
 * browser.
 */
package com.obnono.android.snaglist.features.morefeatures.presenter;

import android.text.TextUtils;

import com.obnono.android.snaglist.features.common.presenter.PresenterTemplate;
import com.obnono.android.snaglist.features.more.MoreWrapper;
import com.obnono.android.snaglist.features.morefeatures.MoreFeatures;
import com.obnono.android.snaglist.features.morefeatures.model.BrowserFeature;

import javax.inject.Inject;

public class MoreFeaturesPresenter extends PresenterTemplate<MoreFeatures.View, MoreFeatures.Interactor>
        implements MoreFeatures.Presenter {

    MoreWrapper.View wrapperView;

    @Inject
    public MoreFeaturesPresenter(MoreFeatures.View view, MoreFeatures.Interactor interactor, MoreWrapper.View wrapper) {
        super(view, interactor);
        wrapperView = wrapper;
    }

    @Override
    public void onCreated() {
        // The fragment calls this on every resume, so the list is fetched again and replaced each
        // time the screen comes back.
        interactor.getAdditionalFeatures().subscribe(featureList -> view.showListOfAdditionalFeatures(featureList));
    }

    @Override
    public void onFeatureClicked(BrowserFeature feature) {
        // A null entry is ignored.
        if (feature != null) {
            if (isNewActivityUrl(feature.getUrl())) {
                wrapperView.showSubscription();
            } else
                interactor.startAdditionalFeature(feature);
        }
    }

    /**
     * Any "activity:" target leads to the subscription screen, whatever text follows the prefix.
     */
    private boolean isNewActivityUrl(String url) {

        return !TextUtils.isEmpty(url) && url.startsWith("activity:");
    }

}
