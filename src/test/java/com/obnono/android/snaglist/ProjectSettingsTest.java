package com.obnono.android.snaglist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProjectSettingsTest extends AppTestBase {

    @Test
    public void detailsAreSavedOnPauseAndShownAgain() {
        openSettingsOfNewProject("Site");
        edit(R.id.projectTitleEditText).setText("Block A/B");
        edit(R.id.projectReferenceEditText).setText("REF-7");
        edit(R.id.projectClientNameEditText).setText("Acme Ltd");
        edit(R.id.projectCommentsEditText).setText("Roof first");
        this.<DatePicker>view(R.id.projectDatePicker).updateDate(2021, 2, 15);

        click(R.id.go_back_to_projects);
        assertTrue("details show the saved title", isShown("Block A-B"));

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
        File stored = new File(activity.getFilesDir(), "project-images");

        click(R.id.choosePhotoButton);
        assertFalse(returnPhoto().getBooleanExtra("ImagePickerCameraOnly", true));
        assertPhotoShown(true);
        assertEquals(1, stored.list().length);

        click(R.id.removePhotoButton);
        assertPhotoShown(false);

        click(R.id.takePhotoButton);
        assertTrue("take photo opens the camera", returnPhoto().getBooleanExtra("ImagePickerCameraOnly", false));
        assertPhotoShown(true);

        click(R.id.go_back_to_projects);
        openSettings("Site");
        assertPhotoShown(true);
    }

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

    private void assertPhotoShown(boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, activity.findViewById(R.id.removePhotoButton).getVisibility());
        assertEquals(shown ? View.GONE : View.VISIBLE, activity.findViewById(R.id.choosePhotoButton).getVisibility());
    }

    /** Plays the picker: answers the picker request with one new photo, and returns that request. */
    private Intent returnPhoto() throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), request.intent.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent result = new Intent().putParcelableArrayListExtra("ImagePickerImages",
                new ArrayList<>(Collections.singletonList(new Image(Uri.fromFile(photo), photo.getName(), 0, ""))));
        controller.pause();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        controller.resume();
        idle();
        return request.intent;
    }
}
