/*
 * Loads one issue in the background and passes it to the view to show a single image by index. It
 * then forwards saving and clearing of that image's drawings to the interactor. onCreated must run
 * first, because it sets the index and crop flag that the observer, save and clear calls read.
 * Every failure is shown to the user as an "Error" message.
 */
package com.obnono.android.snaglist.features.imagemanipulation.presenter;

import com.obnono.android.snaglist.features.common.presenter.PresenterTemplate;
import com.obnono.android.snaglist.features.imagemanipulation.ImageManipulation;
import com.obnono.android.snaglist.features.imagemanipulation.model.ImageDrawing;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class ImageManipulationPresenter extends PresenterTemplate<ImageManipulation.View, ImageManipulation.Interactor>
                                        implements ImageManipulation.Presenter{

    /**
     * Position of the image within the issue. It is set in onCreated and reused for showing,
     * saving and clearing.
     */
    int imageIndex;
    private ProjectsWrapper.View wrapperView;
    boolean imageCrop;

    @Inject
    public ImageManipulationPresenter(ImageManipulation.View view, ImageManipulation.Interactor interactor, ProjectsWrapper.View wrapperView) {
        super(view, interactor);
        this.wrapperView = wrapperView;
    }

    @Override public void onCreated(UUID projectUuid, UUID issueUUID, int index, boolean imageCrop) {
        this.imageIndex = index;
        this.imageCrop = imageCrop;
        // The fetch runs on the io scheduler and is observed on the main thread, because onNext
        // touches the view.
        interactor.getIssueDetails(projectUuid, issueUUID)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(issueObserver);
    }

    @Override public void viewWillPause(List<ImageDrawing> imageDrawings) {
        interactor.saveDrawingsToIssue(imageDrawings, imageIndex).subscribe(() -> {}, e -> view.showMessage("Error", e.getMessage()));
    }

    @Override public void onBackClicked() {
        // Disposing first stops a load still in flight from reaching the view after navigating
        // away.
        issueObserver.dispose();
        wrapperView.navigateBack();
    }

    @Override public void onClearDrawingsClicked() {
        interactor.clearIssueDrawings(imageIndex).subscribe(() -> {}, e -> view.showMessage("Error", e.getMessage()));
    }

    /**
     * Single shared observer created with the presenter. onNext passes the issue with the stored
     * index and crop flag, and completion needs no action.
     */
    DisposableObserver<Issue> issueObserver = new DisposableObserver<Issue>() {
        @Override
        public void onNext(Issue issue) {
            view.showIssueImage(issue, imageIndex, imageCrop);
        }

        @Override
        public void onError(Throwable e) {
            view.showMessage("Error", e.getMessage());
        }

        @Override
        public void onComplete() {

        }
    };
}
