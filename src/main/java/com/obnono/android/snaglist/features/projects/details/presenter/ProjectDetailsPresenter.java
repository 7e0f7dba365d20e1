/*
 * Drives the project details screen. It loads the project and user defaults through the
 * interactor, subscribes a list observer to the interactor's issue stream, and turns screen events
 * into interactor writes or navigation on the wrapper view. The loaded project is kept in a field
 * that print, settings, completion and export read. viewWillPause disposes the observer and saves
 * the scroll position; onCreated builds a new observer and resubscribes, and each list it receives
 * scrolls back to that position. Most writes ignore success and send errors to onError, while
 * changed lists arrive through the issue stream.
 */
package com.obnono.android.snaglist.features.projects.details.presenter;

import android.content.res.Resources;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.features.common.presenter.PresenterTemplate;
import com.obnono.android.snaglist.features.export.Point;
import com.obnono.android.snaglist.features.projects.details.ProjectDetails;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;
import com.nguyenhoanglam.imagepicker.model.Image;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ProjectDetailsPresenter extends PresenterTemplate<ProjectDetails.View, ProjectDetails.Interactor>
        implements ProjectDetails.Presenter {

    /**
     * Delay in milliseconds before issues are created from picked images.
     */
    private static final long WAIT_PERIOD = 500;
    /**
     * Delay in milliseconds before onCreated subscribes to the issue stream.
     */
    private static final long WAIT_PERIOD_SHORT = 200;

    private ProjectsWrapper.View wrapperView;
    private Resources resources;
    private Project project;
    private DisposableObserver<List<Issue>> issuesObserver;
    /**
     * Holds -1 until the first pause; after that it holds the position saved in viewWillPause,
     * which is passed to scrollToPosition on each new list.
     */
    private int shownPosition = -1;

    @Inject
    public ProjectDetailsPresenter(ProjectDetails.View projectDetailsView, ProjectDetails.Interactor interactor, ProjectsWrapper.View wrapperView, Resources resources) {
        super(projectDetailsView, interactor);
        this.wrapperView = wrapperView;
        this.resources = resources;
    }

    @Override
    public void onCreated(UUID id) {
        // If loading fails, the error is shown and project stays null for the handlers that read it
        // later.
        interactor.loadProjectDetails(id).subscribe((project, throwable) -> {
            if (project != null) {
                this.project = project;
                // Slashes in the title become dashes, so "A/B" shows as "A-B"; only this in-memory
                // copy changes here.
                this.project.setTitle(this.project.getTitle().replaceAll("/", "-"));
                view.setTitle(this.project.getTitle());
            } else {
                onError(throwable);
            }
        });

        UserDefaults defaults = interactor.loadUserDefaults();
        view.setIsImageCrop(defaults.isSaveImageCropSquare());

        // A disposed DisposableObserver cannot be subscribed again, so after viewWillPause a new
        // one is built.
        if (issuesObserver == null || issuesObserver.isDisposed()) {
            issuesObserver = new DisposableObserver<List<Issue>>() {

                @Override
                public void onNext(List<Issue> issueList) {
                    view.showListOfIssues(issueList);
                    view.scrollToPosition(shownPosition);                         // scrollToSavedPos
                }

                @Override
                public void onError(Throwable e) {
                    ProjectDetailsPresenter.this.onError(e);
                }

                @Override
                public void onComplete() {

                }
            };
        }

        // Completable.timer fires on a background scheduler, and the write methods push lists from
        // the io thread, so observeOn moves every list to the main thread before the view is
        // touched.
        Completable.timer(WAIT_PERIOD_SHORT, TimeUnit.MILLISECONDS)
                .subscribe(() -> {
                    interactor.getObservableOfProjectIssues(id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(issuesObserver);
                });
    }

    @Override
    public void viewWillPause() {
        // Needs onCreated to have built the observer first.
        issuesObserver.dispose();
        // Saved so that the first list shown after resuming scrolls back to this position.
        shownPosition = view.getCurrentlyShownPosition();
    }

    @Override
    public void onDeleteIssueClicked(Issue issue) {
        String title = resources.getString(R.string.delete_issue_title);
        String message = resources.getString(R.string.delete_issue_message);
        String okButtonText = resources.getString(R.string.delete);
        String cancelButtonText = resources.getString(R.string.cancel);

        // The delete runs only from the confirm action.
        view.showMessage(title, message, okButtonText, cancelButtonText,
                () -> {
                    // Completion of the delete is not observed; errors go to onError.
                    interactor.deleteIssueForProject(issue).subscribe(() -> { }, this::onError);
                    return null;
                },
                null);
    }

    @Override
    public void onIssueClicked(Issue issue) {
        wrapperView.showIssueDetails(issue, false);
    }

    @Override
    public void onProjectSettingsClicked() {
        wrapperView.showProjectSettings(project);
    }

    @Override
    public void onAddIssueClicked() {
        UserDefaults defaults = interactor.loadUserDefaults();
        view.showImagePicker(defaults.isOpenImagePickerOnCreate());
    }

    @Override
    public void onAddMultipleIssuesClicked() {
        view.showImagePicker(false);
    }

    @Override
    public void onMultipleImagesSelected(List<Image> images) {
        // The new issues reach the view through the issue stream, not through this subscription.
        Completable.timer(WAIT_PERIOD, TimeUnit.MILLISECONDS)
                .subscribe(() -> {
                    interactor.createMultipleIssuesForImages(images).subscribe(() -> { }, this::onError);
                });
    }

    @Override
    public void onPrintProjectClicked() {
        wrapperView.showPrintingPreview(project);
    }

    @Override
    public void onEditIssuesClicked(boolean isCurrentlyEditing) {
        // Flips the edit state: editing becomes not editing, and the reverse.
        view.showEditIssuesState(isCurrentlyEditing == false);
    }

    @Override
    public void onBackClicked() {
        wrapperView.navigateBack();
    }

    @Override
    public void onProjectCompleteClicked() {
        view.showProjectCompleteDialog(project);
    }

    @Override
    public void onIssuesReordered(List<Issue> issues) {
        // The saved order is not sent back through the issue stream.
        interactor.updateIssuesOrdering(issues).subscribe(() -> { }, this::onError);
    }

    @Override
    public void completionDialogDismissed(String auditedBy, String signaturePath, List<List<Point>> signatureLinePoints, boolean isComplete) {
        // Updating the presenter's copy too lets print, settings and export see the new values
        // without a reload.
        project.setCompleted(isComplete);
        project.setAuditedBy(auditedBy);
        project.setSignatureImagePath(signaturePath);
        project.setSignatureLinePoints(signatureLinePoints);
        interactor.updateProjectCompletion(auditedBy, signaturePath, isComplete).subscribe(() -> { }, this::onError);
    }

    @Override
    public void projectExportRequested(UUID projectId, OutputStream outputStream) {
        // Exports the project loaded in onCreated. A failed export shows the error, not the success
        // message.
        interactor.exportProject(project, outputStream).subscribe(
                () -> view.showMessage("Export successful!", "Project has been fully exported to External-Storage"),
                this::onError);
    }
}
