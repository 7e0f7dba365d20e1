/*
 * Robolectric tests drive the project-completion dialog through the app's real screens. The first
 * creates a project, enters an auditor name, signs the pad with synthetic touches and marks it
 * complete. It then checks that a signature file was written, and that the auditor, signature and
 * completion state come back on reopening and after a restart. The second blocks the signature
 * file's location with a non-empty folder and checks that closing the dialog hands no error to
 * RxJava's global handler. Each private helper ends in idle(), so pending work has run before the
 * next check.
 */
package com.obnono.android.snaglist;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.obnono.android.snaglist.services.projects.impl.SharedPreferencesProjectPersistenceService;
import com.obnono.android.snaglist.util.view.CustomSignaturePad;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CompleteProjectTest extends AppTestBase {

    /**
     * The second round marks the project incomplete before the restart, so after reopening the
     * dialog must show the saved auditor and signature with the not-complete state. That shows the
     * toggle back is persisted too, not only the first completion.
     */
    @Test
    public void auditorSignatureAndCompletionAreSavedOnCloseAndShownOnReopening() {
        startApp();
        click(R.id.projectsAddImageView);
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof EditText)).setText("Site");
        click("Create");
        openProject();

        click(R.id.completeProject);
        text("This project is not complete");
        this.<EditText>view(R.id.auditedByEditText).setText("Jane Doe");
        sign(view(R.id.signature_pad));
        click("Mark as Complete");
        text("This project is complete");
        closeDialog();
        // list() on this folder gives one entry per saved signature, so a count of one means
        // closing wrote exactly the single project's file.
        File signature = new File(activity.getFilesDir(), "project_signatures");
        assertEquals(1, signature.list().length);

        click(R.id.completeProject);
        assertShown("Jane Doe", true);
        click("Mark as Incomplete");
        closeDialog();

        // A restart makes the final check read what was persisted rather than what the open
        // screens still hold in memory.
        restartApp();
        openProject();
        click(R.id.completeProject);
        assertShown("Jane Doe", false);
    }

    @Test
    public void closingWhenTheSignatureFileCannotBeWrittenLeavesTheAppRunning() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Without a handler, RxJava passes undeliverable errors to the thread's uncaught-exception
        // handler. Collecting them into the list lets the assertion below require that there were
        // none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        startApp();
        click(R.id.projectsAddImageView);
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof EditText)).setText("Site");
        click("Create");
        openProject();
        // Storage refuses the signature file: a folder with content stands where the file has to go.
        UUID id = new SharedPreferencesProjectPersistenceService().getProjectsUpdatedObservable().blockingFirst().get(0).getId();
        // FileUtils creates the missing parent folders, so project_signatures/<id> becomes a
        // directory holding a file before the dialog tries to save there.
        FileUtils.writeStringToFile(new File(activity.getFilesDir(), "project_signatures/" + id + "/in-the-way"), "x", "UTF-8");

        click(R.id.completeProject);
        // No auditor name is typed here; the signature stroke alone gives the dialog something to
        // save on close.
        sign(view(R.id.signature_pad));
        closeDialog();

        assertEquals("errors that reach RxJava's global handler (a crash on a device)", Collections.emptyList(), crashes);
        // Looking the button up again checks that the project screen is still there after the
        // failed save.
        view(R.id.completeProject);
    }

    /**
     * performClick goes to the parent of the title label, and idle() lets the project screen open
     * before the caller goes on.
     */
    private void openProject() {
        ((View) text("Site").getParent()).performClick();
        idle();
    }

    /**
     * Both dialog labels flip together with the completion state, and a non-empty pad shows the
     * stored signature was redrawn.
     */
    private void assertShown(String auditor, boolean complete) {
        text(complete ? "This project is complete" : "This project is not complete");
        text(complete ? "Mark as Incomplete" : "Mark as Complete");
        assertEquals(auditor, this.<EditText>view(R.id.auditedByEditText).getText().toString());
        assertFalse("the signature is shown again", this.<CustomSignaturePad>view(R.id.signature_pad).isEmpty());
    }

    /**
     * The tests rely on this close to trigger the save they check afterwards, so idle() must run
     * before any file or state is inspected.
     */
    private void closeDialog() {
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    /**
     * Four events 20 ms apart trace one stroke: down at (10,10), moves to (40,30) and (70,50), and
     * up at (100,70). The closing check makes sure the pad took the stroke, so later isEmpty
     * checks mean something.
     */
    private static void sign(View pad) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, actions[i], 10 + i * 30, 10 + i * 20, 0));
        }
        assertFalse(((CustomSignaturePad) pad).isEmpty());
    }
}
