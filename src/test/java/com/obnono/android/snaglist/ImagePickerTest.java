/*
 * One Robolectric test runs "add multiple" from end to end. It stores a project, opens it and
 * checks that the button starts ImagePickerActivity. It then builds that activity from the same
 * intent, answers its ACTION_GET_CONTENT request with two PNGs served as FileProvider content
 * URIs, and passes the picker's result back to the app's activity. The project must then list two
 * issues, each with a distinct, non-empty photo file. NATIVE graphics mode makes the Bitmap
 * drawing and PNG compression run for real, so the photos have real bytes.
 */
package com.obnono.android.snaglist;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.services.projects.impl.SharedPreferencesProjectPersistenceService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Add multiple" through the picker stand-in: the test plays the device's own picker, which hands
 * back two content URIs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerTest extends AppTestBase {

    @Test
    public void addMultipleTurnsTwoPickedPhotosIntoTwoIssues() throws Exception {
        Project project = new Project("Block A", null, null, null, null, new Date(), null, null, false, new ArrayList<>());
        new SharedPreferencesProjectPersistenceService().addNewProject(project).blockingAwait();
        startApp();
        ((View) text("Block A").getParent()).performClick();
        idle();

        click(R.id.addMultipleIssuesButton);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), started.intent.getComponent().getClassName());
        // The app's activity is paused and stopped as it would be behind the picker;
        // restart().resume() later brings it back in lifecycle order.
        controller.pause().stop();

        // setup() takes the picker through create, start and resume, during which it starts the
        // device request checked next.
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, started.intent).setup().get();
        Intent device = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, device.getAction());
        assertTrue(device.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Several picked items come back as ClipData. Each item here is a separate content Uri in
        // its own colour, so the two files differ.
        ClipData photos = new ClipData("photos", new String[]{"image/png"}, new ClipData.Item(devicePhoto("one.png", Color.RED)));
        photos.addItem(new ClipData.Item(devicePhoto("two.png", Color.BLUE)));
        Intent chosen = new Intent();
        chosen.setClipData(photos);
        shadowOf(picker).receiveResult(device, Activity.RESULT_OK, chosen);

        // The picker must finish with RESULT_OK and put both images in its result under the
        // "ImagePickerImages" extra.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<Image> images = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("ImagePickerImages");
        assertEquals(2, images.size());

        // The picker's result intent is delivered to the app's activity against the original
        // request, as the system would after the picker closes.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        controller.restart().resume();
        idle();

        // New issues are titled in pick order, Snag 1 and then Snag 2.
        assertEquals(Arrays.asList("Snag 1", "Snag 2"), shownIssueTitles());
        List<Issue> issues = new SharedPreferencesProjectPersistenceService().getProjectById(project.getId()).blockingGet().getIssueList();
        File first = new File(issues.get(0).getImagesAndAnnotations().get(0).getImageFilename());
        File second = new File(issues.get(1).getImagesAndAnnotations().get(0).getImageFilename());
        assertNotEquals(first, second);
        assertTrue(first.length() > 0 && second.length() > 0);
    }

    /** A photo as the device's picker hands it over: a content URI. */
    private static Uri devicePhoto(String name, int colour) throws IOException {
        File dir = new File(SnagListApp.getInstance().getCacheDir(), "picker-images");
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FileProvider.getUriForFile(SnagListApp.getInstance(), "com.obnono.android.snaglist.fileprovider", file);
    }
}
