/*
 * Connects the settings view to the interactor. It renders each project the interactor emits,
 * saves the form when the view pauses, forwards image changes after a short delay, and stops
 * listening before navigating back. One observer field is shared by onCreated, viewWillPause and
 * onBackClicked. onCreated has to run first, because the other two dispose that observer.
 */
package com.obnono.android.snaglist.features.projects.projectsettings.presenter;

import com.obnono.android.snaglist.features.common.presenter.PresenterTemplate;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.features.projects.projectsettings.ProjectSettings;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ProjectSettingsPresenter extends
        PresenterTemplate<ProjectSettings.View, ProjectSettings.Interactor> implements
        ProjectSettings.Presenter {
    private ProjectsWrapper.View wrapperView;
    /**
     * Delay in milliseconds before a chosen image is forwarded. Removal, a null path, uses zero
     * instead.
     */
    private static final long WAIT_PERIOD = 500;
    private DisposableObserver<Project> projectObserver;

    @Inject
    public ProjectSettingsPresenter(ProjectSettings.View view, ProjectSettings.Interactor interactor,
                                    ProjectsWrapper.View wrapperView) {
        super(view, interactor);
        this.wrapperView = wrapperView;
    }

    @Override
    public void onCreated(UUID projectId) {
        // Reuses the observer unless none exists yet or a pause or back press has disposed it.
        if (projectObserver == null || projectObserver.isDisposed()) {
            projectObserver = new DisposableObserver<Project>() {
                @Override
                public void onNext(Project p) {
                    view.fillProjectInformation(p);
                }

                @Override
                public void onError(Throwable e) {
                    // Load errors are shown using the exception's message.
                    view.showMessage("Error", e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            };
        }
        interactor.getProjectDetails(projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(projectObserver);
    }


    @Override
    public void viewWillPause(Project project) {
        // Disposed before saving, so the edited project that the interactor re-emits after the
        // save is not rendered into a view that is pausing.
        projectObserver.dispose();
        interactor.saveProject(
                project.getTitle(),
                project.getReference(),
                project.getClientName(),
                project.getDate(),
                project.getComments())
                .subscribe(() -> {}, e -> view.showMessage("Error", e.getMessage()));
    }

    @Override
    public void onProjectImageSelected(String projectImagePath) {
        // Choosing an image waits 500 ms before updateProjectImage runs, while removing (null)
        // waits 0 ms. Completable.timer runs on RxJava's computation scheduler by default.
        Completable.timer((projectImagePath == null ? 0 : WAIT_PERIOD), TimeUnit.MILLISECONDS)
                .subscribe(() ->
                        interactor.updateProjectImage(projectImagePath).subscribe()
                );

    }

    @Override
    public void onBackClicked() {
        // Stops view updates before leaving the screen.
        projectObserver.dispose();
        wrapperView.navigateBack();
    }
}
