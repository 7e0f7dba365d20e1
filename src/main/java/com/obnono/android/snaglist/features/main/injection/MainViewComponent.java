/*
 * Dagger subcomponent that uses MainViewModule's bindings to fill the injected fields of the main
 * activity.
 */
package com.obnono.android.snaglist.features.main.injection;

import com.obnono.android.snaglist.features.main.view.MainSnagListActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {MainViewModule.class})
public interface MainViewComponent {
    void inject(MainSnagListActivity mainSnagListActivity);
}
