/*
 * Declares the three roles of a project details screen. A View shows a project's issues, its
 * title, edit state and dialogs. A Presenter receives the user's actions and lifecycle events. An
 * Interactor reads and changes the stored project and its issues. Interactor reads return an
 * Observable or a Single, writes return a Completable, and only loadUserDefaults returns its value
 * directly.
 */
package com.obnono.android.snaglist.features.projects.details;

import com.obnono.android.snaglist.features.common.SnagListFeature;
import com.obnono.android.snaglist.features.export.Point;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;
import com.nguyenhoanglam.imagepicker.model.Image;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

public interface ProjectDetails {
    interface View extends SnagListFeature.View {
        void showListOfIssues(List<Issue> issues);

        void setTitle(String title);

        void setIsImageCrop(boolean isImageCrop);

        void showEditIssuesState(boolean showEditButton);

        /**
         * Used together with scrollToPosition, this lets a caller read the list position that is
         * currently shown and move back to a position later.
         */
        int getCurrentlyShownPosition();

        void scrollToPosition(int position);

        void showProjectCompleteDialog(Project project);

        void showImagePicker(boolean showNativeImagePicker);
    }

    interface Presenter {
        void onCreated(UUID projectId);

        void onAddIssueClicked();

        void onIssueClicked(Issue issue);

        void onPrintProjectClicked();

        void onEditIssuesClicked(boolean isEditState);

        void onIssuesReordered(List<Issue> issues);

        void onDeleteIssueClicked(Issue issue);

        void onProjectCompleteClicked();

        void viewWillPause();

        void onAddMultipleIssuesClicked();

        /**
         * Carries the signer's name, the signature image path, the signature strokes as lists of
         * points, and whether to mark the project complete. The Interactor's
         * updateProjectCompletion takes the same values except the stroke list.
         */
        void completionDialogDismissed(String completedBy,
                                       String signatureImagePath,
                                       List<List<Point>> signaturePaths,
                                       boolean markProjectComplete);

        /**
         * The caller supplies the output stream. The Interactor's exportProject takes a Project
         * rather than an id, and loadProjectDetails can supply one from the id.
         */
        void projectExportRequested(UUID projectId, OutputStream projectOutputStream);

        void onMultipleImagesSelected(List<Image> images);

        void onProjectSettingsClicked();

        void onBackClicked();
    }

    interface Interactor {
        /**
         * Typed as an Observable, so it may emit the issue list more than once. The other loaders
         * here return a Single, which yields one value.
         */
        Observable<List<Issue>> getObservableOfProjectIssues(UUID projectId);

        Single<Issue> createIssueForProject(Issue issue);

        Single<Project> loadProjectDetails(UUID projectId);

        Completable updateIssuesOrdering(List<Issue> issues);

        Completable deleteIssueForProject(Issue issue);

        Completable updateProjectCompletion(String completedBy,
                                            String signatureImagePath,
                                            boolean markProjectComplete);

        Completable exportProject(Project project, OutputStream projectOutputStream);

        Completable createMultipleIssuesForImages(List<Image> images);

        /**
         * Returns its value directly instead of through an Rx type, so it runs on the calling
         * thread.
         */
        UserDefaults loadUserDefaults();
    }
}
