/*
 * Application entry point. It builds the Dagger ApplicationComponent once in onCreate and exposes
 * both the component and the instance through static access, so adapters and other objects can
 * inject themselves. It also starts mail and browser activities from the application context.
 */
package com.obnono.android.snaglist;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.obnono.android.snaglist.features.common.injection.ApplicationComponent;
import com.obnono.android.snaglist.features.common.injection.ApplicationModule;
import com.obnono.android.snaglist.features.common.injection.DaggerApplicationComponent;

/**
 * Holds the one application component. The instance is set first in onCreate, before anything is
 * injected, because ApplicationModule reads it.
 */
public class SnagListApp extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null if called before the Application is
     * created.
     */
    private static SnagListApp instance;

    private ApplicationComponent applicationComponent;

    public static SnagListApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule())
                .build();
        applicationComponent.inject(this);
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    /**
     * Started from the application context, so the intent needs a new task.
     */
    public void sendMail(String emailAddress, String subject, String body) {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps; the address is appended
        // as given.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailAddress));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when no app handles the intent.
        startActivity(intent);
    }

    public void openExternalBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
