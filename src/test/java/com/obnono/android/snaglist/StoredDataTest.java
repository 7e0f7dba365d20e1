/*
 * Checks the copy rules of the project and settings services. A project added and then read back
 * shares neither its title nor its issue list with the caller or with earlier reads. The projects
 * observable emits lists whose edits never reach later emissions, and an unknown id ends in an
 * error. First-run settings come filled in, and each load builds a new object.
 */
package com.obnono.android.snaglist;

import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;
import com.obnono.android.snaglist.services.projects.impl.SharedPreferencesProjectPersistenceService;
import com.obnono.android.snaglist.services.settings.impl.SharedPreferencesSettingsService;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules of the stored data that the screens rely on but cannot show. */
public class StoredDataTest extends AppTestBase {

    @Test
    public void projectsAreHandedOutAsCopiesAndAnUnknownIdIsAnError() {
        SharedPreferencesProjectPersistenceService service = new SharedPreferencesProjectPersistenceService();
        Project project = new Project("Site", null, null, null, null, null, null, null, false, new ArrayList<>());
        project.getIssueList().add(new Issue(project.getId(), "Snag 1"));
        // The reads below rely on this add having finished once subscribe returns, since nothing
        // here waits for it.
        service.addNewProject(project).subscribe();
        // The caller's list, later cleared and refilled by the issue list screen
        project.getIssueList().clear();

        // One issue remains after the caller cleared its own list, so the service kept its own
        // copy of the issue list when the project was added.
        Project read = service.getProjectById(project.getId()).blockingGet();
        assertEquals(1, read.getIssueList().size());
        // Changing the title and the issues of the project read back must leave the stored project
        // as it was added, so each read hands out a new copy.
        read.setTitle("Changed");
        read.getIssueList().clear();
        assertEquals("Site", service.getProjectById(project.getId()).blockingGet().getTitle());

        // Editing the first list emitted to a new subscriber, and a project in it, must not reach
        // the next emission: it still has one project, no image path and one issue.
        List<Project> emitted = service.getProjectsUpdatedObservable().blockingFirst();
        emitted.get(0).setImagePath("cover.jpg");
        emitted.add(new Project());
        List<Project> next = service.getProjectsUpdatedObservable().blockingFirst();
        assertEquals(1, next.size());
        assertNull(next.get(0).getImagePath());
        assertEquals(1, next.get(0).getIssueList().size());

        // An id that was never added gives an error and no value, not an empty or null project.
        service.getProjectById(UUID.randomUUID()).test().assertNoValues().assertError(Throwable.class);
    }

    @Test
    public void firstRunSettingsAreUsableAndEachLoadIsANewCopy() {
        SharedPreferencesSettingsService service = new SharedPreferencesSettingsService();
        UserDefaults defaults = service.loadSavedUserDefaults().blockingGet();

        assertNotNull(defaults.getPhotosPrintSize());
        assertNotNull(defaults.getTextPrintSize());
        assertTrue(defaults.getPdfImageQuality() > 0);
        for (String identifier : new String[]{defaults.getSingleIdentifier(), defaults.getPluralIdentifier(),
                defaults.getPdfSpecifierIdentifier(), defaults.getPreparedForIdentifier(), defaults.getAssignedToIdentifier()}) {
            assertFalse(identifier == null || identifier.isEmpty());
        }

        // Changing the loaded object must not reach the service, so the next load still gives
        // Snag.
        defaults.setSingleIdentifier("Defect");
        assertEquals("Snag", service.loadSavedUserDefaults().blockingGet().getSingleIdentifier());
    }
}
