/*
 * Main-screen interactor that adds nothing to InteractorTemplate and gives the presenter an
 * injectable MainView.Interactor.
 */
package com.obnono.android.snaglist.features.main.interactor;

import com.obnono.android.snaglist.features.common.interactor.InteractorTemplate;
import com.obnono.android.snaglist.features.main.MainView;

import javax.inject.Inject;

public class MainViewInteractor extends InteractorTemplate implements MainView.Interactor {

    @Inject
    public MainViewInteractor() { }
}
