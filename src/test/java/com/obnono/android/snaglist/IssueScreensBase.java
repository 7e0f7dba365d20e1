package com.obnono.android.snaglist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Brings a user to an issue: a project made through the add dialog, an issue added from a photo, and
 * the picker's answer played back as the device would give it.
 */
abstract class IssueScreensBase extends AppTestBase {

    /** Title the app gave the issue that openNewIssue added. */
    protected String issueTitle;

    /** Starts the app, creates the project "Block A" with one issue from a photo and opens that issue. */
    protected void openNewIssue() throws IOException {
        startApp();
        click(R.id.projectsAddImageView);
        EditText title = (EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof EditText);
        title.setText("Block A");
        click("Create");
        clickRow("Block A");
        click(R.id.addIssueButton);
        pickPhoto(photo("first.jpg", Color.RED));
        RecyclerView list = view(R.id.issuesRecyclerView);
        issueTitle = ((TextView) list.getChildAt(0).findViewById(R.id.issueListTitle)).getText().toString();
        clickRow(issueTitle);
    }

    /** Taps the list row (a RecyclerView item) that shows this text. */
    protected void clickRow(String text) {
        View row = text(text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /** Answers the picker that the screen just started with this photo. */
    protected void pickPhoto(File file) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull("no picker started", request);
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(Uri.fromFile(file), file.getName(), 0, ""));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
        idle();
    }

    /** A small JPEG in the cache dir, as a camera or gallery would hand over. */
    protected File photo(String name, int colour) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The projects as the app stored them. */
    protected List<Project> storedProjects() {
        String json = activity.getSharedPreferences("projects", Activity.MODE_PRIVATE).getString("projects_json", "[]");
        return GsonUtils.GSON.fromJson(json, new TypeToken<ArrayList<Project>>() {}.getType());
    }
}
