/*
 * Contracts for the main screen: a view that swaps between projects, settings and more-features
 * content, an empty interactor, and a presenter that reacts to creation and navigation clicks.
 */
package com.obnono.android.snaglist.features.main;

import com.obnono.android.snaglist.features.common.SnagListFeature;
import com.obnono.android.snaglist.features.main.model.NavigationItem;

public interface MainView {

    interface View extends SnagListFeature.View {
        void showProjects();
        void showSettings();
        void showMoreFeatures();
        SnagListFeature.View getCurrentSubView();
    }

    interface Interactor {
    }

    interface Presenter {
        void onCreated();
        void navigationItemClicked(NavigationItem navigationItem);
    }
}
