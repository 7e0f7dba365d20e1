/*
 * A Dagger module for the project details screen. It hands out the details view and the wrapper
 * view that were passed to its constructor. It also binds the Interactor and Presenter interfaces
 * to concrete classes, which Dagger constructs and passes in.
 */
package com.obnono.android.snaglist.features.projects.details.injection;

import com.obnono.android.snaglist.features.projects.details.ProjectDetails;
import com.obnono.android.snaglist.features.projects.details.interactor.ProjectDetailsInteractor;
import com.obnono.android.snaglist.features.projects.details.presenter.ProjectDetailsPresenter;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.Provides;

@dagger.Module
public class ProjectDetailsModule {

    /**
     * Kept for the module's lifetime, so every request for the view yields this same instance.
     */
    private final ProjectDetails.View view;
    private final ProjectsWrapper.View wrapperView;

    public ProjectDetailsModule(ProjectDetails.View view, ProjectsWrapper.View wrapperView) {
        this.view = view;
        this.wrapperView = wrapperView;
    }

    @Provides
    public ProjectDetails.View provideView() {
        return view;
    }
    @Provides
    public ProjectsWrapper.View provideWrapperView() {
        return wrapperView;
    }

    /**
     * Dagger builds the ProjectDetailsInteractor argument. This method only exposes that object
     * under the interface type.
     */
    @Provides
    public ProjectDetails.Interactor provideInteractor(ProjectDetailsInteractor interactor) {
        return interactor;
    }

    @Provides
    public ProjectDetails.Presenter providePresenter(ProjectDetailsPresenter presenter) {
        return presenter;
    }
}
