/*
 * Each test saves any settings it needs, opens the print screen through the UI and reads
 * ShadowPdfDocument.lastWrittenPages. That is a list of pages, each a list of strings for the text
 * and images drawn. Options, sizes and themes are changed through the screen's controls and the
 * next written PDF is checked; going back and pressing print again checks that the choices were
 * saved. Two tests call the PDF library directly, and one follows the billing flow behind Share,
 * using ShadowBillingProcessor.subscribed to see which plan was requested.
 */
package com.obnono.android.snaglist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.print.PrintAttributes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.gartafen.soumya.simplypdf.DocumentInfo;
import com.gartafen.soumya.simplypdf.SimplyPdf;
import com.gartafen.soumya.simplypdf.SimplyPdfDocument;
import com.gartafen.soumya.simplypdf.composers.GroupComposer;
import com.gartafen.soumya.simplypdf.composers.ImageComposer;
import com.obnono.android.snaglist.features.projects.model.ImageAndAnnotation;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;
import com.obnono.android.snaglist.services.billing.impl.GooglePlayInAppBillingService;
import com.obnono.android.snaglist.services.projects.impl.SharedPreferencesProjectPersistenceService;
import com.obnono.android.snaglist.services.settings.impl.SharedPreferencesSettingsService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The PDF report of a project "Block A" with three issues: "Leaking tap" (complete), "Cracked tile" (a photo
 * and the comment "Hall floor") and "Loose handle". The PDF writer is ShadowPdfDocument, which notes what
 * each page shows; the preview itself (PDFView, native pdfium) fails to open the file here, logs
 * "load pdf error" and shows nothing, and the screen goes on. The store is ShadowBillingProcessor: nothing bought.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowPdfDocument.class, ShadowBillingProcessor.class}, instrumentedPackages = "com.anjlab.android.iab.v3")
public class PrintingPreviewTest extends AppTestBase {

    // The project stored before each test; tests that change it must call updateProject to store
    // the change.
    private Project project;

    @Before
    public void projectWithThreeIssues() throws IOException {
        // Both shadows keep static lists that outlive a test, so they are replaced before each
        // one.
        ShadowPdfDocument.lastWrittenPages = new ArrayList<>();
        ShadowBillingProcessor.subscribed = new ArrayList<>();
        project = new Project("Block A", null, null, null, null, new Date(), null, null, false, new ArrayList<>());
        Issue complete = new Issue(project.getId(), "Leaking tap");
        complete.setIssueComplete(true);
        Issue withPhoto = new Issue(project.getId(), "Cracked tile");
        withPhoto.setComments("Hall floor");
        // The photo is a real 40x40 PNG on disk, so the PDF build has an image to decode and draw.
        withPhoto.getImagesAndAnnotations().add(new ImageAndAnnotation(1L, picture("tile.png").getPath(), null));
        project.getIssueList().add(complete);
        project.getIssueList().add(withPhoto);
        project.getIssueList().add(new Issue(project.getId(), "Loose handle"));
        // Stored before any startApp, so the app finds the project on its first read.
        new SharedPreferencesProjectPersistenceService().addNewProject(project).blockingAwait();
    }

