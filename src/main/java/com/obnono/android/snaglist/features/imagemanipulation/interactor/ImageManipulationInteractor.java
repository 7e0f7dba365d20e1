/*
 * Loads a project by id on the io scheduler, picks out one issue and hands it to callers through a
 * BehaviorSubject that re-emits the issue after each change. getIssueDetails must run first,
 * because it fills the shared project, issue and issueSubject fields that the two write methods
 * read and change. saveDrawingsToIssue and clearIssueDrawings each edit the image at one index of
 * that issue, persist the whole project with a blocking call inside a Completable on the io
 * scheduler, and then push the same issue object to the subject.
 */
package com.obnono.android.snaglist.features.imagemanipulation.interactor;

import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.interactor.InteractorTemplate;
import com.obnono.android.snaglist.features.imagemanipulation.ImageManipulation;
import com.obnono.android.snaglist.features.imagemanipulation.model.ImageDrawing;
import com.obnono.android.snaglist.features.projects.model.ImageAndAnnotation;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class ImageManipulationInteractor extends InteractorTemplate implements ImageManipulation.Interactor {



    /**
     * Supplies project loading and saving for all three public methods.
     */
    private ProjectsPersistenceService projectsPersistenceService;
    /**
     * Project loaded by the last getIssueDetails call; the write methods update and save this same
     * instance.
     */
    private Project project;
    private Issue issue;
    /**
     * Created again on each getIssueDetails call, so earlier subscribers keep their old subject
     * and stop seeing later emissions.
     */
    private BehaviorSubject<Issue> issueSubject;


    @Inject
    public ImageManipulationInteractor(ProjectsPersistenceService projectsPersistenceService) {
        this.projectsPersistenceService = projectsPersistenceService;
    }


    @Override
    public Observable<Issue> getIssueDetails(UUID projectId, UUID issueId) {
        return projectsPersistenceService  // get project
                .getProjectById(projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .flatMap(project -> {
                    // Stored before the null check, so a missing issue still leaves the project
                    // set and sets issue to null.
                    this.project = project;

                    Issue issue = project.getIssueForId(issueId);
                    this.issue = issue;
                    if(issue == null) {
                        // Throwing inside flatMap turns into an onError on the returned
                        // Observable.
                        throw new IOException("Issue not found");
                    } else {
                        // A BehaviorSubject replays the current issue to each new subscriber and
                        // never completes by itself, so the returned Observable stays open for
                        // later updates.
                        issueSubject = BehaviorSubject.createDefault(issue);
                        return issueSubject;
                    }
                });
    }

    @Override
    public Completable saveDrawingsToIssue(List<ImageDrawing> imageDrawings, int imageIndex) {
        return Completable.fromAction(() -> {
            // Before a successful getIssueDetails there is no issue, and the Completable just
            // completes without saving.
            if(issue == null)
                return;

            // An index past the end skips the edit but still saves and re-emits; a negative index
            // makes get throw, which errors the Completable.
            if (issue.getImagesAndAnnotations().size() > imageIndex) {
                // The view's list already holds the stored drawings, so it replaces them.
                issue.getImagesAndAnnotations().get(imageIndex).setAnnotations(new ArrayList<>(imageDrawings));
            }

            project.updateIssue(issue);

            // A failed save ends this Completable with its error.
            projectsPersistenceService.updateProject(project).blockingAwait();

            issueSubject.onNext(issue);

        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable clearIssueDrawings(int imageIndex) {
        return Completable.fromAction(() -> { // create completable and call passed in fun
            if(issue == null)
                return;

            // Same index rule as saveDrawingsToIssue: out of range skips the edit but the project
            // is still saved.
            if (issue.getImagesAndAnnotations().size() > imageIndex) {
                ImageAndAnnotation imageAndAnnotation = issue.getImagesAndAnnotations().get(imageIndex);
                if (imageAndAnnotation.getAnnotations() != null) {
                    imageAndAnnotation.setAnnotations(new ArrayList<ImageDrawing>());
                }

                // Runs even when the annotations were already null, so a stale annotated file is
                // still removed.
                deleteAnnotatedImage(imageAndAnnotation.getImageFilename());
            }

            project.updateIssue(issue);
            projectsPersistenceService.updateProject(project).blockingAwait();
            issueSubject.onNext(issue);
        })
        .subscribeOn(Schedulers.io())   // move to io thread
        .observeOn(AndroidSchedulers.mainThread()); // then get called and update UI
    }

    /**
     * Only the last path segment is kept, so "a/b/photo.jpg" removes
     * issue_images/photo.jpg.annotated under the app files directory; a null name or a missing
     * file does nothing.
     */
    private void deleteAnnotatedImage(String imageFilename) {

        if (imageFilename != null) {

            String[] splitFilename = imageFilename.split("/");
            String filename = splitFilename[splitFilename.length - 1];

            File dir = new File(SnagListApp.getInstance().getFilesDir() + "/issue_images/");
            File fileToDelete = new File(dir,  filename + ".annotated");
            if (fileToDelete.exists()) {
                fileToDelete.delete();
            }
        }
    }

}
