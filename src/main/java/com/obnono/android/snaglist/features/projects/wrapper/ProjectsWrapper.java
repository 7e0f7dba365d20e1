/*
 * Declares the contract for the screen that hosts the project screens. Its Interactor and
 * Presenter are empty. Its View goes back, or opens project details, project settings, printing
 * preview, issue details or image manipulation for a given model object.
 */
package com.obnono.android.snaglist.features.projects.wrapper;

import com.obnono.android.snaglist.features.common.SnagListFeature;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.model.Project;

public interface ProjectsWrapper {

    interface Interactor {

    }

    interface View extends SnagListFeature.View {

        void navigateBack();

        void showProjectDetails(Project project);

        void showProjectSettings(Project project);

        void showPrintingPreview(Project project);

        void showIssueDetails(Issue issue, boolean showCommentInputAutomatically);

        void showImageManipulation(Issue selectedIssue, int selectedImagePosition, boolean shouldCenterCrop);

    }

    interface Presenter {

    }

}
