/*
 * Robolectric tests cover the main activity's shell: the bottom navigation's three tabs and the
 * screen each one loads, and the loading indicator toggled by showLoading. They also check how the
 * back key moves from project settings to the issue list, then to the overview, and only then
 * finishes the activity.
 */
package com.obnono.android.snaglist;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartAndNavigationTest extends AppTestBase {

    @Test
    public void startOpensProjectsWithBottomNavigation() {
        startApp();
        assertTrue(isShown("Projects"));
        assertTrue(isShown("Settings"));
        assertTrue(isShown("More"));
        RecyclerView grid = view(R.id.projectsOverviewRecyclerView);
        // A fresh start has no projects, so the grid holds just the add tile.
        assertEquals("only the add tile", 1, grid.getChildCount());
    }

    @Test
    public void showLoadingShowsAndHidesAnIndicator() {
        startApp();
        activity.showLoading(true);
        assertNotNull(find(activity.getWindow().getDecorView(), v -> v instanceof ProgressBar));
        activity.showLoading(false);
        // Hiding must take the ProgressBar out of the window's views, not only make it invisible,
        // for this lookup to come back null.
        assertNull(find(activity.getWindow().getDecorView(), v -> v instanceof ProgressBar));
    }

    @Test
    public void tabsLoadProjectsSettingsAndMore() {
        startApp();
        click(R.id.navigation_settings);
        view(R.id.companyNameEditText);
        click(R.id.navigation_more);
        view(R.id.moreFeaturesListView);
        click(R.id.navigation_projects);
        view(R.id.projectsOverviewRecyclerView);
    }

    @Test
    public void backGoesOneScreenBackAndClosesTheAppOnTheOverview() {
        startApp();
        click(R.id.projectsAddImageView);
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof EditText)).setText("Garage");
        click("Create");
        ((View) text("Garage").getParent()).performClick();
        idle();
        click(R.id.projectSettingsButton);
        view(R.id.projectTitleEditText);

        // Back from project settings lands on that project's issue list, not on the overview.
        pressBack();
        view(R.id.issuesRecyclerView);
        pressBack();
        view(R.id.projectsOverviewRecyclerView);
        // Back from a deeper screen only returns one level; the activity finishes only on the
        // third press, from the overview.
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    private void pressBack() {
        // A down event followed by an up event makes a full key press; idle lets the resulting
        // navigation run before the next check.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
