/*
 * Declares the contract for the image manipulation screen, where the view displays one image of an
 * issue. The presenter reacts to creation and to back or clear actions, and receives the current
 * drawings when the view pauses. The interactor loads issue details as an Observable and saves or
 * clears the drawings for an image index as Completables.
 */
package com.obnono.android.snaglist.features.imagemanipulation;

import com.obnono.android.snaglist.features.common.SnagListFeature;
import com.obnono.android.snaglist.features.imagemanipulation.model.ImageDrawing;
import com.obnono.android.snaglist.features.projects.model.Issue;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.UUID;

public interface ImageManipulation {

    interface View extends SnagListFeature.View {
        void showIssueImage(Issue issue, int imageIndex, boolean shouldCenterCrop);
    }

    interface Presenter {
        /**
         * shouldCenterCrop is forwarded to showIssueImage. imageIndex selects one of the issue's images.
         */
        void onCreated(UUID projectId, UUID issueId, int imageIndex, boolean shouldCenterCrop);
        void onBackClicked();
        void onClearDrawingsClicked();
        void viewWillPause(List<ImageDrawing> imageDrawings);
    }

    interface Interactor {
        Observable<Issue> getIssueDetails(UUID projectIdentifier, UUID issueIdentifier);
        Completable saveDrawingsToIssue(List<ImageDrawing> imageDrawings, int imageIndex);
        Completable clearIssueDrawings(int imageIndex);
    }
}
