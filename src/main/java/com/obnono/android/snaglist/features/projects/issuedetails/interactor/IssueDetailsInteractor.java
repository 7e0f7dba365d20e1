/*
 * Loads one issue of a project, edits its text fields and its image list, and writes the whole
 * project back through the persistence service. getIssueDetails must run first: it stores the
 * project and issue ids and creates the BehaviorSubject that updateIssueImage later pushes to, so
 * the caller sees each image change as a new emission. Each update reloads the project, changes
 * the issue inside it and hands the project to updateProject, exposing only completion. Selected
 * images are copied, resized, into an issue_images folder under the app's files directory, and
 * removed entries also lose their annotated copy there.
 */
package com.obnono.android.snaglist.features.projects.issuedetails.interactor;

import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.interactor.InteractorTemplate;
import com.obnono.android.snaglist.features.projects.issuedetails.IssueDetails;
import com.obnono.android.snaglist.features.projects.model.ImageAndAnnotation;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;
import com.obnono.android.snaglist.services.images.ImageLoadingService;
import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;
import com.obnono.android.snaglist.services.settings.SettingsService;
import com.obnono.android.snaglist.util.IOUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

public class IssueDetailsInteractor extends InteractorTemplate implements IssueDetails.Interactor {

    private ProjectsPersistenceService projectsPersistenceService;
    private ImageLoadingService imageLoadingService;
    private SettingsService settingsService;

    @Inject
    public IssueDetailsInteractor(ProjectsPersistenceService projectsPersistenceService,
                                  ImageLoadingService imageLoadingService, SettingsService settingsService) {
        this.projectsPersistenceService = projectsPersistenceService;
        this.imageLoadingService = imageLoadingService;
        this.settingsService = settingsService;
    }

    /**
     * Set by getIssueDetails and read by updateIssue and updateIssueImage, so both updates work on
     * whichever issue was loaded last.
     */
    private UUID projectId;
    private UUID issueId;
    /**
     * Replaced with a fresh subject on each successful load and never completed, so the Observable
     * given to the caller stays open and receives every image change from updateIssueImage.
     */
    private BehaviorSubject<Issue> issueSubject;

