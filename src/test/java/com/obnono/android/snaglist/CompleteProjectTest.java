package com.obnono.android.snaglist;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.obnono.android.snaglist.util.view.CustomSignaturePad;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CompleteProjectTest extends AppTestBase {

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
        File signature = new File(activity.getFilesDir(), "project_signatures");
        assertEquals(1, signature.list().length);

        click(R.id.completeProject);
        assertShown("Jane Doe", true);
        click("Mark as Incomplete");
        closeDialog();

        restartApp();
        openProject();
        click(R.id.completeProject);
        assertShown("Jane Doe", false);
    }

    private void openProject() {
        ((View) text("Site").getParent()).performClick();
        idle();
    }

    private void assertShown(String auditor, boolean complete) {
        text(complete ? "This project is complete" : "This project is not complete");
        text(complete ? "Mark as Incomplete" : "Mark as Complete");
        assertEquals(auditor, this.<EditText>view(R.id.auditedByEditText).getText().toString());
        assertFalse("the signature is shown again", this.<CustomSignaturePad>view(R.id.signature_pad).isEmpty());
    }

    private void closeDialog() {
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    private static void sign(View pad) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, actions[i], 10 + i * 30, 10 + i * 20, 0));
        }
        assertFalse(((CustomSignaturePad) pad).isEmpty());
    }
}
