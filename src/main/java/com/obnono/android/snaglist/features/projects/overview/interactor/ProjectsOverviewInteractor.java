/*
 * Bridges the projects overview screen to project storage and file import. Each operation wraps a
 * persistence or import call in an RxJava Completable or Observable that is subscribed on the io
 * scheduler and delivers results on the Android main thread. The one exception is project
 * creation, which returns the persistence Completable unchanged. The projects stream is also
 * post-processed: projects without their own image path borrow one from their issues before the
 * list reaches the presenter.
 */
package com.obnono.android.snaglist.features.projects.overview.interactor;

import android.text.TextUtils;

import com.obnono.android.snaglist.features.common.interactor.InteractorTemplate;
import com.obnono.android.snaglist.features.export.ExportImportService;
import com.obnono.android.snaglist.features.export.ExternalStorageExportImportService;
import com.obnono.android.snaglist.features.projects.model.ImageAndAnnotation;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.features.projects.overview.ProjectsOverview;
import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

public class ProjectsOverviewInteractor extends InteractorTemplate
        implements ProjectsOverview.Interactor {

    private ProjectsPersistenceService projectsPersistenceService;

    /**
     * Created in the constructor rather than injected, so the factory only has to supply the
     * persistence service.
     */
    private ExportImportService importService;

    @Inject
    public ProjectsOverviewInteractor(ProjectsPersistenceService persistenceService) {
        this.projectsPersistenceService = persistenceService;
        this.importService = new ExternalStorageExportImportService();
    }

    @Override
    public Completable saveProject(Project project) {
        // Nothing runs until subscription. subscribeOn moves that subscription to the io
        // scheduler, and observeOn returns completion or error on the main thread.
        return projectsPersistenceService.
                addNewProject(project).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable getProjectsUpdatedObservable() {
        return projectsPersistenceService.
                getProjectsUpdatedObservable().
                map(projects -> {

                    if ( projects == null) {
                        return projects;
                    }

                    // Projects without an image take the first available issue image
                    projectsLoop:
                    for (Project project : projects) {

                        // Only projects with an empty image path and a non-null issue list are
                        // changed, and the list entries are edited in place. An issue with no
                        // images and annotations offers its own image path, but the search goes
                        // on, so a later issue can replace it. The first non-null annotation entry
                        // with a filename is taken and ends the search for that project. For
                        // issues A (path "a") and B (path "b"), both without annotations, the
                        // project gets "b"; if B instead had an entry named "x", it gets "x".
                        if( TextUtils.isEmpty(project.getImagePath()) && project.getIssueList() != null) {

                            for (Issue issue : project.getIssueList()) {

                                if ( issue.getImagesAndAnnotations().isEmpty()) {
                                    if( !TextUtils.isEmpty(issue.getImagePath())){
                                        project.setImagePath(issue.getImagePath());
                                    }
                                } else {

                                    for (ImageAndAnnotation imageAndAnnotation : issue.getImagesAndAnnotations()) {
                                        if ( imageAndAnnotation != null && !TextUtils.isEmpty(imageAndAnnotation.getImageFilename())) {
                                            project.setImagePath(imageAndAnnotation.getImageFilename());
                                            // Jumps to the next project, skipping this project's
                                            // remaining annotation entries and issues.
                                            continue projectsLoop;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    return projects;
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable deleteProject(Project project) {
        return projectsPersistenceService.
                deleteProject(project).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable createNewProject(String projectName) {
        // The new project gets the given name, the current date, a false flag and an empty list;
        // the other constructor arguments are null.
        Project newProject = new Project(
                projectName,
                null, null, null, null, new Date(), null, null, false,  new ArrayList<>());

        // No schedulers are applied here, so the work runs where the caller subscribes unless the
        // persistence service switches threads itself.
        return projectsPersistenceService.addNewProject(newProject);
    }

    @Override
    public Completable importProject(String fileName, InputStream inputStream) {

        // Import failures fail the Completable, so subscribers' error handlers see them.
        return Completable.fromCallable(() -> {
            try {

                importService.importProject(fileName, inputStream, projectsPersistenceService);

            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
            // A Completable discards the callable's value, so returning normally simply completes
            // it.
            return null;
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }
}
