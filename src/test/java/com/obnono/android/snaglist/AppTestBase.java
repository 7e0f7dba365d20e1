/*
 * Base class for app tests that run the real MainSnagListActivity under Robolectric. Each test
 * calls startApp, which sets the shared controller and activity fields every helper reads. Tests
 * act through click, which idles the main looper after each tap so posted work has run before the
 * next check, and inspect the screen with view and text. The lookups search only views that are
 * actually shown, and prefer a showing dialog over the activity.
 */
package com.obnono.android.snaglist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.obnono.android.snaglist.features.main.view.MainSnagListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does (the launcher activity with the real SnagListApp) and drives its screens.
 * Background work runs on the calling thread; what the code posts to the main thread runs on idle().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Null until startApp runs; restartApp replaces both.
     */
    protected ActivityController<MainSnagListActivity> controller;
    protected MainSnagListActivity activity;

    @Before
    public void runBackgroundWorkInPlace() {
        // Schedulers.io() and the others consult these handlers on each call, so this must run
        // before the app starts.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        // Clears the handlers so later tests in the same JVM get real schedulers.
        RxJavaPlugins.reset();
    }

    protected MainSnagListActivity startApp() {
        controller = Robolectric.buildActivity(MainSnagListActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Closes the activity and starts it again in the same installation (stored data stays). */
    protected MainSnagListActivity restartApp() {
        // The old activity goes through pause, stop and destroy first, as when a user closes the
        // app.
        controller.pause().stop().destroy();
        return startApp();
    }

    protected static void idle() {
        // Runs only tasks already due on the paused main looper; it does not wait for other
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with this id on the current screen, or in the dialog on top. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog returns the last dialog created even after it closes, so it is used only
        // while showing; otherwise the activity window is searched.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        View found = find(root, candidate -> candidate.getId() == id);
        assertNotNull("no shown view with id " + activity.getResources().getResourceName(id), found);
        return (T) found;
    }

    /** The shown TextView (or Button) whose text is this, on the current screen or the dialog on top. */
    protected TextView text(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        // contentEquals compares the whole text, case-sensitively, so a partial text is not
        // matched.
        TextView found = (TextView) find(root, candidate -> candidate instanceof TextView && text.contentEquals(((TextView) candidate).getText()));
        assertNotNull("no shown text \"" + text + "\"", found);
        return found;
    }

    protected boolean isShown(String text) {
        // Searches only the activity window, never a dialog, and returns false instead of failing.
        return find(activity.getWindow().getDecorView(), candidate -> candidate instanceof TextView && text.contentEquals(((TextView) candidate).getText())) != null;
    }

    /** The titles of the rows the project's issue list shows, in order. */
    protected List<String> shownIssueTitles() {
        RecyclerView list = view(R.id.issuesRecyclerView);
        List<String> titles = new ArrayList<>();
        // RecyclerView children are only the rows currently laid out, so rows scrolled out of view
        // are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.issueListTitle)).getText().toString());
        }
        return titles;
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected void click(String text) {
        text(text).performClick();
        idle();
    }

    protected interface Match {
        boolean matches(View view);
    }

    protected static View find(View view, Match match) {
        // isShown also requires every ancestor to be visible and the view to be attached, so a
        // hidden group hides its whole subtree.
        if (!view.isShown()) {
            return null;
        }
        // A group is tested before its children, and children in index order, so the first match
        // in depth-first order wins.
        if (match.matches(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Plays the image picker the screen has just started: the app is paused while it is open, then gets back
     * one new photo (a small JPEG file). Returns the picker's request.
     */
    protected Intent answerImagePicker() throws IOException {
        // Takes the request off Robolectric's queue, so a second call looks at the next started
        // activity.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker started", request);
        assertEquals(ImagePickerActivity.class.getName(), request.intent.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 JPEG at quality 90 gives the app a decodable image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent result = new Intent().putParcelableArrayListExtra("ImagePickerImages",
                new ArrayList<>(Collections.singletonList(new Image(Uri.fromFile(photo), photo.getName(), 0, ""))));
        // Pausing before and resuming after the result follows Android's order, in which
        // onActivityResult comes before onResume.
        controller.pause();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        controller.resume();
        idle();
        return request.intent;
    }
}
