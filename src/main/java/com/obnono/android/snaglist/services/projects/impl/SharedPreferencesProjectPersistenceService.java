/*
 * Implements the project store on one SharedPreferences entry, mirrored in a BehaviorSubject that
 * is the source of truth while the app runs. Reads parse the subject's current JSON. Writes load
 * the list, change it, save the JSON to preferences and push it into the subject. That push makes
 * every getProjectsUpdatedObservable subscriber emit a freshly parsed list.
 */
package com.obnono.android.snaglist.services.projects.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;
import com.obnono.android.snaglist.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Keeps all projects as one JSON array in SharedPreferences. Projects are read back from the JSON
 * on every call, so callers always get their own copies and never share an instance with the
 * store or with each other.
 */
public class SharedPreferencesProjectPersistenceService implements ProjectsPersistenceService {

    private static final String PREFERENCES_NAME = "projects";
    private static final String PROJECTS_KEY = "projects_json";
    private static final Type PROJECT_LIST_TYPE = new TypeToken<ArrayList<Project>>() {}.getType();

    private final SharedPreferences preferences;

    // Holds the stored JSON; each subscriber maps it to a list of its own.
    private final BehaviorSubject<String> projectsJsonSubject;

    @Inject
    public SharedPreferencesProjectPersistenceService() {
        preferences = SnagListApp.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Preferences are read only once, here; the "[]" default makes an empty store parse as an
        // empty list.
        projectsJsonSubject = BehaviorSubject.createDefault(preferences.getString(PROJECTS_KEY, "[]"));
    }

    @Override
    public Single<Project> getProjectById(UUID projectId) {
        // Reads without the lock, so it sees the last emitted JSON and never a half-made change.
        return Single.fromCallable(() -> {
            for (Project project : loadProjects()) {
                if (project.getId().equals(projectId)) {
                    return project;
                }
            }
            throw new NoSuchElementException("Project not found");
        });
    }

    @Override
    public Completable addNewProject(Project project) {
        return Completable.fromAction(() -> {
            // The lock makes load, change and save one step, so two concurrent adds cannot both
            // start from the same list and drop a project.
            synchronized (this) {
                List<Project> projects = loadProjects();
                projects.add(project);
                saveProjects(projects);
            }
        });
    }

    @Override
    public Completable updateProject(Project project) {
        return Completable.fromAction(() -> {
            synchronized (this) {
                List<Project> projects = loadProjects();
                // indexOf relies on Project.equals. When nothing matches it returns -1, set
                // throws, and the Completable fails with nothing saved.
                projects.set(projects.indexOf(project), project);
                saveProjects(projects);
            }
        });
    }

    @Override
    public Completable deleteProject(Project project) {
        return Completable.fromAction(() -> {
            synchronized (this) {
                List<Project> projects = loadProjects();
                projects.remove(project);
                saveProjects(projects);
            }
        });
    }

    @Override
    public Observable<List<Project>> getProjectsUpdatedObservable() {
        return projectsJsonSubject.map(this::fromJson);
    }

    private List<Project> loadProjects() {
        // Parses the subject's latest value; saveProjects updates it right after the preferences,
        // so it always holds the last saved list.
        return fromJson(projectsJsonSubject.getValue());
    }

    private void saveProjects(List<Project> projects) {
        String json = GsonUtils.GSON.toJson(projects, PROJECT_LIST_TYPE);
        preferences.edit().putString(PROJECTS_KEY, json).apply();
        // Emitted after the preferences edit, so a subscriber reacting to the new list finds it
        // already stored.
        projectsJsonSubject.onNext(json);
    }

    private List<Project> fromJson(String json) {
        return GsonUtils.GSON.fromJson(json, PROJECT_LIST_TYPE);
    }
}
