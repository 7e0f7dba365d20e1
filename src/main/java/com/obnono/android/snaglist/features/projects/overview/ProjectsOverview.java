/*
 * Declares the contract for the projects overview screen as a view, presenter and interactor. The
 * presenter receives user events and lifecycle calls, the interactor returns RxJava Completables
 * for saving, creating, deleting and importing projects plus an observable of updates, and the
 * view shows the list, edit state, the add dialog and a file picker.
 */
package com.obnono.android.snaglist.features.projects.overview;

import com.obnono.android.snaglist.features.common.SnagListFeature;
import com.obnono.android.snaglist.features.projects.model.Project;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.InputStream;
import java.util.List;

public interface ProjectsOverview {

    interface View extends SnagListFeature.View {

        void showAddNewProjectDialog();

        void showEditState(boolean isEditableModeEnabled);

        void addProjectToList(Project project);

        void removeProjectFromList(Project projectToRemove);
        void showListOfProjects(List<Project> projects);

        void showExternalStorageFilePicker();
    }

    interface Presenter {

        void onProjectClicked(Project project);

        void onAddProjectIconClicked();

        void onEditProjectsClicked();

        void onDoneEditingProjectsClicked();

        void onCreateNewProjectClicked(String name);

        void onDeleteProjectClicked(Project project);

        void onImportProjectClicked();

        /**
         * Takes the picked file's name and an open stream, the same pair that the interactor's
         * importProject accepts.
         */
        void onImportProjectFileSelected(String fileName, InputStream inputStream);

        void viewWillPause();

        void onCreated();
    }

    interface Interactor {
        /**
         * Declared with the raw Observable type, so emitted items carry no element type.
         */
        Observable getProjectsUpdatedObservable();

        Completable saveProject(Project updatedProject);

        Completable createNewProject(String name);

        Completable deleteProject(Project projectToRemove);

        Completable importProject(String fileName, InputStream inputStream);
    }
}
