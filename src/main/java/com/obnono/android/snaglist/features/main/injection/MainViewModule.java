/*
 * Dagger module for the main screen that supplies the view passed to its constructor and binds the
 * interactor and presenter interfaces to concrete classes, which Dagger builds through their
 * injectable constructors.
 */
package com.obnono.android.snaglist.features.main.injection;

import com.obnono.android.snaglist.features.main.MainView;
import com.obnono.android.snaglist.features.main.interactor.MainViewInteractor;
import com.obnono.android.snaglist.features.main.presenter.MainViewPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MainViewModule {

    private MainView.View view;

    public MainViewModule(MainView.View view) {
        this.view = view;
    }

    @Provides
    public MainView.View provideView() { return this.view; }

    @Provides
    public MainView.Interactor provideInteractor(MainViewInteractor interactor) { return interactor; }

    @Provides
    public MainView.Presenter providePresenter(MainViewPresenter presenter) { return presenter; }
}
