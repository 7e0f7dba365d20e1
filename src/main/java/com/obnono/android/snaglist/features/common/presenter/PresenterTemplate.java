/*
 * Base presenter that keeps a view and an interactor in protected fields for subclasses, and
 * offers one shared error handler.
 */
package com.obnono.android.snaglist.features.common.presenter;

import android.util.Log;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.SnagListFeature;

public abstract class PresenterTemplate<V extends SnagListFeature.View, I> {

    protected V view;
    protected I interactor;

    public PresenterTemplate(V view, I interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    /**
     * Logs under the concrete subclass name, hides the loading indicator, then shows the localized
     * generic error and retry message.
     */
    public void onError(Throwable e) {
        Log.e(getClass().getSimpleName(), "Exception happened: ", e);

        view.showLoading(false);
        view.showMessage(SnagListApp.getInstance().getString(R.string.error), SnagListApp.getInstance().getString(R.string.please_try_again));
    }
}