    @Test
    public void printWritesThePdfWithTitlePageAndIssuesInClassic() throws IOException {
        UserDefaults settings = new SharedPreferencesSettingsService().loadSavedUserDefaults().blockingGet();
        settings.setCompanyLogoImagePath(picture("logo.png").getPath());
        settings.setCompanyName("Acme Ltd");
        settings.setIncludePhotosInPrint(true);
        settings.setIncludeCommentsInPrint(true);
        settings.setIncludeCompletedIssuesInPrint(true);
        // Saved before openPreview, so the first PDF build already uses these settings.
        new SharedPreferencesSettingsService().saveUserDefaults(settings).blockingGet();

        openPreview();

        // The PDF is written under the app's files dir at project-pdf/<project id>/<title>.pdf and
        // must start with the "%PDF" header bytes.
        byte[] pdf = Files.readAllBytes(new File(activity.getFilesDir(), "project-pdf/" + project.getId() + "/Block A.pdf").toPath());
        assertEquals("%PDF", new String(pdf, 0, 4));
        assertEquals(2, pages().size());
        List<String> titlePage = pages().get(0);
        // With a logo set, the logo is the first thing drawn on the title page; the count of 3
        // includes the completed issue.
        assertEquals("image 160x160", titlePage.get(0));
        assertTrue(titlePage.containsAll(List.of("Acme Ltd [14pt #000000]", "Block A [18pt #000000]", "Contains 3 Snags [14pt #000000]")));
        // The second page holds the 12pt header title, every issue title including the completed
        // one, the photo and its comment.
        assertTrue(pages().get(1).containsAll(List.of("Block A [12pt #000000]", "Leaking tap [14pt #000000]",
                "image 125x125", "Cracked tile [14pt #000000]", "Hall floor [14pt #000000]", "Loose handle [14pt #000000]", "3 [14pt #000000]")));
        text("Theme: Classic");
    }

