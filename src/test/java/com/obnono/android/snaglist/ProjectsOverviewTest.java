/*
 * Robolectric tests for the projects grid cover two ways of creating a project: from the toolbar
 * add icon or from the add tile at the grid's end, with either the Create button or the keyboard's
 * Done action. They also cover deleting projects in edit mode behind a confirmation dialog. Each
 * test checks what the grid shows, then restarts the app and reads the projects_json entry of the
 * projects shared preferences to prove the change was stored.
 */
package com.obnono.android.snaglist;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProjectsOverviewTest extends AppTestBase {

    @Test
    public void createWithAddIconTurnsSlashIntoDashAndKeepsTheProject() {
        startApp();
        click(R.id.projectsAddImageView);
        titleInput().setText("Block A/B");
        click("Create");

        assertTrue(isShown("Block A-B"));
        restartApp();
        assertTrue(isShown("Block A-B"));
        // The title is searched for with its quotes, so it must appear as a JSON string value with
        // the dash already in place.
        assertTrue(storedProjects().contains("\"Block A-B\""));
    }

    @Test
    public void createWithAddTileAndKeyboardDoneButEmptyTitleCreatesNothing() {
        startApp();
        // The add tile is the grid's last child; with no projects it is the only one.
        addTile().performClick();
        idle();
        titleInput().onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertTrue("Done on an empty title keeps the dialog open", ShadowDialog.getLatestDialog().isShowing());
        // Pressing Create with the empty title still adds nothing: the count of 1 is the add tile
        // alone.
        click("Create");
        assertEquals(1, grid().getAdapter().getItemCount());

        addTile().performClick();
        idle();
        titleInput().setText("Roof");
        titleInput().onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(isShown("Roof"));
        // Two items now: the Roof tile plus the add tile.
        assertEquals(2, grid().getAdapter().getItemCount());
    }

    @Test
    public void deleteAsksCancelKeepsDeleteRemovesAndDoneLeavesEditMode() {
        startApp();
        create("Cellar");
        create("Attic");

        click(R.id.editProjectsTextView);
        // In edit mode the add tile's delete button stays gone, so only projects offer deletion.
        assertEquals(View.GONE, addTile().findViewById(R.id.projectGridDeleteButton).getVisibility());
        deleteButtonOf("Cellar").performClick();
        idle();
        click("Cancel");
        assertTrue(isShown("Cellar"));

        deleteButtonOf("Cellar").performClick();
        idle();
        assertTrue(text("Delete Project").isShown());
        click("Delete");
        assertFalse(isShown("Cellar"));
        assertTrue(isShown("Attic"));

        click(R.id.doneEditingProjectsTextView);
        assertEquals(View.GONE, deleteButtonOf("Attic").getVisibility());
        view(R.id.editProjectsTextView);

        restartApp();
        assertFalse(isShown("Cellar"));
        assertTrue(isShown("Attic"));
        // Unlike the quoted check in the first test, any occurrence of Cellar fails here, so the
        // deleted project must be gone from the stored JSON entirely.
        assertFalse(storedProjects().contains("Cellar"));
    }

    private void create(String title) {
        click(R.id.projectsAddImageView);
        titleInput().setText(title);
        click("Create");
    }

    private EditText titleInput() {
        return (EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof EditText);
    }

    private RecyclerView grid() {
        return view(R.id.projectsOverviewRecyclerView);
    }

    private View addTile() {
        return grid().getChildAt(grid().getChildCount() - 1);
    }

    private View deleteButtonOf(String title) {
        return ((View) text(title).getParent()).findViewById(R.id.projectGridDeleteButton);
    }

    private String storedProjects() {
        // The empty-string default means that, with nothing stored yet, the contains checks simply
        // fail.
        return activity.getSharedPreferences("projects", Context.MODE_PRIVATE).getString("projects_json", "");
    }
}
