/*
 * Presenter for the main screen that opens the projects tab on creation and maps each navigation
 * item to the matching view method.
 */
package com.obnono.android.snaglist.features.main.presenter;

import com.obnono.android.snaglist.features.common.presenter.PresenterTemplate;
import com.obnono.android.snaglist.features.main.MainView;
import com.obnono.android.snaglist.features.main.model.NavigationItem;

import javax.inject.Inject;

public class MainViewPresenter extends PresenterTemplate<MainView.View, MainView.Interactor> implements MainView.Presenter {

    @Inject
    public MainViewPresenter(MainView.View view, MainView.Interactor interactor) {
        super(view, interactor);
    }

    @Override
    public void onCreated() {
        // Projects content is put in place first, and only then is the loading state switched off.
        view.showProjects();
        view.showLoading(false);
    }

    @Override
    public void navigationItemClicked(NavigationItem navigationItem) {
            // A null item or any item other than these three matches no branch and does nothing;
            // view is inherited from PresenterTemplate.
            if(navigationItem == NavigationItem.Projects){
                view.showProjects();
            } else if(navigationItem == NavigationItem.Settings){
                view.showSettings();
            } else if(navigationItem == NavigationItem.More){
                view.showMoreFeatures();
            }
    }
}
