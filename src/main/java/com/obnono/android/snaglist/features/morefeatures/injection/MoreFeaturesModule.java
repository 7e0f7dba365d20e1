/*
 * Supplies one MoreFeaturesFragment's graph. The view and the wrapper view are passed in at
 * construction and returned as given. The interactor and presenter interfaces are bound to their
 * concrete classes, which the component must itself be able to construct.
 */
package com.obnono.android.snaglist.features.morefeatures.injection;

import com.obnono.android.snaglist.features.more.MoreWrapper;
import com.obnono.android.snaglist.features.morefeatures.MoreFeatures;
import com.obnono.android.snaglist.features.morefeatures.interactor.MoreFeaturesInteractor;
import com.obnono.android.snaglist.features.morefeatures.presenter.MoreFeaturesPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * The purpose of this class is to provide the components required for the MoreFeaturesFragment to function
 */
@Module
public class MoreFeaturesModule {

    private MoreFeatures.View view;
    private MoreWrapper.View wrapperView;

    /**
     * Neither argument may be null: the factories for provideView and provideWrapperView throw
     * NullPointerException when these methods return null.
     */
    public MoreFeaturesModule(MoreFeatures.View view, MoreWrapper.View wrapperView) {
        this.view = view;
        this.wrapperView = wrapperView;
    }

    @Provides
    public MoreFeatures.View provideView() {
        return view;
    }

    @Provides
    public MoreWrapper.View provideWrapperView() {
        return wrapperView;
    }

    @Provides
    public MoreFeatures.Interactor provideInteractor(MoreFeaturesInteractor interactor) {
        // Only an interface-to-class binding; the instance comes from whatever binding the graph
        // has for MoreFeaturesInteractor.
        return interactor;
    }

    @Provides
    public MoreFeatures.Presenter providePresenter(MoreFeaturesPresenter presenter) {
        return presenter;
    }

}
