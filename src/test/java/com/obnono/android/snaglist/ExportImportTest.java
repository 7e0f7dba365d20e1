/*
 * Tests export and import a project as a .snag zip. A project with two photographed issues is
 * stored directly through the SharedPreferences persistence service, the app is started, and
 * answerPicker answers the document-picker request the screen starts with a file or content Uri.
 * Export is checked by unzipping the file and decrypting its project entry. Import is checked by
 * deleting the project and the photo folder, importing, and comparing the stored project and list
 * rows. An output stream that throws, a file that is no zip and a zip with an unencrypted project
 * entry must each end in the app's error dialog, with nothing added.
 */
package com.obnono.android.snaglist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnono.android.snaglist.features.export.ExternalStorageExportImportService;
import com.obnono.android.snaglist.features.export.Point;
import com.obnono.android.snaglist.features.projects.model.ImageAndAnnotation;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.services.encryption.EncryptionService;
import com.obnono.android.snaglist.services.projects.impl.SharedPreferencesProjectPersistenceService;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExportImportTest extends AppTestBase {

    /**
     * The JUnit rule gives each test a fresh directory for its .snag and text files and deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * This is the app's own files directory; issue() writes photos under issue_images there, where
     * the app's stored paths point.
     */
    private final File filesDir = RuntimeEnvironment.getApplication().getFilesDir();

    @Test
    public void exportWritesASnagZipWithTheEncryptedProjectAndItsPhotos() throws Exception {
        storeProject();
        startApp();
        clickTile("Site A");

        click(R.id.projectExportButton);
        File snag = new File(folder.getRoot(), "Site A.snag");
        Intent picker = answerPicker(Uri.fromFile(snag));
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        // The suggested file name is the project title followed by .snag.
        assertEquals("Site A.snag", picker.getStringExtra(Intent.EXTRA_TITLE));
        text("Export successful!");

        Map<String, byte[]> entries = unzip(snag);
        // remove() both returns the encrypted bytes and drops the entry, so the key-set check
        // below sees only the photo entries.
        String json = EncryptionService.decryptData(entries.remove("Project/project.json"));
        assertTrue(json, json.contains("\"title\":\"Site A\"") && json.contains("\"title\":\"Cracked tile\"")
                && json.contains("\"auditedBy\":\"Ann Auditor\""));
        // The entry names are IMAGE_ followed by the photo file names that issue() writes, e.g.
        // Cracked_tile.
        assertEquals(new HashSet<>(Arrays.asList("Project/IMAGE_Cracked_tile", "Project/IMAGE_Loose_handrail")), entries.keySet());
        assertEquals("photo-one", new String(entries.get("Project/IMAGE_Cracked_tile")));
        assertEquals("photo-two", new String(entries.get("Project/IMAGE_Loose_handrail")));
    }

    @Test
    public void anExportThatCannotBeWrittenShowsTheErrorAndNoSuccess() throws Exception {
        storeProject();
        startApp();
        clickTile("Site A");

        click(R.id.projectExportButton);
        // No real provider stands behind this Uri. Registering a stream on the shadow resolver
        // makes opening it return the stream below, which throws on its first byte.
        Uri full = Uri.parse("content://com.example.documents/Site%20A.snag");
        shadowOf(activity.getContentResolver()).registerOutputStream(full, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }
        });
        answerPicker(full);

        assertAppError();
    }

    @Test
    public void importBringsADeletedProjectBackWithItsIssuesAndPhotos() throws Exception {
        Project project = storeProject();
        File snag = new File(folder.getRoot(), "Site A.snag");
        // The .snag is written through the service before the app starts, so the file exists
        // independently of the project that is deleted next.
        try (FileOutputStream out = new FileOutputStream(snag)) {
            new ExternalStorageExportImportService().exportProjectToJson(project, out);
        }
        startApp();
        click(R.id.editProjectsTextView);
        click(R.id.projectGridDeleteButton);
        click("Delete");
        click(R.id.doneEditingProjectsTextView);
        assertFalse(isShown("Site A"));
        // The photos are removed as well, so the import must restore them from the zip rather than
        // finding the old files.
        FileUtils.deleteDirectory(new File(filesDir, "issue_images"));

        click(R.id.projectsAddImageView);
        click("Import");
        Intent picker = answerPicker(Uri.fromFile(snag));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());

        clickTile("Site A");
        RecyclerView issues = view(R.id.issuesRecyclerView);
        // Rows keep the exported issue order, each showing its title and its completion state.
        assertEquals(Arrays.asList("Cracked tile: Complete", "Loose handrail: Incomplete"), Arrays.asList(row(issues, 0), row(issues, 1)));
        List<Project> stored = storedProjects();
        assertEquals(1, stored.size());
        Project imported = stored.get(0);
        assertEquals(Arrays.asList("Grout missing", "Needs bolts"), Arrays.asList(imported.getIssueList().get(0).getComments(), imported.getIssueList().get(1).getComments()));
        // The imported project's photo paths must point at readable files whose bytes match what
        // was exported.
        assertEquals("photo-one", FileUtils.readFileToString(new File(photoPath(imported, 0)), "UTF-8"));
        assertEquals("photo-two", FileUtils.readFileToString(new File(photoPath(imported, 1)), "UTF-8"));
        assertTrue(imported.isCompleted());
        assertEquals("Ann Auditor", imported.getAuditedBy());
        // Signature points survive the round trip, with completion and auditor checked just above.
        assertEquals(project.getSignatureLinePoints(), imported.getSignatureLinePoints());
    }

    @Test
    public void importingAFileThatIsNoProjectShowsTheErrorAndAddsNothing() throws Exception {
        File notes = folder.newFile("notes.txt");
        FileUtils.writeStringToFile(notes, "not a project", "UTF-8");
        startApp();

        click(R.id.projectsAddImageView);
        click("Import");
        answerPicker(Uri.fromFile(notes));

        assertAppError();
        click("OK");
        // No project is stored in this test, so an item count of one means the failed import added
        // no tile to the overview.
        assertEquals(1, ((RecyclerView) view(R.id.projectsOverviewRecyclerView)).getAdapter().getItemCount());

        // A .snag whose project file is no project the app wrote
        File broken = folder.newFile("Broken.snag");
        // The export writes this entry encrypted, as the first test's decryption shows. This zip
        // holds it as plain JSON, so it does not match a file the app exported.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(broken))) {
            zip.putNextEntry(new ZipEntry("Project/project.json"));
            zip.write("{\"title\":\"Broken\"}".getBytes("UTF-8"));
        }
        click(R.id.projectsAddImageView);
        click("Import");
        answerPicker(Uri.fromFile(broken));

        assertAppError();
        click("OK");
        assertEquals(1, ((RecyclerView) view(R.id.projectsOverviewRecyclerView)).getAdapter().getItemCount());
    }

    /** Stores "Site A", completed and signed, with two issues that each carry a photo in the app's files. */
    private Project storeProject() throws IOException {
        // Completed is true and the auditor is set, so the completion fields are included in the
        // exported JSON that the first test searches.
        Project project = new Project("Site A", null, null, "Second floor", "REF-7", new Date(1500000000000L),
                "Client Co", "Ann Auditor", true, new ArrayList<>());
        project.setSignatureLinePoints(Collections.singletonList(Arrays.asList(new Point(0.1, 0.2), new Point(0.3, 0.4))));
        project.getIssueList().add(issue(project, "Cracked tile", "Grout missing", true, "photo-one"));
        project.getIssueList().add(issue(project, "Loose handrail", "Needs bolts", false, "photo-two"));
        // blockingAwait makes the project stored before startApp, so the overview lists it from
        // the start.
        new SharedPreferencesProjectPersistenceService().addNewProject(project).blockingAwait();
        return project;
    }

    private Issue issue(Project project, String title, String comments, boolean complete, String photoBytes) throws IOException {
        // The photo file is named after the issue title with spaces as underscores, e.g. "Cracked
        // tile" becomes issue_images/Cracked_tile.
        File photo = new File(filesDir, "issue_images/" + title.replace(' ', '_'));
        FileUtils.writeStringToFile(photo, photoBytes, "UTF-8");
        List<ImageAndAnnotation> photos = new ArrayList<>();
        // The absolute path is stored, so tests can open the photo straight from the issue's image
        // entry.
        photos.add(new ImageAndAnnotation(1500000000000L, photo.getAbsolutePath(), null));
        return new Issue(project.getId(), title, null, photos, "Bob", comments, new Date(1500000000000L), null, complete);
    }

    private static String photoPath(Project project, int issue) {
        // Takes the first photo of the given issue; each stored issue carries exactly one.
        return project.getIssueList().get(issue).getImagesAndAnnotations().get(0).getImageFilename();
    }

    private static List<Project> storedProjects() {
        // blockingFirst takes the list currently held in storage.
        return new SharedPreferencesProjectPersistenceService().getProjectsUpdatedObservable().blockingFirst();
    }

    /** Answers the document picker the screen just started with this Uri; returns the picker's intent. */
    private Intent answerPicker(Uri uri) {
        // Robolectric hands back the most recent intent started for a result. receiveResult then
        // delivers RESULT_OK with the Uri as data to that same request, and the returned intent
        // lets callers check the action and extras.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        return request;
    }

    /** The app's error message is the dialog on top. */
    private void assertAppError() {
        // Both the dialog title and the message text must match the app's generic error strings.
        text(activity.getString(R.string.error));
        assertEquals(activity.getString(R.string.please_try_again), ((TextView) view(android.R.id.message)).getText().toString());
    }

    private static String row(RecyclerView list, int position) {
        // getChildAt counts laid-out children, which lines up with adapter positions here because
        // the list has not been scrolled.
        View row = list.getChildAt(position);
        return ((TextView) row.findViewById(R.id.issueListTitle)).getText() + ": " + ((TextView) row.findViewById(R.id.issueListState)).getText();
    }

    private void clickTile(String title) {
        View tile = text(title);
        // The climb stops at the RecyclerView's direct child, the item's root view, and that view
        // receives performClick.
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        idle();
    }

    private static Map<String, byte[]> unzip(File file) throws IOException {
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
            // ZipInputStream reports end of stream at the end of each entry, so toByteArray reads
            // exactly one entry's bytes per loop.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.put(entry.getName(), IOUtils.toByteArray(zip));
            }
        }
        return entries;
    }
}
