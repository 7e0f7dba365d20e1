/*
 * Supplies the issue details screen's bindings. Two are the views held from construction. The
 * other two bind the interactor and presenter interfaces to concrete classes that Dagger builds.
 */
package com.obnono.android.snaglist.features.projects.issuedetails.injection;

import com.obnono.android.snaglist.features.projects.issuedetails.IssueDetails;
import com.obnono.android.snaglist.features.projects.issuedetails.interactor.IssueDetailsInteractor;
import com.obnono.android.snaglist.features.projects.issuedetails.presenter.IssueDetailsPresenter;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.Module;
import dagger.Provides;

/**
 * Both views come in through the constructor because Dagger cannot create them. The interactor and
 * presenter bindings map interfaces onto injectable implementations.
 */
@Module
public class IssueDetailsModule {

    private IssueDetails.View view;
    private ProjectsWrapper.View wrapperView;

    /**
     * Both views are handed out as given. A null one passes construction and only fails when a
     * generated factory checks it.
     */
    public IssueDetailsModule(IssueDetails.View view, ProjectsWrapper.View wrapperView) {
        this.view = view;
        this.wrapperView = wrapperView;
    }

    @Provides
    public IssueDetails.View provideView() {
        return view;
    }

    @Provides
    public ProjectsWrapper.View provideWrapperView() {
        return wrapperView;
    }

    /**
     * Returning the argument binds the interface to whatever Dagger builds for
     * IssueDetailsInteractor.
     */
    @Provides
    public IssueDetails.Interactor provideInteractor(IssueDetailsInteractor interactor) {
        return interactor;
    }

    /**
     * Same pattern as provideInteractor. No scope is declared here, so whether one presenter is
     * shared comes from the binding of IssueDetailsPresenter.
     */
    @Provides
    public IssueDetails.Presenter providePresenter(IssueDetailsPresenter presenter) {
        return presenter;
    }

}
