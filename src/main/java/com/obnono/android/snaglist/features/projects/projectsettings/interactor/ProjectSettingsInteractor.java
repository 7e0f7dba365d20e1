/*
 * Loads one project, keeps it as the screen's working copy, and writes form and image edits back
 * to storage. getProjectDetails stores the loaded project in a field, creates a BehaviorSubject
 * seeded with it, and returns that subject. saveProject and updateProjectImage share both fields:
 * they change that same object, persist it, and push it through the subject so the current
 * subscriber sees the change. They can only act once a load has emitted. Each returned stream does
 * its work on the io scheduler and delivers on the main thread.
 */
package com.obnono.android.snaglist.features.projects.projectsettings.interactor;

import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.interactor.InteractorTemplate;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.features.projects.projectsettings.ProjectSettings;
import com.obnono.android.snaglist.services.images.ImageLoadingService;
import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;
import com.obnono.android.snaglist.util.IOUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.IOException;
import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

public class ProjectSettingsInteractor extends InteractorTemplate implements ProjectSettings.Interactor {

    private ProjectsPersistenceService projectsPersistenceService;
    private ImageLoadingService imageLoadingService;
    /**
     * Working copy that is replaced on each load. saveProject and updateProjectImage set its
     * fields in place rather than building a new Project.
     */
    private Project project;
    /**
     * Seeded with the project on each load and handed to the subscriber, so later onNext calls
     * from the update methods re-emit the edited project to it. Nothing here completes it, so the
     * stream stays open until the subscriber disposes.
     */
    private BehaviorSubject<Project> projectSubject;

    @Inject
    public ProjectSettingsInteractor(ProjectsPersistenceService projectsPersistenceService, ImageLoadingService imageLoadingService) {
        this.projectsPersistenceService = projectsPersistenceService;
        this.imageLoadingService = imageLoadingService;
    }

    @Override
    public Completable saveProject(
            String title, String ref, String clientName, Date date, String comments) {
        // project and projectSubject are only assigned by getProjectDetails. Until its load has
        // emitted there is nothing to save, and the form is left unsaved.
        return Completable.fromAction(
                () -> {
                    if (project == null)
                        return;
                    // Slashes in the title become dashes, so "Block A/B" is stored as "Block A-B".
                    project.setTitle(title.replaceAll("/", "-"));
                    project.setReference(ref);
                    project.setClientName(clientName);
                    project.setDate(date);
                    project.setComments(comments);
                    // The persistence Completable is subscribed with no callbacks, so its outcome
                    // does not feed into the Completable returned here.
                    projectsPersistenceService.updateProject(project).subscribe();
                    // Re-emits the edited project on the subject created by getProjectDetails.
                    projectSubject.onNext(project);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Project> getProjectDetails(UUID id) {
        return projectsPersistenceService
                .getProjectById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .flatMap(
                        p -> {
                            project = p;
                            // A fresh subject is made on every load. A second getProjectDetails
                            // call leaves earlier subscribers on the old subject, and the update
                            // methods notify only the newest one.
                            projectSubject = BehaviorSubject.createDefault(project);
                            return projectSubject;
                        });
    }

    @Override
    public Completable updateProjectImage(String imagePath) {
        return Completable.fromAction(
                () -> {
                    // An IOException from saving aborts the action before the project is touched
                    // and reaches the subscriber as an error.
                    String pathToSavedImage = saveImageToInternalMemory(imagePath, project);
                    project.setImagePath(pathToSavedImage);
                    projectsPersistenceService.updateProject(project).subscribe();
                    projectSubject.onNext(project);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private String saveImageToInternalMemory(String imagePathFromSystemGalleryOrCamera, Project project)
            throws IOException {
        // A null path comes from the remove-photo action. The stored image is deleted, and
        // returning null clears the project's image path.
        if (imagePathFromSystemGalleryOrCamera == null) {
            IOUtil.deleteFile(project.getImagePath());
            return null;
        }
        // For a project with id X the file is <filesDir>/project-images/X. The name depends only
        // on the id, so every image chosen for one project targets the same path.
        String path = SnagListApp.getInstance()
                            .getFilesDir()
                            + "/project-images/" + project.getId().toString();


        // Writes a resized copy of the picked image to that path, which the caller then stores on
        // the project.
        imageLoadingService.saveResizedImageToInternalMemory(imagePathFromSystemGalleryOrCamera,
                path, 100);

        return path;
    }
}
