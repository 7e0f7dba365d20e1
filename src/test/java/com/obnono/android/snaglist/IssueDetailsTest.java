/*
 * Drives an issue's detail screen: openNewIssue makes a project with one issue from a picked photo
 * and opens it. Each test then edits fields or photo pages and checks two things: what the screen
 * shows, and what storedIssue reads back from the saved JSON. Edits are checked across going back,
 * a restart and reopening, and photo pages across choosing, taking and removing. The pager
 * adapter's removeView is also checked on its own. passTime follows each picker answer or
 * navigation so the app's main-looper timers fire before anything is read.
 */
package com.obnono.android.snaglist;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obnono.android.snaglist.features.projects.issuedetails.view.IssueImageDetailsView;
import com.obnono.android.snaglist.features.projects.issuedetails.view.PagerAdapter;
import com.obnono.android.snaglist.features.projects.model.ImageAndAnnotation;

import org.junit.Test;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IssueDetailsTest extends IssueScreensBase {

    @Test
    public void editsAreKeptOnBackOnPauseAndAfterRestart() throws Exception {
        openNewIssue();
        assertEquals(issueTitle, ((TextView) view(R.id.toolbar_title)).getText().toString());
        ((EditText) view(R.id.issueTitleEditText)).setText("Cracked tile");
        ((EditText) view(R.id.issueAssignedToEditText)).setText("Tiler");
        ((EditText) view(R.id.issueCommentsEditText)).setText("Replace by Friday");
        ((Switch) view(R.id.issueCompleteSwitch)).setChecked(true);
        // Leaving goes back to the list with no save step, yet the list row must already show the
        // new title and the "Complete" mark.
        click(R.id.go_back_to_projects);
        passTime();
        assertTrue(isShown("Cracked tile"));
        assertTrue(isShown("Complete"));

        clickRow("Cracked tile");
        assertEquals("Tiler", ((EditText) view(R.id.issueAssignedToEditText)).getText().toString());
        assertTrue(((Switch) view(R.id.issueCompleteSwitch)).isChecked());
        ((EditText) view(R.id.issueCommentsEditText)).setText("Grout as well");
        ((Switch) view(R.id.issueCompleteSwitch)).setChecked(false);
        // The restart comes straight from the detail screen without going back, so the second
        // round of edits must already be stored when it happens.
        restartApp();
        assertEquals("Grout as well", storedIssue().getComments());
        assertFalse(storedIssue().isIssueComplete());
        clickRow("Block A");
        passTime();
        clickRow("Cracked tile");
        assertEquals("Cracked tile", ((TextView) view(R.id.toolbar_title)).getText().toString());
        assertEquals("Tiler", ((EditText) view(R.id.issueAssignedToEditText)).getText().toString());
        assertEquals("Grout as well", ((EditText) view(R.id.issueCommentsEditText)).getText().toString());
        assertFalse(((Switch) view(R.id.issueCompleteSwitch)).isChecked());
    }

    @Test
    public void photosAreChosenTakenAndRemovedUpToFive() throws Exception {
        openNewIssue();
        // A new issue made from one photo has two pages, the photo and an empty page, and one
        // indicator dot per page.
        assertEquals(2, pageCount());
        assertEquals(2, dotCount());
        assertShowsPhoto(page(0), true);
        assertShowsPhoto(page(1), false);

        tap(page(1), R.id.choosePhotoButton);
        // The picker's "ImagePickerCameraOnly" extra tells choose (false) from take (true); each
        // default is the opposite of the expected value, so a missing extra fails.
        assertFalse(answerImagePicker().getBooleanExtra("ImagePickerCameraOnly", true));
        passTime();
        // The empty page turns into a photo page and a new empty page is added, so there are 3
        // dots but only 2 stored images; page 1's path must match the stored file, which must not
        // be empty.
        assertEquals(3, dotCount());
        assertShowsPhoto(page(1), true);
        List<ImageAndAnnotation> stored = storedIssue().getImagesAndAnnotations();
        assertEquals(2, stored.size());
        assertEquals(stored.get(1).getImageFilename(), page(1).getIssueImagePath());
        assertTrue(new File(stored.get(1).getImageFilename()).length() > 0);

        // Camera shots fill pages 2, 3 and 4; after the fifth photo no empty page is added, so the
        // page count stops at 5.
        for (int i = 2; i < 5; i++) {
            tap(page(i), R.id.takePhotoButton);
            assertTrue(answerImagePicker().getBooleanExtra("ImagePickerCameraOnly", false));
            passTime();
        }
        assertEquals("five photos and no empty page", 5, pageCount());
        assertEquals(5, dotCount());
        assertShowsPhoto(page(4), true);
        assertEquals(5, storedIssue().getImagesAndAnnotations().size());

        // Removing photo 0 moves the others forward, so the old second path is now on page 0, and
        // with four photos an empty page comes back at index 4.
        String second = page(1).getIssueImagePath();
        tap(page(0), R.id.removePhotoButton);
        passTime();
        assertEquals(5, dotCount());
        assertEquals(second, page(0).getIssueImagePath());
        assertShowsPhoto(page(4), false);
        assertEquals(4, storedIssue().getImagesAndAnnotations().size());
        assertEquals(second, storedIssue().getImagesAndAnnotations().get(0).getImageFilename());
    }

    @Test
    public void aRemovedPageLeavesThePagerAndTheOtherPagesStay() throws Exception {
        openNewIssue();
        // Uses the adapter directly: removeView must detach that page's view from the ViewPager
        // and leave the rest attached. The second removeView(0) takes the empty page, which moved
        // to index 0.
        ViewPager pager = view(R.id.imagesPager);
        PagerAdapter adapter = (PagerAdapter) pager.getAdapter();
        View photo = adapter.getView(0);
        View empty = adapter.getView(1);

        adapter.removeView(0);
        idle();
        assertEquals(-1, pager.indexOfChild(photo));
        assertTrue(pager.indexOfChild(empty) >= 0);

        adapter.removeView(0);
        idle();
        assertEquals(-1, pager.indexOfChild(empty));
    }

    /**
     * A photo page shows remove and annotate, an empty page shows choose and take; each pair is
     * visible exactly when the other is not.
     */
    private static void assertShowsPhoto(IssueImageDetailsView page, boolean photo) {
        assertEquals(photo, page.findViewById(R.id.removePhotoButton).getVisibility() == View.VISIBLE);
        assertEquals(photo, page.findViewById(R.id.annotatePhotoButton).getVisibility() == View.VISIBLE);
        assertEquals(!photo, page.findViewById(R.id.choosePhotoButton).getVisibility() == View.VISIBLE);
        assertEquals(!photo, page.findViewById(R.id.takePhotoButton).getVisibility() == View.VISIBLE);
    }
}
