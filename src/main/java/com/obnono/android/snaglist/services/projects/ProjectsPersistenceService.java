/*
 * Declares the project store the features use: single lookups and writes as RxJava sources, plus a
 * stream that follows the whole list.
 */
package com.obnono.android.snaglist.services.projects;

import com.obnono.android.snaglist.features.projects.model.Project;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.UUID;

/**
 * Stores the projects. Every project handed out is a copy of the stored one, and the writes take
 * effect on the subscribing thread as soon as they are subscribed.
 */
public interface ProjectsPersistenceService {

    /**
     * Emits an error when no stored project has this id.
     */
    Single<Project> getProjectById(UUID projectId);

    Completable addNewProject(Project project);

    /**
     * Replaces the stored project with the same id.
     */
    Completable updateProject(Project project);

    /**
     * In the shared-preferences implementation, deleting a project that isn't stored is not an
     * error; the list is saved unchanged.
     */
    Completable deleteProject(Project project);

    /**
     * Emits the current projects on subscribe and again after every change, each time as a new
     * list.
     */
    Observable<List<Project>> getProjectsUpdatedObservable();
}
