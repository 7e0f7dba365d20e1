/*
 * Robolectric tests drive the project settings screen through the app's own views. Each test
 * creates a project from the overview's add dialog, opens its issue list and then taps the
 * settings button, in that order, as openSettingsOfNewProject and openSettings do. The checks
 * cover three things: title, reference, client, comments and date survive leaving the screen and a
 * restart; the project photo lives as a file in project-images and goes with it; and pausing while
 * the project still loads raises no RxJava error and loses nothing. The activity and controller
 * used throughout are inherited fields.
 */
package com.obnono.android.snaglist;

import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProjectSettingsTest extends AppTestBase {

    @Test
    public void detailsAreSavedOnPauseAndShownAgain() {
        openSettingsOfNewProject("Site");
        // The slash is typed on purpose: every later lookup uses "Block A-B", so the stored title
        // must have its slash turned into a dash.
        edit(R.id.projectTitleEditText).setText("Block A/B");
        edit(R.id.projectReferenceEditText).setText("REF-7");
        edit(R.id.projectClientNameEditText).setText("Acme Ltd");
        edit(R.id.projectCommentsEditText).setText("Roof first");
        // DatePicker months are zero-based, so 2 is March here; the same 2 must come back after
        // the restart.
        this.<DatePicker>view(R.id.projectDatePicker).updateDate(2021, 2, 15);

        // Leaving the screen is the only thing that can save the details here, and the check that
        // follows sees the new title before any restart.
        click(R.id.go_back_to_projects);
        assertTrue("details show the saved title", isShown("Block A-B"));

        // The project is then reopened by its new title, which only works if the rename was stored
        // and not just shown.
        restartApp();
        text("Block A-B");
        openSettings("Block A-B");
        assertEquals("Block A-B", edit(R.id.projectTitleEditText).getText().toString());
        assertEquals("REF-7", edit(R.id.projectReferenceEditText).getText().toString());
        assertEquals("Acme Ltd", edit(R.id.projectClientNameEditText).getText().toString());
        assertEquals("Roof first", edit(R.id.projectCommentsEditText).getText().toString());
        DatePicker date = view(R.id.projectDatePicker);
        assertEquals(2021, date.getYear());
        assertEquals(2, date.getMonth());
        assertEquals(15, date.getDayOfMonth());
    }

    @Test
    public void projectPhotoIsChosenTakenWithTheCameraAndRemoved() throws Exception {
        openSettingsOfNewProject("Site");
        // This is where chosen photos are copied; counting its entries shows that choosing stores
        // one file and removing deletes it.
        File stored = new File(activity.getFilesDir(), "project-images");

        click(R.id.choosePhotoButton);
        // The default of true makes this fail when the extra is absent, so choosing must
        // explicitly ask for the full picker, not the camera.
        assertFalse(answerImagePicker().getBooleanExtra("ImagePickerCameraOnly", true));
        assertPhotoShown(true);
        assertEquals(1, stored.list().length);

        click(R.id.removePhotoButton);
        assertPhotoShown(false);
        assertEquals("the stored photo is deleted", 0, stored.list().length);

        click(R.id.takePhotoButton);
        // Here the default is false, so the extra must be present and true for a camera-only
        // picker.
        assertTrue("take photo opens the camera", answerImagePicker().getBooleanExtra("ImagePickerCameraOnly", false));
        assertPhotoShown(true);

        // Reopening the settings shows the camera photo stays with the project, not just on the
        // open screen.
        click(R.id.go_back_to_projects);
        openSettings("Site");
        assertPhotoShown(true);
    }

    @Test
    public void leavingBeforeTheProjectHasLoadedKeepsItAsStored() {
        // RxJava routes errors that no subscriber handles to this handler; collecting them lets
        // the test fail on what would otherwise be thrown as a crash.
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        startApp();
        click(R.id.projectsAddImageView);
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof EditText)).setText("Site");
        click("Create");
        ((View) text("Site").getParent()).performClick();
        idle();
        view(R.id.projectSettingsButton).performClick();
        // Running one task at a time and stopping as soon as the title field exists leaves later
        // queued tasks unrun; draining the looper instead would let the load finish and the early
        // pause would not be tested.
        while (activity.findViewById(R.id.projectTitleEditText) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The screen is up while its project load still waits on the main looper; the user leaves.
        controller.pause();
        idle();
        assertEquals("no unhandled error (a crash on a device)", Collections.emptyList(), unhandled);

        // After resuming, the title still reads Site, so the early pause neither saved an empty
        // form over the project nor lost it.
        controller.resume();
        idle();
        assertEquals("Site", edit(R.id.projectTitleEditText).getText().toString());
    }

    /**
     * The dialog's only EditText is the title field, so the first EditText found in its window is
     * the one filled in.
     */
    private void openSettingsOfNewProject(String title) {
        startApp();
        click(R.id.projectsAddImageView);
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof EditText)).setText(title);
        click("Create");
        openSettings(title);
    }

    private void openSettings(String title) {
        ((View) text(title).getParent()).performClick();
        idle();
        click(R.id.projectSettingsButton);
    }

    private EditText edit(int id) {
        return view(id);
    }

    /**
     * Photo state is read from the buttons alone: with a photo, remove is visible and choose is
     * gone, and the reverse without one.
     */
    private void assertPhotoShown(boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, activity.findViewById(R.id.removePhotoButton).getVisibility());
        assertEquals(shown ? View.GONE : View.VISIBLE, activity.findViewById(R.id.choosePhotoButton).getVisibility());
    }
}
