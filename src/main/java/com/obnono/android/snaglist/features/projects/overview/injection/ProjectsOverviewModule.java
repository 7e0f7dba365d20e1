/*
 * Dagger module that keeps the view and wrapper view passed to its constructor and binds the
 * overview interfaces to concrete classes. The two views are handed back as given, while the
 * interactor and presenter methods let Dagger build the concrete types and return them under their
 * interface types.
 */
package com.obnono.android.snaglist.features.projects.overview.injection;

import com.obnono.android.snaglist.features.projects.overview.ProjectsOverview;
import com.obnono.android.snaglist.features.projects.overview.interactor.ProjectsOverviewInteractor;
import com.obnono.android.snaglist.features.projects.overview.presenter.ProjectsOverviewPresenter;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.Module;
import dagger.Provides;

@Module
public class ProjectsOverviewModule {

    private ProjectsOverview.View view;
    private ProjectsWrapper.View wrapperView;

    /**
     * Null views are stored without complaint; the failure comes only when a generated factory's
     * non-null check runs.
     */
    public ProjectsOverviewModule(ProjectsOverview.View view, ProjectsWrapper.View wrapperView) {
        this.view = view;
        this.wrapperView = wrapperView;
    }

    @Provides
    public ProjectsOverview.View provideView() {
        return view;
    }

    @Provides
    public ProjectsWrapper.View provideWrapperView() {
        return wrapperView;
    }

    @Provides
    public ProjectsOverview.Interactor provideInteractor(ProjectsOverviewInteractor interactor) {
        return interactor;
    }

    @Provides
    public ProjectsOverview.Presenter providePresenter(ProjectsOverviewPresenter presenter) {
        return presenter;
    }
}
