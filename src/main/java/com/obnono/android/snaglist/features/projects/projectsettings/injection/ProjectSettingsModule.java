/*
 * Provides the project settings screen's bindings to Dagger. Each module instance carries one pair
 * of views, so the subcomponent built from it always hands out those same two objects. The
 * interactor and presenter come from whatever Dagger builds for their concrete classes.
 */
package com.obnono.android.snaglist.features.projects.projectsettings.injection;

import com.obnono.android.snaglist.features.projects.projectsettings.ProjectSettings;
import com.obnono.android.snaglist.features.projects.projectsettings.interactor.ProjectSettingsInteractor;
import com.obnono.android.snaglist.features.projects.projectsettings.presenter.ProjectSettingsPresenter;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.Module;
import dagger.Provides;

/**
 * Both views come in through the constructor because Dagger cannot create them. The interactor and
 * presenter bindings map interfaces onto injectable implementations.
 */
@Module
public class ProjectSettingsModule {

    /**
     * Stored as given; a null is only noticed when a factory requests it, and then it throws
     * NullPointerException.
     */
    private ProjectSettings.View view;
    private ProjectsWrapper.View wrapperView;

    public ProjectSettingsModule(ProjectSettings.View view, ProjectsWrapper.View wrapperView) {
        this.view = view;
        this.wrapperView = wrapperView;
    }

    @Provides
    public ProjectSettings.View provideView() {
        return view;
    }

    @Provides
    public ProjectsWrapper.View provideWrapperView() {
        return wrapperView;
    }

    /**
     * Returning the argument binds the interface to whatever Dagger builds for
     * ProjectSettingsInteractor.
     */
    @Provides
    public ProjectSettings.Interactor provideInteractor(ProjectSettingsInteractor interactor) {
        return interactor;
    }

    /**
     * Dagger must be able to build ProjectSettingsPresenter itself, or the component does not
     * compile.
     */
    @Provides
    public ProjectSettings.Presenter providePresenter(ProjectSettingsPresenter presenter) {
        return presenter;
    }

}
