/*
 * Drives the projects overview screen. It listens to the interactor's projects stream while the
 * view is visible, appends a placeholder tile used for adding projects, and turns view clicks into
 * interactor calls or view changes. onCreated subscribes and viewWillPause disposes; the fragment
 * calls them from onResume and onPause, so list updates only arrive between those two calls.
 */
package com.obnono.android.snaglist.features.projects.overview.presenter;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.presenter.PresenterTemplate;
import com.obnono.android.snaglist.features.projects.model.EmptyProject;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.features.projects.overview.ProjectsOverview;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import io.reactivex.observers.DisposableObserver;

import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

public class ProjectsOverviewPresenter extends PresenterTemplate<ProjectsOverview.View, ProjectsOverview.Interactor>
        implements ProjectsOverview.Presenter {

    /**
     * Parent screen's view, used to open the details of a clicked project.
     */
    private ProjectsWrapper.View wrapperView;

    /**
     * Shared by onCreated and viewWillPause. A disposed observer cannot be reused, so onCreated
     * builds a new one after each pause.
     */
    private DisposableObserver<List<Project>> disposableObserver;

    @Inject
    public ProjectsOverviewPresenter(ProjectsOverview.View view, ProjectsOverview.Interactor interactor, ProjectsWrapper.View wrapperView) {
        super(view, interactor);
        this.wrapperView = wrapperView;
    }

    /**
     * Method to work with our view whenever it is created.
     */
    @Override
    public void onCreated() {

        if ( disposableObserver == null || disposableObserver.isDisposed()) {
            disposableObserver = new DisposableObserver<List<Project>>() {
                @Override
                public void onNext(List<Project> value) {
                    // The isEmpty test comes first, so isEmptyProjectMissing never indexes an
                    // empty list. Checking the last entry keeps a re-emitted list from getting a
                    // second placeholder. The emitted list itself is modified.
                    if ( value.isEmpty() || isEmptyProjectMissing(value)) {
                        value.add(new EmptyProject());
                    }

                    view.showListOfProjects(value);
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
        interactor.getProjectsUpdatedObservable().subscribe(disposableObserver);
    }

    @Override
    public void viewWillPause() {
        // Expects onCreated to have run first, since the observer is only created there.
        disposableObserver.dispose();
    }

    // True when the last entry is not yet the placeholder project
    private boolean isEmptyProjectMissing(List<Project> projects){
        return !(projects.get(projects.size()-1) instanceof EmptyProject);
    }

    @Override
    public void onProjectClicked(Project clickedProject) {
        // The placeholder tile appended in onNext opens the create dialog instead of project
        // details.
        if ( clickedProject instanceof EmptyProject) {
            view.showAddNewProjectDialog();
        } else {
            wrapperView.showProjectDetails(clickedProject);
        }
    }

    @Override
    public void onCreateNewProjectClicked(String title) {
        interactor.
                createNewProject(title).
                subscribe(() -> { }, this::onError);
    }

    @Override
    public void onDeleteProjectClicked(Project project) {
        // The fifth argument runs on confirm: it starts the deletion and sends failures to
        // onError. The last one, for cancel, does nothing. Both return null to fit the callback
        // type.
        view.showMessage(SnagListApp.getInstance().getString(R.string.delete_project_title),
                SnagListApp.getInstance().getString(R.string.delete_project_message),
                SnagListApp.getInstance().getString(R.string.delete),
                SnagListApp.getInstance().getString(R.string.cancel),
                () -> { interactor.deleteProject(project).subscribe(() -> { }, this::onError); return null; }, () -> null);
    }

    @Override
    public void onAddProjectIconClicked() {
        view.showAddNewProjectDialog();
    }

    @Override
    public void onEditProjectsClicked() {
        view.showEditState(true);
    }

    @Override
    public void onDoneEditingProjectsClicked() {
        view.showEditState(false);
    }

    @Override
    public void onImportProjectClicked() {
        view.showExternalStorageFilePicker();
    }

    @Override
    public void onImportProjectFileSelected(String filename, InputStream inputStream) {
        // Nothing happens on completion. Import errors go to the template's onError.
        interactor.
                importProject(filename, inputStream).
                subscribe(() -> {

                }, this::onError);
    }
}
