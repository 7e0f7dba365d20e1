/*
 * Stores a project through the persistence service, opens it and presses print while the PDF build
 * fails. The test checks that the app's error dialog shows, that the screen stays open after OK,
 * and that a theme change rebuilds the PDF and fails again without the error reaching
 * RxJavaPlugins.
 */
package com.obnono.android.snaglist;

import android.view.View;

import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.services.projects.impl.SharedPreferencesProjectPersistenceService;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Print without the PdfDocument stand-in: the PDF build fails as on this host, and the app shows its own
 * "Error" message (Firebase is not set up, so the crash log call fails into the presenter's onError).
 */
public class PrintingOnPlainHostTest extends AppTestBase {

    @Test
    public void aFailedPdfBuildShowsTheErrorMessageAndTheScreenStaysOpen() {
        new SharedPreferencesProjectPersistenceService().addNewProject(
                new Project("Block A", null, null, null, null, new Date(), null, null, false, new ArrayList<>())).blockingAwait();
        startApp();
        ((View) text("Block A").getParent()).performClick();
        idle();

        click(R.id.projectPrintButton);

        text("Error");
        click("OK");
        assertFalse(activity.isFinishing());
        // Finding the back button shows that the print screen is still the one shown.
        view(R.id.go_back_to_projects);

        // A theme change builds again and fails the same way; the app goes on (on a device an
        // error that reaches RxJavaPlugins ends the app).
        List<Throwable> unhandled = new ArrayList<>();
        // Collects every error that reaches RxJava's global handler; the list must stay empty, so
        // the rebuild's failure has to be handled inside its own chain.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        click(R.id.themeSelector);
        click(R.id.themeLighter);
        text("Theme: Lighter");
        assertEquals(List.of(), unhandled);
    }
}
