/*
 * Declares the three roles and their reactive return types. Saves complete without a value,
 * details arrive as a stream of Issue, and user defaults arrive as a single value.
 */
package com.obnono.android.snaglist.features.projects.issuedetails;

import com.obnono.android.snaglist.features.common.SnagListFeature;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.UUID;

/**
 * Contract for the issue details screen: the view shows one issue, the presenter receives user
 * actions, and the interactor loads and saves the issue.
 */
public interface IssueDetails {

    interface View extends SnagListFeature.View {
        void fillIssueInformation(Issue issue, boolean openKeyboardToTitle, boolean showImagePicker, boolean imageCrop);
    }

    interface Presenter {
        void onCreated(UUID issueId, UUID projectId, boolean openImageWithoutInstructions);

        void viewWillPause(Issue issue);

        void onIssueImageSelected(int position, String imagePath);

        void onBackClicked(Issue issue);

        void onAnnotateImageSelected(int position);
    }

    interface Interactor {
        /**
         * Takes no issue id, so the implementation decides which issue is updated.
         */
        Completable updateIssue(String title, String assignedTo, String comments, boolean isCompleted);

        /**
         * Typed as Observable, so it may emit more than one Issue over its life.
         */
        Observable<Issue> getIssueDetails(UUID issueId, UUID projectId);

        Completable updateIssueImage(int position, String imagePath);

        Single<UserDefaults> loadUserDefaults();
    }
}
