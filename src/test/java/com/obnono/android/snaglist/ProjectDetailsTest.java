/*
 * Checks the project screen: tile images on the grid, the issue list, adding an issue through the
 * image picker, moving and deleting issues in edit mode, and cancelling both. Each test builds
 * Projects in memory and stores them through the persistence service before startApp. It then
 * drives the app through views, touch events and faked activity results and reads the outcome from
 * the views and from the store. assertShows waits for the image loader and compares the centre
 * pixel with a colour, within a tolerance.
 */
package com.obnono.android.snaglist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.obnono.android.snaglist.features.projects.model.ImageAndAnnotation;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.services.projects.impl.SharedPreferencesProjectPersistenceService;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Projects are stored through the app's persistence service before the app starts;
 * photos are real PNG files (native graphics), so the tests can check the picture a view shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectDetailsTest extends AppTestBase {

    @Test
    public void tileShowsTheFirstIssuePhotoUnlessTheProjectHasItsOwn() throws Exception {
        // "Block A" has no image of its own and its first issue has no photo, so its tile must
        // show the next issue's red photo, not the later green one.
        Project project = newProject("Block A");
        project.getIssueList().add(new Issue(project.getId(), "No photo"));
        project.getIssueList().add(issueWithPhoto(project, "Red", photo("red.png", Color.RED)));
        project.getIssueList().add(issueWithPhoto(project, "Green", photo("green.png", Color.GREEN)));
        Project own = newProject("Own photo");
        // Here the project's own blue image has to win over its issue's red photo.
        own.setImagePath(photo("own.png", Color.BLUE).getPath());
        own.getIssueList().add(issueWithPhoto(own, "Red", photo("red.png", Color.RED)));
        store(project);
        store(own);

        startApp();

        assertShows(Color.RED, tileImage("Block A"));
        assertShows(Color.BLUE, tileImage("Own photo"));
    }

    @Test
    public void openingAProjectShowsItsTitleAndIssues() throws Exception {
        Project project = newProject("Block A");
        project.getIssueList().add(new Issue(project.getId(), "Leaking tap"));
        project.getIssueList().add(new Issue(project.getId(), "Cracked tile"));
        store(project);
        startApp();

        openProject("Block A");

        assertEquals("Block A", ((TextView) view(R.id.toolbar_title)).getText().toString());
        // The list keeps the order in which the issues were stored.
        assertEquals(Arrays.asList("Leaking tap", "Cracked tile"), shownIssueTitles());
    }

    @Test
    public void addIssuePicksAPhotoAndAddsANumberedIssueWithIt() throws Exception {
        Project project = newProject("Block A");
        project.getIssueList().add(new Issue(project.getId(), "Snag 1"));
        store(project);
        startApp();
        openProject("Block A");

        click(R.id.addIssueButton);
        // The add button starts the picker for a result; the test answers with one Image under
        // "ImagePickerImages", as the picker would.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        File photo = photo("chosen.png", Color.BLUE);
        ArrayList<Image> images = new ArrayList<>(Collections.singletonList(new Image(Uri.fromFile(photo), "chosen.png", 0, "")));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
        idle();

        // With one issue already there, the new issue's title is "Snag 2", and its row shows the
        // chosen blue photo.
        assertEquals(Arrays.asList("Snag 1", "Snag 2"), shownIssueTitles());
        assertShows(Color.BLUE, row("Snag 2").findViewById(R.id.issueListImage));
        Issue added = storedIssues(project).get(1);
        File saved = new File(added.getImagesAndAnnotations().get(0).getImageFilename());
        // The stored image path is built from the app's files dir and the new issue's id, not from
        // the picked file's path.
        assertEquals(new File(activity.getFilesDir(), "issue_images/" + added.getId()), saved);
    }

    @Test
    public void reorderedIssuesKeepTheirOrderAndADeletedIssueLosesItsPhoto() throws Exception {
        Project project = newProject("Block A");
        File photoOfC = photo("c.png", Color.GREEN);
        project.getIssueList().add(new Issue(project.getId(), "A"));
        project.getIssueList().add(new Issue(project.getId(), "B"));
        project.getIssueList().add(issueWithPhoto(project, "C", photoOfC));
        store(project);
        startApp();
        openProject("Block A");

        click(R.id.editIssuesButton);
        // Edit mode shows the drag handles; dragging A's handle onto B puts B first.
        drag(row("A"), row("B"));
        row("C").findViewById(R.id.issueListDeleteButton).performClick();
        idle();
        // Delete asks first; confirming removes issue C and its photo file from disk.
        click("Delete");

        assertEquals(Arrays.asList("B", "A"), shownIssueTitles());
        assertFalse(photoOfC.exists());
        // Leaving and opening the project again proves the new order was stored, not just shown.
        click(R.id.go_back_to_projects);
        openProject("Block A");
        assertEquals(Arrays.asList("B", "A"), shownIssueTitles());
    }

    @Test
    public void aLongPressOutsideEditModeMovesNoIssue() throws Exception {
        Project project = newProject("Block A");
        project.getIssueList().add(new Issue(project.getId(), "A"));
        project.getIssueList().add(new Issue(project.getId(), "B"));
        store(project);
        startApp();
        openProject("Block A");

        // Outside edit mode, a long press and drag in the middle of a row must change neither the
        // shown order nor the stored one.
        longPressDrag(row("A"), row("B"));

        assertEquals(Arrays.asList("A", "B"), shownIssueTitles());
        assertEquals("A", storedIssues(project).get(0).getTitle());
    }

    @Test
    public void cancellingThePickerOrTheDeleteChangesNothing() throws Exception {
        Project project = newProject("Block A");
        File photo = photo("a.png", Color.RED);
        project.getIssueList().add(issueWithPhoto(project, "A", photo));
        store(project);
        startApp();
        openProject("Block A");

        click(R.id.addIssueButton);
        // A cancelled picker with no data must add no issue.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        click(R.id.editIssuesButton);
        row("A").findViewById(R.id.issueListDeleteButton).performClick();
        idle();
        click("Cancel");
        // A second click on the edit button turns edit mode off, so the delete button and drag
        // handle must be GONE again.
        click(R.id.editIssuesButton);

        assertEquals(Collections.singletonList("A"), shownIssueTitles());
        assertTrue(photo.exists());
        assertEquals(View.GONE, row("A").findViewById(R.id.issueListDeleteButton).getVisibility());
        assertEquals(View.GONE, row("A").findViewById(R.id.issueListDragHandle).getVisibility());
        assertEquals(1, storedIssues(project).size());
    }

    // region helpers

    private static Project newProject(String title) {
        // Only the title and today's date are set, and the issue list is a mutable ArrayList so
        // tests can add issues to it.
        return new Project(title, null, null, null, null, new Date(), null, null, false, new ArrayList<>());
    }

    private static Issue issueWithPhoto(Project project, String title, File photo) {
        Issue issue = new Issue(project.getId(), title);
        // Every entry gets id 1; these tests use only the file path.
        issue.getImagesAndAnnotations().add(new ImageAndAnnotation(1L, photo.getPath(), null));
        return issue;
    }

    /** Stores the project the way the app does, before the app starts. */
    private static void store(Project project) {
        new SharedPreferencesProjectPersistenceService().addNewProject(project).blockingAwait();
    }

    private static List<Issue> storedIssues(Project project) {
        // Reads the project back from the store, so the check does not depend on what the screen
        // shows.
        return new SharedPreferencesProjectPersistenceService().getProjectById(project.getId()).blockingGet().getIssueList();
    }

    private static File photo(String name, int colour) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(SnagListApp.getInstance().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private void openProject(String title) {
        ((View) text(title).getParent()).performClick();
        idle();
    }

    private ImageView tileImage(String title) {
        return ((View) text(title).getParent()).findViewById(R.id.projectGridImage);
    }

    private View row(String title) {
        // The list row is two levels above its title text in the row layout.
        return (View) text(title).getParent().getParent();
    }

    /** Presses the row's drag handle and moves it down to the other row, one step, then lets go. */
    private void drag(View row, View below) {
        View handle = row.findViewById(R.id.issueListDragHandle);
        // x is the handle's centre in list coordinates (row left plus handle left plus half its
        // width); a hold of 0 starts moving at once.
        drag(row, below, row.getLeft() + handle.getLeft() + handle.getWidth() / 2f, 0);
    }

    /** Holds a finger on the middle of the row for a long press, then moves it down to the other row and lets go. */
    private void longPressDrag(View row, View below) {
        // The finger is held 100 ms longer than the long-press timeout, so any long-press drag
        // would have started before the move.
        drag(row, below, row.getLeft() + row.getWidth() / 2f, ViewConfiguration.getLongPressTimeout() + 100);
    }

    private void drag(View row, View below, float x, long holdMillis) {
        RecyclerView list = view(R.id.issuesRecyclerView);
        // Starts at the row's vertical centre and ends 90% of the way down the lower row; with
        // rows 100 high at tops 0 and 100, y is 50 and to is 190.
        float y = row.getTop() + row.getHeight() / 2f;
        float to = below.getTop() + below.getHeight() * 0.9f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Runs the main looper for the hold time so long-press timers fire while the finger is
        // down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        long moved = down + holdMillis;
        // Five moves 20 ms apart cover the distance in equal fifths; with y 50 and to 190 they
        // reach 78, 106, 134, 162 and 190.
        for (int step = 1; step <= 5; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, moved + step * 20, MotionEvent.ACTION_MOVE, x, y + (to - y) * step / 5, 0));
            idle();
        }
        // The finger lifts at the target 200 ms after the hold, after the last move at 100 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(down, moved + 200, MotionEvent.ACTION_UP, x, to, 0));
        idle();
    }

    /** Waits for the image loader to put a picture into the view, and checks the colour of its centre (JPEG may shift it a little). */
    private static void assertShows(int colour, ImageView image) throws InterruptedException {
        // Image loading runs off the main thread, so this checks up to 100 times, sleeping 20 ms
        // and idling the looper each time, about two seconds in all, until a BitmapDrawable
        // appears.
        for (int i = 0; i < 100 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            idle();
        }
        Drawable drawable = image.getDrawable();
        assertNotNull("no picture shown", drawable);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int shown = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Adds up the absolute red, green and blue differences and needs less than 24; a red shown
        // as (250, 3, 2) gives 5 + 3 + 2 = 10 and passes.
        int difference = Math.abs(Color.red(shown) - Color.red(colour)) + Math.abs(Color.green(shown) - Color.green(colour)) + Math.abs(Color.blue(shown) - Color.blue(colour));
        assertTrue(String.format("shows #%06X, not #%06X", shown & 0xFFFFFF, colour & 0xFFFFFF), difference < 24);
    }

    // endregion
}
