/*
 * Supplies the application-wide bindings for ApplicationComponent, each marked @Singleton so the
 * component reuses the first result. Context and Resources are read through the static SnagListApp
 * instance, while the service methods bind each service interface to a concrete class that Dagger
 * builds and passes in as the parameter.
 */
package com.obnono.android.snaglist.features.common.injection;

import android.content.Context;
import android.content.res.Resources;

import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.services.billing.InAppBillingService;
import com.obnono.android.snaglist.services.billing.impl.GooglePlayInAppBillingService;
import com.obnono.android.snaglist.services.images.ImageLoadingService;
import com.obnono.android.snaglist.services.images.impl.GlideImageLoadingService;
import com.obnono.android.snaglist.services.pdf.PdfPrinter;
import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;
import com.obnono.android.snaglist.services.projects.impl.SharedPreferencesProjectPersistenceService;
import com.obnono.android.snaglist.services.settings.SettingsService;
import com.obnono.android.snaglist.services.settings.impl.SharedPreferencesSettingsService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {

    /**
     * Relies on SnagListApp.getInstance() already returning the running app, so nothing may
     * request this binding before that instance is set.
     */
    @Provides
    @Singleton
    public Context provideApplicationContext() {
        return SnagListApp.getInstance().getApplicationContext();
    }

    @Provides
    @Singleton
    public Resources provideApplicationResources() {
        return SnagListApp.getInstance().getApplicationContext().getResources();
    }

    /**
     * PdfPrinter needs no other bindings, so a plain constructor call is enough.
     */
    @Provides
    @Singleton
    public PdfPrinter providePdfPrinterService() {
        return new PdfPrinter();
    }

    /**
     * Only widens the injected Glide-based object to its interface; changing this parameter type
     * is how the implementation gets swapped.
     */
    @Provides
    @Singleton
    public ImageLoadingService provideImageLoadingService(GlideImageLoadingService imageLoadingService) {
        return imageLoadingService;
    }

    @Provides
    @Singleton
    public ProjectsPersistenceService provideProjectsService(SharedPreferencesProjectPersistenceService projectsService) {
        return projectsService;
    }

    @Provides
    @Singleton
    public SettingsService provideSettingsService(SharedPreferencesSettingsService settingsService) {
        return settingsService;
    }

    @Provides
    @Singleton
    public InAppBillingService provideInAppBillingService(GooglePlayInAppBillingService inAppBillingService) {
        return inAppBillingService;
    }
}
