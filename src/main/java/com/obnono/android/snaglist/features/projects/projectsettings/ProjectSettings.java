/*
 * Groups the view, presenter and interactor contracts of the project settings screen as nested
 * interfaces, so one import brings in all three.
 */
package com.obnono.android.snaglist.features.projects.projectsettings;

import com.obnono.android.snaglist.features.common.SnagListFeature;
import com.obnono.android.snaglist.features.projects.model.Project;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Date;
import java.util.UUID;

/**
 * Contract for the project settings screen: the view shows one project, the presenter receives
 * user actions, and the interactor loads and saves the project.
 */
public interface ProjectSettings {

    /**
     * Extending SnagListFeature.View means any settings view must also meet that shared contract.
     */
    interface View extends SnagListFeature.View {
        void fillProjectInformation(Project project);
    }

    interface Presenter {
        void onCreated(UUID projectId);

        void viewWillPause(Project project);

        void onProjectImageSelected(String projectImagePath);

        void onBackClicked();
    }

    interface Interactor {
        /**
         * Neither saveProject nor updateProjectImage takes a project id, so which project they
         * change is up to the implementation.
         */
        Completable saveProject(String title, String ref, String clientName, Date date, String comments);

        Observable<Project> getProjectDetails(UUID id);

        Completable updateProjectImage(String imagePath);
    }
}
