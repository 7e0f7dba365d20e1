/*
 * Defines the settings feature contract. The Interactor returns user defaults as single-value
 * RxJava streams after loading them, saving them or changing the company image path. The View
 * shows the settings values and reports the current ones, and the Presenter reacts to creation,
 * pausing and a newly chosen company image.
 */
package com.obnono.android.snaglist.features.settings;

import com.obnono.android.snaglist.features.common.SnagListFeature;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;

import io.reactivex.Single;

public interface Settings {

    interface Interactor {

        Single<UserDefaults> changeCompanyImagePath(String companyLogoImagePath);

        Single<UserDefaults> saveAllSettings(UserDefaults userDefaults);
        
        Single<UserDefaults> loadUserDefaults();
        
    }

    interface View extends SnagListFeature.View {

        void updateViewWithUserDefaults(UserDefaults userDefaults);

        UserDefaults getCurrentSettingsValues();

    }

    interface Presenter {

        void onNewCompanyImageSelected(String savedPath);

        void onCreated();

        void viewWillPause();

    }

}
