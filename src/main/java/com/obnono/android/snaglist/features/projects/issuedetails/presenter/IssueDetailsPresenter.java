/*
 * Drives the issue details screen: it subscribes to the interactor's issue stream, refills the
 * view with each emitted issue plus the user's image settings, and saves the edited text fields
 * when the screen pauses or the user goes back. Image selections are forwarded to the interactor
 * after a short delay, and each saved image change comes back through the same stream, so the view
 * refills after every image update. The issue from the last emission is kept for opening the
 * annotation screen.
 */
package com.obnono.android.snaglist.features.projects.issuedetails.presenter;

import android.text.TextUtils;

import com.obnono.android.snaglist.features.common.presenter.PresenterTemplate;
import com.obnono.android.snaglist.features.projects.issuedetails.IssueDetails;
import com.obnono.android.snaglist.features.projects.model.ImageAndAnnotation;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class IssueDetailsPresenter extends PresenterTemplate<IssueDetails.View, IssueDetails.Interactor> implements
        IssueDetails.Presenter {

    /**
     * Delay in milliseconds before a selected image is saved
     */
    private static final long WAIT_PERIOD = 500;


    private ProjectsWrapper.View wrapperView;

    /**
     * Last issue received from the stream, after moving any legacy image path into the list; null
     * until the first emission.
     */
    private Issue issue;
    private DisposableObserver<Issue> issueObserver;
    /**
     * Set once the picker-on-create fill has run, so later emissions caused by image updates do
     * not repeat it.
     */
    private boolean imageWasSet = false;



    @Inject
    public IssueDetailsPresenter(IssueDetails.View view, IssueDetails.Interactor interactor, ProjectsWrapper.View wrapperView) {
        super(view, interactor);
        this.wrapperView = wrapperView;
    }

    @Override
    public void onCreated(UUID issueId, UUID projectId, boolean openImageWithoutInstructions) {
        // A new observer is made only when none exists yet or the last one was disposed by
        // viewWillPause or onBackClicked.
        if (issueObserver == null || issueObserver.isDisposed()) {
            issueObserver = new DisposableObserver<Issue>() {

                @Override
                public void onNext(Issue issue) {
                    injectImagePathIfNeeded(issue);
                    IssueDetailsPresenter.this.issue = issue;

                    interactor.loadUserDefaults()
                            .subscribe((userDefaults, throwable) -> {
                                if(userDefaults != null){
                                    Boolean saveImageCropSquare = userDefaults.isSaveImageCropSquare();
                                    if (openImageWithoutInstructions) {
                                        // Example: opened with openImageWithoutInstructions and
                                        // the setting on, the first emission passes false, true;
                                        // later emissions after an image update pass true, false.
                                        if(userDefaults.isOpenImagePickerOnCreate() && !imageWasSet) {
                                            view.fillIssueInformation(issue, false, true, saveImageCropSquare);
                                            imageWasSet = true;
                                        } else{
                                            view.fillIssueInformation(issue, true, false, saveImageCropSquare);
                                        }
                                    } else {
                                        view.fillIssueInformation(issue, false, false, saveImageCropSquare);
                                    }
                                } else {
                                    view.fillIssueInformation(issue, false, false, true);
                                }

                            });
                }

                @Override
                public void onError(Throwable e) {
                    // Reached for the interactor's Issue not found error as well as for load
                    // failures.
                    view.showMessage("Error", e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            };
        }

        interactor.getIssueDetails(issueId, projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(issueObserver);
    }

    @Override
    public void viewWillPause(Issue issue) {
        // Disposed before saving so no later emission refills the paused view.
        issueObserver.dispose();
        // Subscribed without callbacks, so nothing waits for the save to finish.
        updateIssue(issue.getTitle(), issue.getAssignedTo(), issue.getComments(), issue.isIssueComplete()).subscribe();
    }

    @Override
    public void onIssueImageSelected(int position, String imagePath) {
        // A removal (null path) is sent at once; a new image waits WAIT_PERIOD, 500 ms, before the
        // interactor copies and saves it.
        Completable.timer(imagePath == null ? 0 : WAIT_PERIOD, TimeUnit.MILLISECONDS)
                .subscribe(() -> interactor.updateIssueImage(position, imagePath).subscribe());
    }

    @Override
    public void onBackClicked(Issue issue) {
        issueObserver.dispose();
        // Navigation runs only in the completion callback, after the save has finished.
        updateIssue(issue.getTitle(), issue.getAssignedTo(), issue.getComments(), issue.isIssueComplete())
                .subscribe(() -> wrapperView.navigateBack());
    }

    @Override
    public void onAnnotateImageSelected(int position) {
        interactor.loadUserDefaults()
                .subscribe((userDefaults, throwable) -> {
                    // The crop flag stays true when the settings could not be loaded.
                    Boolean cropSquare = true;
                    if (userDefaults != null) {
                        cropSquare = userDefaults.isSaveImageCropSquare();
                    }

                    // Uses the issue from the last emission, which is null if none has arrived
                    // yet.
                    wrapperView.showImageManipulation(issue, position, cropSquare);
                });
    }

    private Completable updateIssue(String title, String assignedTo, String comments, boolean isCompleted) {
        return interactor.updateIssue(title, assignedTo, comments, isCompleted);
    }


    //Moves the old single imagePath into the images list
    private void injectImagePathIfNeeded(Issue issue) {
        // Only the in-memory issue changes: a legacy path with an empty list becomes one entry
        // with id 0, and the interactor clears the legacy field on the next image update.
        if (issue != null) {
            //if imagePath set, but no ImagesAndAnnotations set
            if (issue.getImagesAndAnnotations().isEmpty() &&
                    !TextUtils.isEmpty(issue.getImagePath())) {
                //save the imagePath as the first image of the list
                final ImageAndAnnotation initImgAndAnnotation =
                        new ImageAndAnnotation(0L, issue.getImagePath(),
                                null);
                issue.setImagesAndAnnotations(Arrays.asList(initImgAndAnnotation));
            }
        }
    }





}
