/*
 * Root Dagger component for the app, built from ApplicationModule, whose @Singleton bindings it
 * keeps as one instance per component. Feature screens do not build a graph from scratch: each
 * plus method takes that feature's module and returns a child component that combines the module
 * with the application-wide bindings. The inject methods cover objects that already exist before
 * Dagger sees them, namely the application object and two list adapters, and fill their injectable
 * fields on request.
 */
package com.obnono.android.snaglist.features.common.injection;

import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.imagemanipulation.injection.ImageManipulationComponent;
import com.obnono.android.snaglist.features.imagemanipulation.injection.ImageManipulationModule;
import com.obnono.android.snaglist.features.main.injection.MainViewComponent;
import com.obnono.android.snaglist.features.main.injection.MainViewModule;
import com.obnono.android.snaglist.features.more.cancelsubscription.injection.CancelSubscriptionComponent;
import com.obnono.android.snaglist.features.more.cancelsubscription.injection.CancelSubscriptionModule;
import com.obnono.android.snaglist.features.morefeatures.injection.MoreFeaturesComponent;
import com.obnono.android.snaglist.features.morefeatures.injection.MoreFeaturesModule;
import com.obnono.android.snaglist.features.printing.injection.PrintingPreviewComponent;
import com.obnono.android.snaglist.features.printing.injection.PrintingPreviewModule;
import com.obnono.android.snaglist.features.projects.details.injection.ProjectDetailsComponent;
import com.obnono.android.snaglist.features.projects.details.injection.ProjectDetailsModule;
import com.obnono.android.snaglist.features.projects.details.view.adapter.IssuesAdapter;
import com.obnono.android.snaglist.features.projects.issuedetails.injection.IssueDetailsComponent;
import com.obnono.android.snaglist.features.projects.issuedetails.injection.IssueDetailsModule;
import com.obnono.android.snaglist.features.projects.overview.injection.ProjectsOverviewComponent;
import com.obnono.android.snaglist.features.projects.overview.injection.ProjectsOverviewModule;
import com.obnono.android.snaglist.features.projects.overview.view.adapter.ProjectsGridAdapter;
import com.obnono.android.snaglist.features.projects.projectsettings.injection.ProjectSettingsComponent;
import com.obnono.android.snaglist.features.projects.projectsettings.injection.ProjectSettingsModule;
import com.obnono.android.snaglist.features.settings.injection.SettingsComponent;
import com.obnono.android.snaglist.features.settings.injection.SettingsModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {
    // Member injection for the running application object; its injected reference fields stay null
    // until this call runs.
    void inject(SnagListApp snagListApp);

    // Every child component made through these methods can draw on the parent's singletons, so a
    // service shared by several screens stays a single instance.
    MainViewComponent plus(MainViewModule mainViewModule);

    ProjectsOverviewComponent plus(ProjectsOverviewModule projectsOverviewModule);

    ProjectDetailsComponent plus(ProjectDetailsModule projectDetailsModule);

    IssueDetailsComponent plus(IssueDetailsModule issueDetailsModule);

    CancelSubscriptionComponent plus(CancelSubscriptionModule cancelSubscriptionModule);

    ImageManipulationComponent plus(ImageManipulationModule imageManipulationModule);

    MoreFeaturesComponent plus(MoreFeaturesModule moreFeaturesModule);

    SettingsComponent plus(SettingsModule settingsModule);

    PrintingPreviewComponent plus(PrintingPreviewModule printingPreviewModule);

    ProjectSettingsComponent plus(ProjectSettingsModule projectSettingsModule);

    // Member injection for an adapter instance made outside Dagger; its injected fields are filled
    // only once this method has run on it.
    void inject(IssuesAdapter adapter);

    void inject(ProjectsGridAdapter adapter);
}
