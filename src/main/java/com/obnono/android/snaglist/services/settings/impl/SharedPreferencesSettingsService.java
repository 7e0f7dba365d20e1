/*
 * Implements the settings service on a single SharedPreferences entry holding the UserDefaults as
 * JSON. Loading falls back to built-in first-run values while the entry is absent. Saving writes
 * the JSON and hands back a parsed copy of it.
 */
package com.obnono.android.snaglist.services.settings.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;
import com.obnono.android.snaglist.services.settings.SettingsService;
import com.obnono.android.snaglist.util.GsonUtils;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Keeps the UserDefaults as JSON in SharedPreferences. Every load reads the JSON again, so each
 * caller gets its own instance to change and save.
 */
public class SharedPreferencesSettingsService implements SettingsService {

    private static final String PREFERENCES_NAME = "settings";
    private static final String USER_DEFAULTS_KEY = "user_defaults_json";

    private final SharedPreferences preferences;

    @Inject
    public SharedPreferencesSettingsService() {
        preferences = SnagListApp.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public Single<UserDefaults> loadSavedUserDefaults() {
        return Single.fromCallable(() -> {
            // The null default separates "never saved" from stored JSON. The first-run values are
            // not written back, so they are rebuilt on each load until a save.
            String json = preferences.getString(USER_DEFAULTS_KEY, null);
            if (json == null) {
                return createFirstRunDefaults();
            }
            return GsonUtils.GSON.fromJson(json, UserDefaults.class);
        });
    }

    @Override
    public Single<UserDefaults> saveUserDefaults(UserDefaults userDefaults) {
        return Single.fromCallable(() -> {
            String json = GsonUtils.GSON.toJson(userDefaults);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a following load already sees the new JSON.
            preferences.edit().putString(USER_DEFAULTS_KEY, json).apply();
            // Parsing the written JSON returns a new object, so later changes to the argument
            // don't reach the result.
            return GsonUtils.GSON.fromJson(json, UserDefaults.class);
        });
    }

    /**
     * The PDF compresses its images with the image quality, and issue titles and the PDF text are
     * built from the identifiers, so each gets a usable value.
     */
    private static UserDefaults createFirstRunDefaults() {
        // Fields not set here keep whatever the UserDefaults constructor gives them.
        UserDefaults userDefaults = new UserDefaults();
        userDefaults.setPdfImageQuality(80);
        userDefaults.setSingleIdentifier("Snag");
        userDefaults.setPluralIdentifier("Snags");
        userDefaults.setPdfSpecifierIdentifier("Contains");
        userDefaults.setPreparedForIdentifier("Prepared for");
        userDefaults.setAssignedToIdentifier("Assigned to:");
        return userDefaults;
    }
}