    @Override
    public Completable updateIssue(String title, String assignedTo, String comments, boolean isCompleted) {
        // The project is loaded on the io scheduler and the issue is edited on the main thread;
        // the returned Completable finishes once updateProject completes, and an error from either
        // step reaches the subscriber.
        return projectsPersistenceService.getProjectById(projectId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(currentProject -> {
                    Issue currentIssue = currentProject.getIssueForId(issueId);
                    currentIssue.setTitle(title);
                    currentIssue.setAssignedTo(assignedTo);
                    currentIssue.setComments(comments);
                    currentIssue.setIssueComplete(isCompleted);
                    // The edited issue is handed back to the project so the project passed to
                    // updateProject carries the new fields.
                    currentProject.updateIssue(currentIssue);
                    return currentProject;
                })//get updated Project with updated Issue
                .toObservable()
                .flatMap(project -> projectsPersistenceService.updateProject(project).toObservable())
                .ignoreElements();
    }

    @Override
    public Observable<Issue> getIssueDetails(UUID issueId, UUID projectId) {
        // Stored before subscribing, so later updates know which project and issue to reload even
        // if this load fails.
        this.projectId = projectId;
        this.issueId = issueId;

        return projectsPersistenceService.getProjectById(projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .flatMap(currentProject -> {
                    Issue currentIssue = currentProject.getIssueForId(issueId);
                    if (currentIssue == null) {
                        // Thrown inside flatMap, so it arrives as onError on the returned
                        // Observable instead of escaping the call; the presenter shows its
                        // message.
                        throw new IOException("Issue not found");
                    } else {
                        // The subject replays the current issue to each new subscriber and is the
                        // one updateIssueImage calls onNext on.
                        issueSubject = BehaviorSubject.createDefault(currentIssue);
                        return issueSubject;
                    }
                });
    }

    @Override
    public Completable updateIssueImage(int position, String imagePath) {
        // A position past the end of the list appends. Otherwise a null imagePath removes the
        // entry at that position and deletes its stored and annotated files, and a non-null path
        // replaces the entry. With 2 images, position 2 appends and position 1 with null removes
        // the second image.
        return projectsPersistenceService.getProjectById(projectId)
                .subscribeOn(Schedulers.io())
                .map(currentProject -> {
                    Issue currentIssue = currentProject.getIssueForId(issueId);

                    //deprecating the old imagePath Field
                    currentIssue.setImagePath(null);
                    // A null path clears the issue's annotations, while adding or replacing an
                    // image keeps them.
                    if (imagePath == null)
                        currentIssue.setAnnotations(new ArrayList<>());

                    //ID = timestamp
                    String savedImagePath = saveImageToInternalMemory(imagePath, currentIssue);
                    ImageAndAnnotation imageAndAnnotation = new ImageAndAnnotation(
                            System.currentTimeMillis(), savedImagePath, null);

                    //Check if the issue position is already set or not
                    if (currentIssue.getImagesAndAnnotations().size() - 1 < position) {
                        currentIssue.getImagesAndAnnotations().add(imageAndAnnotation);
                    } else {
                        if (imagePath == null) {
                            // The entry is read before removal because its file name is needed to
                            // delete both the stored file and its annotated copy.
                            ImageAndAnnotation imageAndAnnotationObjectToBeDeleted = currentIssue
                                    .getImagesAndAnnotations().get(position);
                            //delete the stored and the annotated image
                            IOUtil.deleteFile(imageAndAnnotationObjectToBeDeleted.getImageFilename());
                            deleteAnnotatedImage(imageAndAnnotationObjectToBeDeleted.getImageFilename());
                            currentIssue.getImagesAndAnnotations().remove(position); //order unchanged
                        } else {
                            // Replacing builds a new entry, so the id changes and the third
                            // constructor argument is null.
                            currentIssue.getImagesAndAnnotations().set(position, imageAndAnnotation);
                        }
                    }
                    currentProject.updateIssue(currentIssue);
                    // Pushed before updateProject runs, so the view refills while the save is
                    // still in progress; needs the subject created by getIssueDetails.
                    issueSubject.onNext(currentIssue);
                    return currentProject;
                }).toObservable()
                .flatMap(project -> projectsPersistenceService.updateProject(project).toObservable())
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<UserDefaults> loadUserDefaults() {
        // Reads saved settings off the main thread and delivers them on it.
        return settingsService.loadSavedUserDefaults()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Keeps only the last path segment, so /storage/DCIM/a.jpg becomes
     * <filesDir>/issue_images/a.jpg; an IOException raised here fails the map step and so the
     * whole image update.
     */
    private String saveImageToInternalMemory(String imagePath, Issue issue) throws IOException {
        String newFilepath;

        if (imagePath == null) {
            IOUtil.deleteFile(imagePath);
            return null;
        }

        final String[] split = imagePath.split("/");
        final String originalImageFileName = split[split.length - 1];

        newFilepath = SnagListApp.getInstance().getFilesDir() + "/issue_images/" +
                originalImageFileName;

        imageLoadingService.saveResizedImageToInternalMemory(imagePath, newFilepath, 100);
        return newFilepath;
    }

    /**
     * Appends .annotated to the file's last path segment, so .../a.jpg maps to
     * issue_images/a.jpg.annotated; a null name or missing file does nothing, and the result of
     * delete is not checked.
     */
    private void deleteAnnotatedImage(String imageFilename) {
        if (imageFilename == null)
            return;
        final String[] split = imageFilename.split("/");
        final String originalImageFileName = split[split.length - 1];

        File directory = new File(SnagListApp.getInstance().getFilesDir() + "/issue_images/");
        File annotatedFile = new File(directory, originalImageFileName + ".annotated");
        if (annotatedFile.exists()) {
            annotatedFile.delete();
        }
    }
}