    @Test
    public void printWorksOnAFreshInstall() throws IOException {
        openPreview();

        File pdf = new File(activity.getFilesDir(), "project-pdf/" + project.getId() + "/Block A.pdf");
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4));
        // On a fresh install there is no logo or company name, so the title page holds only these
        // three entries in this order. Completed issues are left out by default, so "Leaking tap"
        // is missing even though the count still says 3.
        assertEquals(List.of("Block A [18pt #000000]", date() + " [14pt #000000]", "Contains 3 Snags [14pt #000000]"), pages().get(0));
        assertTrue(printed("Cracked tile [14pt #000000]") && printed("Loose handle [14pt #000000]"));
        assertFalse(printed("Leaking tap [14pt #000000]"));
        text("Theme: Classic");
    }

    @Test
    public void eachOptionRebuildsThePdfAndIsShownAgainOnTheNextVisit() {
        openPreview();

        // Each control writes a new PDF at once, and printed looks only at the latest pages, so
        // each check sees only the change just made.
        click(R.id.includePhotosSwitch);
        assertTrue(printed("image 125x125"));
        clickChoice(R.id.photosSizeMultiSelect, "Large");
        assertTrue(printed("image 150x150"));
        click(R.id.includeCommentsSwitch);
        assertTrue(printed("Hall floor [14pt #000000]"));
        click(R.id.includeCompletedIssuesSwitch);
        assertTrue(printed("Leaking tap [14pt #000000]"));
        clickChoice(R.id.textSizeMultiSelect, "Small");
        // "Small" takes issue text from 14pt down to 12pt.
        assertTrue(printed("Leaking tap [12pt #000000]"));
        // The Cyrillic switch only rebuilds: it changes no font and the screen never shows it again.
        List<List<String>> before = ShadowPdfDocument.lastWrittenPages;
        click(R.id.includeCyrillicSupport);
        // The shadow puts a new list object in place on every write, so a different object proves
        // a rebuild even when the pages look the same.
        assertNotSame("rebuilt", before, ShadowPdfDocument.lastWrittenPages);

        click(R.id.go_back_to_projects);
        click(R.id.projectPrintButton);

        for (int id : new int[]{R.id.includePhotosSwitch, R.id.includeCommentsSwitch, R.id.includeCompletedIssuesSwitch}) {
            // On the second visit all three switches must be on again; the resource entry name
            // says which one failed.
            assertTrue(activity.getResources().getResourceEntryName(id), this.<Switch>view(id).isChecked());
        }
        assertEquals("Large", chosen(R.id.photosSizeMultiSelect));
        assertEquals("Small", chosen(R.id.textSizeMultiSelect));
        // The first build on the second visit already uses the saved choices: Large photos,
        // comments, and completed issues in Small text.
        assertTrue(printed("image 150x150") && printed("Hall floor [12pt #000000]") && printed("Leaking tap [12pt #000000]"));
    }

    @Test
    public void eachThemeRebuildsThePdfAndIsShownAgainOnTheNextVisit() {
        openPreview();

        chooseTheme(R.id.themeLighter);
        text("Theme: Lighter");
        // Lighter draws the header title in white.
        assertTrue("white title on the blue band", pages().get(1).contains("Block A [12pt #FFFFFF]"));
        chooseTheme(R.id.themeBlackInk);
        text("Theme: BlackInk");
        // BlackInk draws the date bold at 12pt.
        assertTrue("bold date", printed(date() + " [12pt #000000, bold]"));

        click(R.id.go_back_to_projects);
        click(R.id.projectPrintButton);
        text("Theme: BlackInk");
        // The saved theme is shown and used again on the next visit.
        assertTrue(printed(date() + " [12pt #000000, bold]"));
        chooseTheme(R.id.themeClassic);
        text("Theme: Classic");
        // Going back to Classic gives black header text and the regular 14pt date again.
        assertTrue(pages().get(1).contains("Block A [12pt #000000]") && printed(date() + " [14pt #000000]"));
    }

    /** A wide signature (no project comments, photos not cropped square) is drawn from the square the print size asks for, scaled to the height left, not at its own 2:1 shape. */
    @Test
    public void aSignatureIsDrawnAtTheRequestedSize() throws IOException {
        includePhotos();
        UserDefaults settings = new SharedPreferencesSettingsService().loadSavedUserDefaults().blockingGet();
        settings.setSaveImageCropSquare(false);
        new SharedPreferencesSettingsService().saveUserDefaults(settings).blockingGet();
        project.setCompleted(true);
        // The signature is 80x40, twice as wide as high, and is stored on a completed project.
        project.setSignatureImagePath(picture("signature.png", 80, 40).getPath());
        new SharedPreferencesProjectPersistenceService().updateProject(project).blockingAwait();

        openPreview();

        List<String> titlePage = pages().get(0);
        // The signature is the last thing drawn on the title page, and it comes out square even
        // though its source is wide.
        assertEquals("image 457x457", titlePage.get(titlePage.size() - 1));
    }

    /** An image entry without a file name falls back to the issue's own image path. */
    @Test
    public void anImageEntryWithoutAFileShowsTheIssueImageInClassicAndLighter() throws IOException {
        includePhotos();
        Issue old = new Issue(project.getId(), "Old photo");
        old.setImagePath(picture("old.png").getPath());
        // An entry with a null file name; the issue's image path is set so there is still a
        // picture to draw.
        old.getImagesAndAnnotations().add(new ImageAndAnnotation(2L, null, null));
        project.getIssueList().add(old);
        new SharedPreferencesProjectPersistenceService().updateProject(project).blockingAwait();

        openPreview();
        // Two photos of the same size, one for "Cracked tile" and one for "Old photo"; Lighter
        // must draw both as well.
        assertEquals(2, Collections.frequency(pages().get(1), "image 125x125"));
        chooseTheme(R.id.themeLighter);
        assertTrue(pages().get(1).contains("Block A [12pt #FFFFFF]"));
        assertEquals(2, Collections.frequency(pages().get(1), "image 125x125"));
    }

    /** The PDF library: column widths as a percentage of the page, and an image on a page with no height left. */
    @Test
    public void pdfLibraryColumnWidthsAndAnImageBelowAFullPage() {
        SimplyPdfDocument document = SimplyPdf.with(SnagListApp.getInstance(), new File(SnagListApp.getInstance().getFilesDir(), "x.pdf"))
                .paperSize(PrintAttributes.MediaSize.ISO_A4).margin(DocumentInfo.Margins.DEFAULT)
                .paperOrientation(DocumentInfo.Orientation.PORTRAIT).build();
        // An anonymous GroupComposer whose instance initialiser sets the inherited
        // simplyPdfDocument field, so resolveCellWidth works against this A4 document.
        GroupComposer columns = new GroupComposer() {
            {
                simplyPdfDocument = document;
            }

            @Override
            public String getComposerName() {
                return "columns";
            }
        };
        // A4 is 595 points wide: 30% gives 178.5, which comes back as 178, and 80% gives exactly
        // 476.
        assertEquals(178, columns.resolveCellWidth(30));
        assertEquals(476, columns.resolveCellWidth(80));

        // Leaves only 10 points of usable height, so the 40x40 bitmap does not fit and drawBitmap
        // has to move to page 2.
        document.addContentHeight(document.getUsablePageHeight() - 10);
        new ImageComposer(document).drawBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), null);
        assertEquals(2, document.getCurrentPageNumber());
    }

    /** Not purchased: Share offers the three plans (Cancel shares nothing); a plan bought leads to the share sheet. */
    @Test
    public void shareOffersThePlansAndAPurchaseSharesTheExportedPdf() {
        openPreview();
        // The shared copy has an "-Exported" suffix and must not exist before a purchase.
        File exported = new File(activity.getFilesDir(), "project-pdf/" + project.getId() + "/Block A-Exported.pdf");

        click(R.id.share_button);
        text("Monthly - €2");
        text("6 Months - €10");
        text("Annual - €18");
        click("Cancel");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cancel closes the plan dialog and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(exported.exists());

        click(R.id.share_button);
        click("6 Months - €10");
        // Choosing a plan asks the billing shadow to subscribe to that product id; the share sheet
        // waits for the purchase callback.
        assertEquals(List.of("com.obnono.android.snaglist.biannual"), ShadowBillingProcessor.subscribed);
        assertNull("no purchase reported yet", shadowOf(activity).getNextStartedActivity());
        // The activity's private billing service is read by reflection so its purchase callback
        // can be called as the store would; an empty PurchaseInfo is enough for this path.
        GooglePlayInAppBillingService store = ReflectionHelpers.getField(activity, "inAppBillingService");
        store.onProductPurchased("com.obnono.android.snaglist.biannual", new PurchaseInfo("{}", ""));
        idle();

        // After the purchase the exported PDF is shared through a chooser around ACTION_SEND, with
        // a content URI from the app's FileProvider authority.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obnono.android.snaglist.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + project.getId() + "/Block A-Exported.pdf"));
        assertTrue(exported.exists());
    }

    // region helpers

    private void openPreview() {
        startApp();
        ((View) text("Block A").getParent()).performClick();
        idle();
        click(R.id.projectPrintButton);
    }

    private static List<List<String>> pages() {
        return ShadowPdfDocument.lastWrittenPages;
    }

    /** Whether the PDF written last shows this (see ShadowPdfDocument for the notation). */
    private static boolean printed(String drawn) {
        // Looks through every page of the last written PDF; with nothing written the list is the
        // empty one set before the test, and the result is false.
        for (List<String> page : pages()) {
            if (page.contains(drawn)) {
                return true;
            }
        }
        return false;
    }

    private String date() {
        // Builds the date text the same way the app prints it, from the project's own date.
        return new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).format(project.getDate());
    }

    private void chooseTheme(int themeRow) {
        click(R.id.themeSelector);
        click(themeRow);
    }

    private void clickChoice(int toggleId, String choice) {
        // Clicks the Button in the toggle group whose label equals the choice; contentEquals
        // compares the String with the Button's CharSequence text.
        find(view(toggleId), v -> v instanceof android.widget.Button && choice.contentEquals(((android.widget.Button) v).getText())).performClick();
        idle();
    }

    private String chosen(int toggleId) {
        ViewGroup toggle = view(toggleId);
        for (int i = 0; i < toggle.getChildCount(); i++) {
            // The selected child is the current choice; returns null when no child is selected.
            if (toggle.getChildAt(i).isSelected()) {
                return ((android.widget.Button) toggle.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    private static void includePhotos() {
        UserDefaults settings = new SharedPreferencesSettingsService().loadSavedUserDefaults().blockingGet();
        settings.setIncludePhotosInPrint(true);
        new SharedPreferencesSettingsService().saveUserDefaults(settings).blockingGet();
    }

    private static File picture(String name) throws IOException {
        return picture(name, 40, 40);
    }

    private static File picture(String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Files go into the app's files dir under the given name, so a second picture with the
        // same name replaces the first.
        File file = new File(SnagListApp.getInstance().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // endregion
}
