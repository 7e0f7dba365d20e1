/*
 * Main activity that hosts a bottom navigation bar above a content area showing one feature
 * fragment at a time. On creation it binds views, injects itself through a MainViewModule wrapping
 * itself, and lets the presenter choose the first tab. Menu taps become NavigationItem values
 * handed to the presenter, which calls back showProjects, showSettings or showMoreFeatures. Those
 * replace the fragment and record it in currentFragment, which back handling and getCurrentSubView
 * read.
 */
package com.obnono.android.snaglist.features.main.view;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.SnagListFeature;
import com.obnono.android.snaglist.features.common.view.BaseActivity;
import com.obnono.android.snaglist.features.main.MainView;
import com.obnono.android.snaglist.features.main.injection.MainViewModule;
import com.obnono.android.snaglist.features.main.model.NavigationItem;
import com.obnono.android.snaglist.features.more.view.MoreWrapperFragment;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;
import com.obnono.android.snaglist.features.projects.wrapper.view.ProjectsWrapperFragment;
import com.obnono.android.snaglist.features.settings.view.SettingsFragment;
import com.obnono.android.snaglist.services.billing.InAppBillingService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

public class MainSnagListActivity extends BaseActivity implements MainView.View {

    @Inject
    MainView.Presenter presenter;

    @Inject
    InAppBillingService inAppBillingService;

    @BindView(R.id.navigation)
    BottomNavigationView navigationView;

    private SnagListFeature.View currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        ButterKnife.bind(this);
        // Injection must run before presenter.onCreated, because the presenter field stays null
        // until inject fills it.
        this.injectDependencies();

        presenter.onCreated();

        // Returning true tells BottomNavigationView to show the tapped item as selected.
        navigationView.setOnNavigationItemSelectedListener(item -> {
            presenter.navigationItemClicked(NavigationItem.getById(item.getItemId()));
            return true;
        });
    }

    @Override
    public void onBackPressed() {
        // While the projects tab is shown, back is handed to that fragment's navigateBack instead
        // of the default handling.
        if (currentFragment instanceof ProjectsWrapper.View){
            ((ProjectsWrapper.View) currentFragment).navigateBack();
        } else {
            super.onBackPressed();
        }
    }

    private void injectDependencies() {
        SnagListApp.getInstance()
                .getApplicationComponent()
                .plus(new MainViewModule(this))
                .inject(this);
    }

    private void loadContent(SnagListFeature.View fragment) {
        // Anything that is not a Fragment is ignored, and currentFragment keeps its old value.
        if(fragment != null && fragment instanceof Fragment){
            currentFragment = fragment;
            // commitNow applies the replace at once, so the new fragment is attached before this
            // method returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, (Fragment)fragment)
                    .commitNow();
        }
    }

    @Override
    public SnagListFeature.View getCurrentSubView() {
        return currentFragment;
    }

    @Override
    public void showProjects(){
        loadContent(new ProjectsWrapperFragment());
    }

    @Override
    public void showSettings() {
        loadContent(new SettingsFragment());
    }

    @Override
    public void showMoreFeatures() {
        loadContent(new MoreWrapperFragment());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on views inflated in
        // this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
