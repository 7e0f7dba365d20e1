/*
 * Connects the settings screen to its interactor. On creation it loads the stored settings and
 * pushes them into the view. On pause it saves what the view currently holds. When a new logo is
 * picked, it asks the interactor to change the path and shows the returned settings the same way.
 * One shared observer handles both loads and shows either the settings or an error message.
 */
package com.obnono.android.snaglist.features.settings.presenter;

import com.obnono.android.snaglist.features.common.presenter.PresenterTemplate;
import com.obnono.android.snaglist.features.settings.Settings;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SettingsPresenter extends PresenterTemplate<Settings.View, Settings.Interactor> implements Settings.Presenter {

    @Inject
    public SettingsPresenter(Settings.View view, Settings.Interactor interactor) {
        super(view, interactor);
    }

    @Override
    public void onCreated() {
        interactor.loadUserDefaults().subscribe(singleObserver);
    }

    @Override
    public void viewWillPause() {
        // The save is subscribed with no observer, so its result never reaches the view.
        interactor.saveAllSettings(view.getCurrentSettingsValues()).subscribe();
    }

    private SingleObserver<UserDefaults> singleObserver = new SingleObserver<UserDefaults>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onSuccess(UserDefaults userDefaults) {
            if (view != null) {
                view.updateViewWithUserDefaults(userDefaults);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showMessage("Error", e.getMessage());
            }
        }
    };

    @Override
    public void onNewCompanyImageSelected(String sourcePath) {
        interactor.changeCompanyImagePath(sourcePath).subscribe(singleObserver);
    }
}
