/*
 * Base activity that implements the shared feature view. It lazily adds a small centred progress
 * bar over the content and shows alert dialogs on the UI thread. On creation it records itself in
 * a static field, so other code can reach the most recently created activity. Fragments extending
 * BaseFragment forward their view calls here.
 */
package com.obnono.android.snaglist.features.common.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.obnono.android.snaglist.features.common.SnagListFeature;

import java.util.concurrent.Callable;

public abstract class BaseActivity extends AppCompatActivity implements SnagListFeature.View {

    private ProgressBar progressbar;
    /**
     * Holds the most recently created subclass instance, assigned in onCreate; nothing in this
     * class resets it.
     */
    public static BaseActivity currentActivityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivityInstance = this;
    }

    @Override
    public void showLoading(boolean show) {
        // The bar is created and added only on first use, so repeated calls just toggle visibility
        // and never stack extra bars.
        if (progressbar == null) {
            this.progressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleSmall);
            addContentView(progressbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressbar.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void showMessage(String title, String message) {
        // Posted through runOnUiThread so callers on background threads can show it; the OK button
        // only dismisses the dialog.
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create()
                .show());
    }

    @Override
    public void showMessage(String title, String message, String positiveButtonText, String negativeButtonText, Callable positiveButtonCallback, Callable negativeButtonCallback) {
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, (dialog, which) -> {
                    // Any exception from a callback is printed and swallowed, so it does not
                    // propagate out of the click listener.
                    try {
                        positiveButtonCallback.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton(negativeButtonText, (dialog, which) -> {
                    try {
                        negativeButtonCallback.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .create()
                .show());
    }
}
