/*
 * Builds the fixed list of entries for the "more" screen and carries out the entry the user picks.
 * getAdditionalFeatures pairs each title resource with a target string and returns the list as a
 * Single delivered on the main thread. startAdditionalFeature sends a target that starts with
 * "mailto:" to the app's mail sender and any other target to the external browser. Targets
 * starting with "activity:" are caught by MoreFeaturesPresenter before they reach this class.
 */
package com.obnono.android.snaglist.features.morefeatures.interactor;

import android.text.TextUtils;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.interactor.InteractorTemplate;
import com.obnono.android.snaglist.features.morefeatures.MoreFeatures;
import com.obnono.android.snaglist.features.morefeatures.model.BrowserFeature;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MoreFeaturesInteractor extends InteractorTemplate implements MoreFeatures.Interactor {

    private static final String HELP_SUPPORT_URL = "https://app-maker.example/support/";
    private static final String FEEDBACK_URL = "mailto:apps@app-maker.example";
    private static final String RATE_URL = "https://play.google.com/store/apps/details?id=com.example.android.snaglistpro&hl=en";
    private static final String OTHER_APPS_URL = "https://play.google.com/store/apps/developer?id=AppMaker&hl=en";
    /**
     * The "activity:" prefix marks an entry that opens a screen inside the app rather than a web
     * address.
     */
    private static final String HOWTO_CANCEL_SUBSCRIPTION = "activity:CancelSubscription";

    @Inject
    public MoreFeaturesInteractor() { }

    @Override
    public Single<List<BrowserFeature>> getAdditionalFeatures() {
        // The order of the adds below is the order of the rows on screen.
        List<BrowserFeature> features = new ArrayList<>();

        features.add(new BrowserFeature(R.string.help_support, HELP_SUPPORT_URL));
        features.add(new BrowserFeature(R.string.feedback, FEEDBACK_URL));
        features.add(new BrowserFeature(R.string.rate, RATE_URL));
        features.add(new BrowserFeature(R.string.other_apps, OTHER_APPS_URL));
        features.add(new BrowserFeature(R.string.how_to_cancel_subscription, HOWTO_CANCEL_SUBSCRIPTION));

        // Single.just takes the list that is already built, so subscribeOn moves only the
        // emission, not the building. observeOn makes the subscriber run on the main thread, where
        // the view can update its widgets.
        return Single.just(features)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void startAdditionalFeature(BrowserFeature feature) {
        if (isMailUrl(feature.getUrl())) {
            // Removing the scheme turns FEEDBACK_URL into the bare address used as the recipient.
            final String mail = extractMailFromUrl(feature.getUrl());

            final String subject = "Snag List Pro (Android) Feedback";

            // Only the recipient and the fixed subject are set; the body is empty.
            SnagListApp.getInstance().sendMail(mail, subject, "");
        } else {
            SnagListApp.getInstance().openExternalBrowser(feature.getUrl());
        }
    }

    /**
     * replace removes every "mailto:" in the string, not just the leading one; null or empty input
     * gives "".
     */
    private String extractMailFromUrl(String url) {
        if (!TextUtils.isEmpty(url))
            return url.replace("mailto:", "");

        return "";
    }

    /**
     * TextUtils.isEmpty counts null as empty, so a null url returns false and goes to the browser
     * branch.
     */
    private boolean isMailUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("mailto:");
    }
}
