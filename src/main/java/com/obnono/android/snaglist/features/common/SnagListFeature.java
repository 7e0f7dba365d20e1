/*
 * Declares what a screen's view must offer shared code: toggling a loading state, and showing
 * plain or two-choice messages.
 */
package com.obnono.android.snaglist.features.common;

import java.util.concurrent.Callable;

public interface SnagListFeature {

    interface View {
        void showLoading(boolean show);

        void showMessage(String title, String message);

        void showMessage(String title, String message, String positive, String negative, Callable<Void> positiveAction,
                Callable<Void> negativeAction);
    }
}
