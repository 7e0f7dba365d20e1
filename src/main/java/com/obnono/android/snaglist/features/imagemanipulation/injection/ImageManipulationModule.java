/*
 * Dagger module that supplies the screen's view and wrapper view from instances passed to its
 * constructor. It binds the interactor and presenter interfaces to concrete classes that Dagger
 * constructs itself.
 */
package com.obnono.android.snaglist.features.imagemanipulation.injection;

import com.obnono.android.snaglist.features.imagemanipulation.ImageManipulation;
import com.obnono.android.snaglist.features.imagemanipulation.interactor.ImageManipulationInteractor;
import com.obnono.android.snaglist.features.imagemanipulation.presenter.ImageManipulationPresenter;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.Module;
import dagger.Provides;

@Module
public class ImageManipulationModule {

    private ImageManipulation.View view;
    private ProjectsWrapper.View wrapperView;

    /**
     * Each module instance is tied to the two views given here, so a different view pair needs a
     * new module.
     */
    public ImageManipulationModule(ImageManipulation.View view, ProjectsWrapper.View wrapperView) {
        this.view = view;
        this.wrapperView = wrapperView;
    }

    @Provides
    public ImageManipulation.View provideView() {
        return view;
    }

    @Provides
    public ProjectsWrapper.View provideWrapperView() {
        return wrapperView;
    }

    /**
     * Dagger builds the concrete interactor; this method only exposes it under the interface type.
     */
    @Provides
    public ImageManipulation.Interactor provideInteractor(ImageManipulationInteractor interactor) {
        return interactor;
    }

    @Provides
    public ImageManipulation.Presenter providePresenter(ImageManipulationPresenter presenter) {
        return presenter;
    }

}
