/*
 * Builds a project's PDF through one of three themes picked from the user defaults and returns the
 * Single that theme produces. As an observer of the ProjectChangesObservable singleton, it records
 * a Cyrillic-support flag from notifications and hands it to each theme it creates, so the flag
 * must arrive before createPdfForProject to take effect. Creating an instance also empties the
 * project-pdf folder under the app cache directory.
 */
package com.obnono.android.snaglist.services.pdf;

import android.content.Context;
import android.util.Log;

import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.printing.observables.ProjectChangesObservable;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;
import com.obnono.android.snaglist.services.pdf.themes.PdfTheme;
import com.obnono.android.snaglist.services.pdf.themes.blackink.BlackInkPdfTheme;
import com.obnono.android.snaglist.services.pdf.themes.classic.ClassicPdfTheme;
import com.obnono.android.snaglist.services.pdf.themes.lighter.LighterPdfTheme;
import com.obnono.android.snaglist.util.IOUtil;

import io.reactivex.Single;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

/**
 * Creates a PDF document for a project using the theme chosen in the user defaults.
 */

public class PdfPrinter implements Observer {
    /**
     * Last value delivered by update; stays false until a notification carries a Boolean.
     */
    private boolean supportCyrillic = false;
    /**
     * Replaced on every createPdfForProject call that has user defaults; only the most recent
     * theme is kept.
     */
    private PdfTheme pdfTheme;

    @Inject
    public PdfPrinter() {
        ProjectChangesObservable.getInstance().addObserver(this);

        // clean up our PDF dir
        String pdfPath = SnagListApp.getInstance().getCacheDir() + "/project-pdf/";
        // The folder is emptied only when it already exists; a missing folder is not created here.
        if(new File(pdfPath).exists()) {
            IOUtil.deleteEverythingInDirectory(new File(pdfPath), false);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ProjectChangesObservable){
            try {
                // A non-Boolean argument throws ClassCastException and a null one throws on
                // unboxing; both land in the catch and leave the flag unchanged.
                boolean cyrillic = (Boolean) arg;
                Log.d("observer", "setting support for cyrillic: " + cyrillic);
                supportCyrillic = cyrillic;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With null userDefaults the caller gets null instead of a Single, and no theme is built.
     */
    public Single<String> createPdfForProject(Project project, UserDefaults userDefaults, int density) {
        if (userDefaults != null) {
            Context context = SnagListApp.getInstance().getApplicationContext();
            // create a PDF with the active theme

            switch (userDefaults.getTheme()) {
                case Classic:
                    pdfTheme = new ClassicPdfTheme(context);
                    break;

                case Lighter:
                    pdfTheme = new LighterPdfTheme(context);
                    break;

                case BlackInk:
                    pdfTheme = new BlackInkPdfTheme(context);
                    break;

                // Any other theme value falls back to Classic, the same as the Classic case.
                default:
                    pdfTheme = new ClassicPdfTheme(context);
                    break;
            }

            // The flag is copied when the theme is built, so a later update does not reach a theme
            // already created.
            pdfTheme.setSupportCyrillic(supportCyrillic);
            return pdfTheme.createPdf(project, userDefaults, density);
        }
        return null;
    }
}
