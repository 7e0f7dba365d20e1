/*
 * Robolectric tests cover the Settings tab and the user defaults it edits through
 * SharedPreferencesSettingsService. A test may seed stored defaults through the service with
 * blockingGet before startApp. It then drives the tab's fields, switches and quality slider and
 * leaves the tab by switching to Projects, which is what saves. Values are read back on screen and
 * through a fresh load from the service. One test follows a setting into the project screens,
 * where a new issue takes its name from the singular identifier.
 */
package com.obnono.android.snaglist;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;

import com.obnono.android.snaglist.features.settings.model.UserDefaults;
import com.obnono.android.snaglist.services.settings.impl.SharedPreferencesSettingsService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTestBase {

    /**
     * Each field is filled with "value " plus its own resource id, so every field gets a distinct
     * value that assertShown can recompute.
     */
    private static final int[] FIELDS = {R.id.companyNameEditText, R.id.companyAuditorEditText, R.id.singleIdentifierEditText,
            R.id.pluralIdentifierEditText, R.id.pdfSpecifierEditText, R.id.preparedForEditText, R.id.assignedToEditText};
    /**
     * Each switch is toggled once; assertShown expects the first four on and the square-crop one
     * off, so that one starts on and the others off.
     */
    private static final int[] SWITCHES = {R.id.savePhotosGallerySwitch, R.id.timestampPdfImagesSwitch, R.id.includePageNumberSwitch,
            R.id.issueOpenPickerSwitch, R.id.saveImageCropSqaure};

    @Test
    public void settingsAreSavedOnLeavingTheTabAndShownOnReturnAndAfterRestart() throws Exception {
        SharedPreferencesSettingsService service = new SharedPreferencesSettingsService();
        // The theme is set outside the tab so the final check proves that saving from the tab
        // keeps a value the tab does not show.
        UserDefaults chosenInPdfPreview = service.loadSavedUserDefaults().blockingGet();
        chosenInPdfPreview.setTheme(UserDefaults.Theme.BlackInk);
        service.saveUserDefaults(chosenInPdfPreview).blockingGet();

        startApp();
        click(R.id.navigation_settings);
        // Before any edit, the singular identifier shows its stored default, Snag.
        assertEquals("Snag", this.<EditText>view(R.id.singleIdentifierEditText).getText().toString());
        click(R.id.companyLogoImageView);
        // Answering the picker gives the company logo the image that the final checks find at
        // company-image/company_logo.jpeg with a non-zero size.
        answerImagePicker();
        for (int id : FIELDS) {
            this.<EditText>view(id).setText("value " + id);
        }
        for (int id : SWITCHES) {
            this.<Switch>view(id).toggle();
        }
        this.<SeekBar>view(R.id.pdfImageQualitySeekBar).setProgress(42);

        // Leaving the tab saves; both the return and the restart must then show every value again.
        click(R.id.navigation_projects);
        click(R.id.navigation_settings);
        assertShown();
        restartApp();
        click(R.id.navigation_settings);
        assertShown();

        UserDefaults stored = service.loadSavedUserDefaults().blockingGet();
        assertEquals("the PDF theme survives the Settings tab", UserDefaults.Theme.BlackInk, stored.getTheme());
        // The logo is kept under a fixed name in the app's files directory, and the saved path is
        // that file's path.
        assertEquals(new File(activity.getFilesDir(), "company-image/company_logo.jpeg").getPath(), stored.getCompanyLogoImagePath());
        assertTrue(new File(stored.getCompanyLogoImagePath()).length() > 0);
    }

    @Test
    public void pausingBeforeTheSettingsHaveLoadedKeepsThemAndLaterPausesSave() {
        SharedPreferencesSettingsService service = new SharedPreferencesSettingsService();
        UserDefaults stored = service.loadSavedUserDefaults().blockingGet();
        stored.setCompanyName("Acme");
        service.saveUserDefaults(stored).blockingGet();

        startApp();
        view(R.id.navigation_settings).performClick();
        // Pausing at once, before the tab's load has run, must not save the empty form over the
        // stored Acme.
        controller.pause();
        idle();
        controller.resume();
        assertEquals("Acme", this.<EditText>view(R.id.companyNameEditText).getText().toString());
        assertEquals("Acme", service.loadSavedUserDefaults().blockingGet().getCompanyName());

        // A later edit followed by leaving the tab must still save, so the early pause did not
        // stop saving for good.
        this.<EditText>view(R.id.companyNameEditText).setText("Acme Ltd");
        click(R.id.navigation_projects);
        assertEquals("Acme Ltd", service.loadSavedUserDefaults().blockingGet().getCompanyName());
    }

    @Test
    public void newIssueIsNamedWithTheSingularIdentifierAndTheSwitchOpensTheCamera() throws Exception {
        startApp();
        click(R.id.navigation_settings);
        this.<EditText>view(R.id.singleIdentifierEditText).setText("Defect");
        // With this switch on, adding an issue goes straight to the camera-only picker.
        this.<Switch>view(R.id.issueOpenPickerSwitch).setChecked(true);
        click(R.id.navigation_projects);

        click(R.id.projectsAddImageView);
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof EditText)).setText("Site");
        click("Create");
        ((View) text("Site").getParent()).performClick();
        idle();
        click(R.id.addIssueButton);
        assertTrue("a new issue opens the camera", answerImagePicker().getBooleanExtra("ImagePickerCameraOnly", false));
        // The first issue is named with the singular identifier and the number 1.
        text("Defect 1");
    }

    private void assertShown() {
        for (int id : FIELDS) {
            assertEquals("value " + id, this.<EditText>view(id).getText().toString());
        }
        assertTrue(this.<Switch>view(R.id.savePhotosGallerySwitch).isChecked());
        assertTrue(this.<Switch>view(R.id.timestampPdfImagesSwitch).isChecked());
        assertTrue(this.<Switch>view(R.id.includePageNumberSwitch).isChecked());
        assertTrue(this.<Switch>view(R.id.issueOpenPickerSwitch).isChecked());
        // This switch was toggled from on, so it must now be off.
        assertFalse("square crop is on at first", this.<Switch>view(R.id.saveImageCropSqaure).isChecked());
        assertEquals(42, this.<SeekBar>view(R.id.pdfImageQualitySeekBar).getProgress());
    }
}
