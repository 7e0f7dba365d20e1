package com.obnono.android.snaglist.services.settings;

import com.obnono.android.snaglist.features.settings.model.UserDefaults;

import io.reactivex.Single;

/**
 * Loads and stores the user's settings. Both run on the subscribing thread.
 */
public interface SettingsService {

    /**
     * Emits a new UserDefaults on every call, holding the first-run values until settings are
     * saved.
     */
    Single<UserDefaults> loadSavedUserDefaults();

    /**
     * Emits the settings as they were stored.
     */
    Single<UserDefaults> saveUserDefaults(UserDefaults userDefaults);
}
