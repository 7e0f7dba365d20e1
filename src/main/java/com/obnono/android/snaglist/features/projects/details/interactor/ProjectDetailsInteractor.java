/*
 * Loads one project through the persistence service and applies issue edits to it. It also keeps a
 * BehaviorSubject of the project's issue list, which the presenter observes. loadProjectDetails or
 * getObservableOfProjectIssues records the project id that the add, delete and update methods
 * read, and getObservableOfProjectIssues creates the subject that adds and deletes push to. Each
 * write re-reads the project by id with a blocking call on the io scheduler, changes it and saves
 * it with a blocking await; adds and deletes then emit the new list. Results are delivered on the
 * Android main thread.
 */
package com.obnono.android.snaglist.features.projects.details.interactor;

import android.util.Log;

import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.interactor.InteractorTemplate;
import com.obnono.android.snaglist.features.export.ExportImportService;
import com.obnono.android.snaglist.features.export.ExternalStorageExportImportService;
import com.obnono.android.snaglist.features.projects.details.ProjectDetails;
import com.obnono.android.snaglist.features.projects.model.ImageAndAnnotation;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;
import com.obnono.android.snaglist.services.images.ImageLoadingService;
import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;
import com.obnono.android.snaglist.services.settings.SettingsService;
import com.obnono.android.snaglist.util.IOUtil;
import com.nguyenhoanglam.imagepicker.model.Image;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class ProjectDetailsInteractor extends InteractorTemplate implements ProjectDetails.Interactor {

    /**
     * Set only by loadProjectDetails and getObservableOfProjectIssues; the write methods read it,
     * so one of those two must run first.
     */
    private UUID projectId;
    /**
     * Replaced each time a getObservableOfProjectIssues stream receives its project; the add and
     * delete methods call onNext on it, so that stream must have emitted before they run.
     */
    private BehaviorSubject<List<Issue>> issuesSubject;

    private ProjectsPersistenceService projectsPersistenceService;
    private ImageLoadingService imageLoadingService;
    private SettingsService settingsService;
    private ExportImportService exportService;

    @Inject
    public ProjectDetailsInteractor(ProjectsPersistenceService projectsPersistenceService, ImageLoadingService imageLoadingService, SettingsService settingsService) {
        this.projectsPersistenceService = projectsPersistenceService;
        this.imageLoadingService = imageLoadingService;
        this.settingsService = settingsService;

        // Built here rather than injected, so the factory supplies only the three services above.
        this.exportService = new ExternalStorageExportImportService();
    }

    /**
     * Returns a Single which should return the Project corresponding to the ID
     */
    @Override
    public Single<Project> loadProjectDetails(UUID id) {
        Log.d("project", "loading project by ID");
        this.projectId = id;
        // The id is stored before the query runs, so later writes target this project even if the
        // load fails.
        return projectsPersistenceService.getProjectById(projectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<Issue>> getObservableOfProjectIssues(UUID id) {
        this.projectId = id;
        return projectsPersistenceService
                .getProjectById(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(project -> {
                    // The subject is seeded with the loaded list, and a BehaviorSubject replays
                    // its latest value, so the subscriber gets the current issues at once and then
                    // each list the writes push.
                    issuesSubject = BehaviorSubject.createDefault(project.getIssueList());
                    return project;
                })
                .toObservable()
                .flatMap(project -> issuesSubject);
    }

    @Override
    public Single<Issue> createIssueForProject(Issue issue) {
        return Single.fromCallable(() -> {
            Issue issueToAdd = issue;
            Project project = projectsPersistenceService
                    .getProjectById(projectId)
                    .blockingGet();
            // A null issue means a blank one is added, titled by createNewEmptyIssue.
            if (issueToAdd == null)
                issueToAdd = createNewEmptyIssue(project);

            project.getIssueList().add(issueToAdd);
            // The subject gets the list once the save has finished; a failed save fails the Single.
            projectsPersistenceService.updateProject(project).blockingAwait();
            issuesSubject.onNext(project.getIssueList());
            return issueToAdd;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Issue createNewEmptyIssue(Project project) {
        // The title number is the list size plus one: with 4 issues and an identifier of "Snag",
        // the new title is "Snag 5".
        int listSize = project.getIssueList().size();

        // Blocks until the saved defaults load; from the write methods this runs on the io thread.
        UserDefaults defaults = settingsService.loadSavedUserDefaults().blockingGet();
        String newIssueTitle = defaults.getSingleIdentifier() + " " + String.valueOf(listSize + 1);

        return new Issue(projectId, newIssueTitle);
    }

    @Override
    public Completable createMultipleIssuesForImages(List<Image> images) {
        return Completable.fromAction(() -> {
            // A null list fails the Completable with an IOException before anything is read. An
            // empty list still saves the project and re-emits the unchanged list.
            if (images == null)
                throw new IOException("Error adding multiple issues. Check parameters.");

            // All new issues go into one loaded project, which is saved once at the end. Each
            // issue is appended before the next is made, so titles keep counting: with 2 issues
            // and 3 images, the new titles end in 3, 4 and 5.
            Project project = projectsPersistenceService.getProjectById(projectId).blockingGet();
            for (Image image : images) {
                Issue newIssue = createNewEmptyIssue(project);
                String path = image.getUri().getPath();

                // If saving an image throws, the loop stops and no issue from this call is saved,
                // while images already written stay on disk.
                String imagePath = saveImageToInternalMemory(path, newIssue);

                List<ImageAndAnnotation> imageAndAnnotationList = new ArrayList<>();
                // Each new issue starts with exactly one image entry, timestamped now, with no
                // annotation.
                ImageAndAnnotation imageAndAnnotation = new ImageAndAnnotation(System.currentTimeMillis(), imagePath, null);
                imageAndAnnotationList.add(imageAndAnnotation);

                newIssue.setImagesAndAnnotations(imageAndAnnotationList);
                project.getIssueList().add(newIssue);
            }

            projectsPersistenceService.updateProject(project).blockingAwait();
            issuesSubject.onNext(project.getIssueList());
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private String saveImageToInternalMemory(String originalPath, Issue issue) throws IOException {
        if (originalPath == null) {
            IOUtil.deleteFile(originalPath);
            return null;
        } else {
            // saving the new image in a separate dir
            String path = SnagListApp.getInstance().getFilesDir() + "/issue_images/" + issue.getId().toString();
            imageLoadingService.saveResizedImageToInternalMemory(originalPath, path, 100);
            return path;
        }
    }


    @Override
    public Completable deleteIssueForProject(Issue issue) {
        return Completable.fromAction(() -> {
            // A null issue fails with an IOException before the project is read.
            if (issue == null) {
                throw new IOException("Error deleting issue. Check parameters.");
            }

            Project project = projectsPersistenceService.getProjectById(projectId).blockingGet();
            // Removal uses the list's equals check. If nothing matches, the list is unchanged, but
            // the image files are still deleted and the project is still saved.
            project.getIssueList().remove(issue);

            // deleting the image from memory
            List<ImageAndAnnotation> imagesAndAnnotations = issue.getImagesAndAnnotations();
            if (!imagesAndAnnotations.isEmpty()) {
                for (ImageAndAnnotation imageAndAnnotation : imagesAndAnnotations) {
                    IOUtil.deleteFile(imageAndAnnotation.getImageFilename());
                }
            }

            projectsPersistenceService.updateProject(project).blockingAwait();
            issuesSubject.onNext(project.getIssueList());
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable updateIssuesOrdering(List<Issue> issues) {
        return Completable.fromAction(() -> {
            Project project = projectsPersistenceService.getProjectById(projectId).blockingGet();
            // Replaces the whole stored list with the caller's order. The subject is not told, so
            // observers keep the last list they received.
            project.setIssueList(issues);
            projectsPersistenceService.updateProject(project).blockingAwait();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable updateProjectCompletion(String auditedBy, String signaturePath, boolean isComplete) {
        return Completable.fromAction(() -> {
            Project project = projectsPersistenceService.getProjectById(projectId).blockingGet();
            project.setSignatureImagePath(signaturePath);
            project.setCompleted(isComplete);
            project.setAuditedBy(auditedBy);
            // Only these three fields change; the rest of the stored project is saved as it was
            // read.
            projectsPersistenceService.updateProject(project).blockingAwait();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable exportProject(Project project, OutputStream outputStream) {
        // Any export exception fails the Completable, so the caller's error path runs.
        return Completable.fromCallable(() -> {
            try {
                exportService.exportProjectToJson(project, outputStream);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
            // Completable.fromCallable ignores the returned value; only a thrown exception changes
            // the outcome.
            return null;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public UserDefaults loadUserDefaults() {
        // Blocks the calling thread until the defaults load; the presenter calls this from
        // onCreated and onAddIssueClicked.
        return settingsService.loadSavedUserDefaults().blockingGet();
    }
}
