/*
 * Reads and writes the stored user defaults through SettingsService, does the work on the RxJava
 * io scheduler and delivers results on the Android main thread. Loading passes the stored values
 * straight through. Changing the company image loads the stored values, copies the chosen image to
 * a fixed file in app storage (or deletes the stored file when the path is null) and saves the
 * result. Saving all settings writes the caller's values but keeps the stored print options and
 * theme.
 */
package com.obnono.android.snaglist.features.settings.interactor;

import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.interactor.InteractorTemplate;
import com.obnono.android.snaglist.features.settings.Settings;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;
import com.obnono.android.snaglist.services.images.ImageLoadingService;
import com.obnono.android.snaglist.services.settings.SettingsService;
import com.obnono.android.snaglist.util.IOUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

public class SettingsInteractor extends InteractorTemplate implements Settings.Interactor {

    /**
     * Joined to the app files directory, so every saved logo uses the same destination path.
     */
    private static final String
            COMPANY_IMAGE_DIRECTORY = "/company-image/",
            COMPANY_IMAGE_FILE_NAME = "company_logo.jpeg";

    private SettingsService settingsService;
    private ImageLoadingService imageLoadingService;

    @Inject
    public SettingsInteractor(SettingsService settingsService, ImageLoadingService imageLoadingService) {
        this.settingsService = settingsService;
        this.imageLoadingService = imageLoadingService;
    }

    @Override
    public Single<UserDefaults> loadUserDefaults() {
        return settingsService.loadSavedUserDefaults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override 
    public Single<UserDefaults> changeCompanyImagePath(String companyLogoPath) {
        // subscribeOn covers the whole chain, so the file work in map and the save in flatMap also
        // run on the io scheduler. An IOException thrown inside map ends the Single with that
        // error.
        return settingsService.loadSavedUserDefaults()
                .subscribeOn(Schedulers.io())
                .map(userDefaults -> {
                    userDefaults.setCompanyLogoImagePath(saveImageToInternalMemory(companyLogoPath, userDefaults));
                    return userDefaults;
                })
                .flatMap(userDefaults -> settingsService.saveUserDefaults(userDefaults))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<UserDefaults> saveAllSettings(UserDefaults userDefaults) {
        return Single.fromCallable(() -> {

                    // blockingGet waits inside the callable, which runs on the io scheduler
                    // through subscribeOn. Errors from the load or the save are rethrown and end
                    // the Single with an error.
                    UserDefaults oldUserDefaults = settingsService.loadSavedUserDefaults().blockingGet();

                    // Keep the stored print options
                    userDefaults.setIncludePhotosInPrint(oldUserDefaults.isIncludePhotosInPrint());
                    userDefaults.setIncludeCommentsInPrint(oldUserDefaults.isIncludeCommentsInPrint());
                    userDefaults.setPhotosPrintSize(oldUserDefaults.getPhotosPrintSize());
                    userDefaults.setTextPrintSize(oldUserDefaults.getTextPrintSize());
                    userDefaults.setIncludeCompletedIssuesInPrint(oldUserDefaults.isIncludeCompletedIssuesInPrint());
                    userDefaults.setTheme(oldUserDefaults.getTheme());

                    return settingsService.saveUserDefaults(userDefaults).blockingGet();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the logo path to store. With a null source path, it deletes the file at the
     * previously stored path and returns null, which clears the logo. Otherwise it writes a
     * resized copy of the image to the fixed destination and returns that path.
     */
    private String saveImageToInternalMemory(String companyLogoPath, UserDefaults userDefaults) throws IOException {
        if (companyLogoPath == null) {
            IOUtil.deleteFile(userDefaults.getCompanyLogoImagePath());
            return null;
        } else {
            String destinationPath = SnagListApp.getInstance().getFilesDir() + COMPANY_IMAGE_DIRECTORY + COMPANY_IMAGE_FILE_NAME;
            imageLoadingService.saveResizedImageToInternalMemory(companyLogoPath, destinationPath, 100);
            return destinationPath;
        }
    }

}
