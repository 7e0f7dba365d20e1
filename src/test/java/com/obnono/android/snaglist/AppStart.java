/*
 * Launches the app once under Robolectric with native graphics, so the screenshot shows real
 * rendering. It resolves the launcher from the manifest and brings the activity through its full
 * start lifecycle. It then pumps the main looper for a while, walks the window's view tree for
 * text and draws the window into a bitmap.
 */
package com.obnono.android.snaglist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn test -Pstart): Robolectric as the host starts the launcher activity of the
 * manifest with the real SnagListApp, lets the main looper settle, prints the texts on screen and writes a
 * screenshot of the window to target/start.png. It drives no screen and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate and resume, then makes the window visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Images load on background threads and post back to the main looper.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of idle plus a 50 ms sleep give background work about a second to post
            // its results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View window = activity.getWindow().getDecorView();
        System.out.println("Started " + launcher.getName() + " in " + RuntimeEnvironment.getApplication().getClass().getName());
        printTexts(window);
        // Sized from the laid-out window; createBitmap rejects a zero width or height.
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        // The path is relative to the working directory, and FileOutputStream does not create
        // target/ if it is missing.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // An INVISIBLE or GONE view cuts off its whole subtree, so hidden children never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
