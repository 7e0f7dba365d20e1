/*
 * Builds the app-wide Dagger object graph. The nested Builder supplies an ApplicationModule, and
 * initialize wires providers for the context, image loading, billing, settings, project
 * persistence, resources and PDF printing; most are wrapped so that each hands out one cached
 * instance. Each plus method opens a per-screen subcomponent. These are inner classes that read
 * the outer cached providers and, on every inject call, assemble a fresh presenter and interactor
 * from their screen module before writing them into a fragment or activity. The constructor is
 * private, so a component can only come from builder() or create().
 */
package com.obnono.android.snaglist.features.common.injection;

import android.content.Context;
import android.content.res.Resources;

import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.imagemanipulation.ImageManipulation;
import com.obnono.android.snaglist.features.imagemanipulation.injection.ImageManipulationComponent;
import com.obnono.android.snaglist.features.imagemanipulation.injection.ImageManipulationModule;
import com.obnono.android.snaglist.features.imagemanipulation.injection.ImageManipulationModule_ProvideInteractorFactory;
import com.obnono.android.snaglist.features.imagemanipulation.injection.ImageManipulationModule_ProvidePresenterFactory;
import com.obnono.android.snaglist.features.imagemanipulation.injection.ImageManipulationModule_ProvideViewFactory;
import com.obnono.android.snaglist.features.imagemanipulation.injection.ImageManipulationModule_ProvideWrapperViewFactory;
import com.obnono.android.snaglist.features.imagemanipulation.interactor.ImageManipulationInteractor;
import com.obnono.android.snaglist.features.imagemanipulation.presenter.ImageManipulationPresenter;
import com.obnono.android.snaglist.features.imagemanipulation.view.ImageManipulationFragment;
import com.obnono.android.snaglist.features.imagemanipulation.view.ImageManipulationFragment_MembersInjector;
import com.obnono.android.snaglist.features.main.MainView;
import com.obnono.android.snaglist.features.main.injection.MainViewComponent;
import com.obnono.android.snaglist.features.main.injection.MainViewModule;
import com.obnono.android.snaglist.features.main.injection.MainViewModule_ProvideInteractorFactory;
import com.obnono.android.snaglist.features.main.injection.MainViewModule_ProvidePresenterFactory;
import com.obnono.android.snaglist.features.main.injection.MainViewModule_ProvideViewFactory;
import com.obnono.android.snaglist.features.main.interactor.MainViewInteractor;
import com.obnono.android.snaglist.features.main.presenter.MainViewPresenter;
import com.obnono.android.snaglist.features.main.view.MainSnagListActivity;
import com.obnono.android.snaglist.features.main.view.MainSnagListActivity_MembersInjector;
import com.obnono.android.snaglist.features.more.cancelsubscription.CancelSubscription;
import com.obnono.android.snaglist.features.more.cancelsubscription.injection.CancelSubscriptionComponent;
import com.obnono.android.snaglist.features.more.cancelsubscription.injection.CancelSubscriptionModule;
import com.obnono.android.snaglist.features.more.cancelsubscription.injection.CancelSubscriptionModule_ProvideInteractorFactory;
import com.obnono.android.snaglist.features.more.cancelsubscription.injection.CancelSubscriptionModule_ProvidePresenterFactory;
import com.obnono.android.snaglist.features.more.cancelsubscription.injection.CancelSubscriptionModule_ProvideViewFactory;
import com.obnono.android.snaglist.features.more.cancelsubscription.injection.CancelSubscriptionModule_ProvideWrapperViewFactory;
import com.obnono.android.snaglist.features.more.cancelsubscription.interactor.CancelSubscriptionInteractor;
import com.obnono.android.snaglist.features.more.cancelsubscription.presenter.CancelSubscriptionPresenter;
import com.obnono.android.snaglist.features.more.cancelsubscription.view.CancelSubscriptionFragment;
import com.obnono.android.snaglist.features.more.cancelsubscription.view.CancelSubscriptionFragment_MembersInjector;
import com.obnono.android.snaglist.features.morefeatures.MoreFeatures;
import com.obnono.android.snaglist.features.morefeatures.injection.MoreFeaturesComponent;
import com.obnono.android.snaglist.features.morefeatures.injection.MoreFeaturesModule;
import com.obnono.android.snaglist.features.morefeatures.injection.MoreFeaturesModule_ProvideInteractorFactory;
import com.obnono.android.snaglist.features.morefeatures.injection.MoreFeaturesModule_ProvidePresenterFactory;
import com.obnono.android.snaglist.features.morefeatures.injection.MoreFeaturesModule_ProvideViewFactory;
import com.obnono.android.snaglist.features.morefeatures.injection.MoreFeaturesModule_ProvideWrapperViewFactory;
import com.obnono.android.snaglist.features.morefeatures.interactor.MoreFeaturesInteractor;
import com.obnono.android.snaglist.features.morefeatures.presenter.MoreFeaturesPresenter;
import com.obnono.android.snaglist.features.morefeatures.view.MoreFeaturesFragment;
import com.obnono.android.snaglist.features.morefeatures.view.MoreFeaturesFragment_MembersInjector;
import com.obnono.android.snaglist.features.printing.PrintingPreview;
import com.obnono.android.snaglist.features.printing.injection.PrintingPreviewComponent;
import com.obnono.android.snaglist.features.printing.injection.PrintingPreviewModule;
import com.obnono.android.snaglist.features.printing.injection.PrintingPreviewModule_ProvideInteractorFactory;
import com.obnono.android.snaglist.features.printing.injection.PrintingPreviewModule_ProvidePresenterFactory;
import com.obnono.android.snaglist.features.printing.injection.PrintingPreviewModule_ProvideViewFactory;
import com.obnono.android.snaglist.features.printing.injection.PrintingPreviewModule_ProvideWrapperViewFactory;
import com.obnono.android.snaglist.features.printing.interactor.PrintingPreviewInteractor;
import com.obnono.android.snaglist.features.printing.presenter.PrintingPreviewPresenter;
import com.obnono.android.snaglist.features.printing.view.PrintingPreviewFragment;
import com.obnono.android.snaglist.features.printing.view.PrintingPreviewFragment_MembersInjector;
import com.obnono.android.snaglist.features.projects.details.ProjectDetails;
import com.obnono.android.snaglist.features.projects.details.injection.ProjectDetailsComponent;
import com.obnono.android.snaglist.features.projects.details.injection.ProjectDetailsModule;
import com.obnono.android.snaglist.features.projects.details.injection.ProjectDetailsModule_ProvideInteractorFactory;
import com.obnono.android.snaglist.features.projects.details.injection.ProjectDetailsModule_ProvidePresenterFactory;
import com.obnono.android.snaglist.features.projects.details.injection.ProjectDetailsModule_ProvideViewFactory;
import com.obnono.android.snaglist.features.projects.details.injection.ProjectDetailsModule_ProvideWrapperViewFactory;
import com.obnono.android.snaglist.features.projects.details.interactor.ProjectDetailsInteractor;
import com.obnono.android.snaglist.features.projects.details.presenter.ProjectDetailsPresenter;
import com.obnono.android.snaglist.features.projects.details.view.ProjectDetailsFragment;
import com.obnono.android.snaglist.features.projects.details.view.ProjectDetailsFragment_MembersInjector;
import com.obnono.android.snaglist.features.projects.details.view.adapter.IssuesAdapter;
import com.obnono.android.snaglist.features.projects.details.view.adapter.IssuesAdapter_MembersInjector;
import com.obnono.android.snaglist.features.projects.issuedetails.IssueDetails;
import com.obnono.android.snaglist.features.projects.issuedetails.injection.IssueDetailsComponent;
import com.obnono.android.snaglist.features.projects.issuedetails.injection.IssueDetailsModule;
import com.obnono.android.snaglist.features.projects.issuedetails.injection.IssueDetailsModule_ProvideInteractorFactory;
import com.obnono.android.snaglist.features.projects.issuedetails.injection.IssueDetailsModule_ProvidePresenterFactory;
import com.obnono.android.snaglist.features.projects.issuedetails.injection.IssueDetailsModule_ProvideViewFactory;
import com.obnono.android.snaglist.features.projects.issuedetails.injection.IssueDetailsModule_ProvideWrapperViewFactory;
import com.obnono.android.snaglist.features.projects.issuedetails.interactor.IssueDetailsInteractor;
import com.obnono.android.snaglist.features.projects.issuedetails.presenter.IssueDetailsPresenter;
import com.obnono.android.snaglist.features.projects.issuedetails.view.IssueDetailsFragment;
import com.obnono.android.snaglist.features.projects.issuedetails.view.IssueDetailsFragment_MembersInjector;
import com.obnono.android.snaglist.features.projects.overview.ProjectsOverview;
import com.obnono.android.snaglist.features.projects.overview.injection.ProjectsOverviewComponent;
import com.obnono.android.snaglist.features.projects.overview.injection.ProjectsOverviewModule;
import com.obnono.android.snaglist.features.projects.overview.injection.ProjectsOverviewModule_ProvideInteractorFactory;
import com.obnono.android.snaglist.features.projects.overview.injection.ProjectsOverviewModule_ProvidePresenterFactory;
import com.obnono.android.snaglist.features.projects.overview.injection.ProjectsOverviewModule_ProvideViewFactory;
import com.obnono.android.snaglist.features.projects.overview.injection.ProjectsOverviewModule_ProvideWrapperViewFactory;
import com.obnono.android.snaglist.features.projects.overview.interactor.ProjectsOverviewInteractor;
import com.obnono.android.snaglist.features.projects.overview.presenter.ProjectsOverviewPresenter;
import com.obnono.android.snaglist.features.projects.overview.view.ProjectsOverviewFragment;
import com.obnono.android.snaglist.features.projects.overview.view.ProjectsOverviewFragment_MembersInjector;
import com.obnono.android.snaglist.features.projects.overview.view.adapter.ProjectsGridAdapter;
import com.obnono.android.snaglist.features.projects.overview.view.adapter.ProjectsGridAdapter_MembersInjector;
import com.obnono.android.snaglist.features.projects.projectsettings.ProjectSettings;
import com.obnono.android.snaglist.features.projects.projectsettings.injection.ProjectSettingsComponent;
import com.obnono.android.snaglist.features.projects.projectsettings.injection.ProjectSettingsModule;
import com.obnono.android.snaglist.features.projects.projectsettings.injection.ProjectSettingsModule_ProvideInteractorFactory;
import com.obnono.android.snaglist.features.projects.projectsettings.injection.ProjectSettingsModule_ProvidePresenterFactory;
import com.obnono.android.snaglist.features.projects.projectsettings.injection.ProjectSettingsModule_ProvideViewFactory;
import com.obnono.android.snaglist.features.projects.projectsettings.injection.ProjectSettingsModule_ProvideWrapperViewFactory;
import com.obnono.android.snaglist.features.projects.projectsettings.interactor.ProjectSettingsInteractor;
import com.obnono.android.snaglist.features.projects.projectsettings.presenter.ProjectSettingsPresenter;
import com.obnono.android.snaglist.features.projects.projectsettings.view.ProjectSettingsFragment;
import com.obnono.android.snaglist.features.projects.projectsettings.view.ProjectSettingsFragment_MembersInjector;
import com.obnono.android.snaglist.features.settings.Settings;
import com.obnono.android.snaglist.features.settings.injection.SettingsComponent;
import com.obnono.android.snaglist.features.settings.injection.SettingsModule;
import com.obnono.android.snaglist.features.settings.injection.SettingsModule_ProvideInteractorFactory;
import com.obnono.android.snaglist.features.settings.injection.SettingsModule_ProvidePresenterFactory;
import com.obnono.android.snaglist.features.settings.injection.SettingsModule_ProvideViewFactory;
import com.obnono.android.snaglist.features.settings.interactor.SettingsInteractor;
import com.obnono.android.snaglist.features.settings.presenter.SettingsPresenter;
import com.obnono.android.snaglist.features.settings.view.SettingsFragment;
import com.obnono.android.snaglist.features.settings.view.SettingsFragment_MembersInjector;
import com.obnono.android.snaglist.services.billing.InAppBillingService;
import com.obnono.android.snaglist.services.billing.impl.GooglePlayInAppBillingService;
import com.obnono.android.snaglist.services.billing.impl.GooglePlayInAppBillingService_Factory;
import com.obnono.android.snaglist.services.images.ImageLoadingService;
import com.obnono.android.snaglist.services.images.impl.GlideImageLoadingService;
import com.obnono.android.snaglist.services.images.impl.GlideImageLoadingService_Factory;
import com.obnono.android.snaglist.services.pdf.PdfPrinter;
import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;
import com.obnono.android.snaglist.services.projects.impl.SharedPreferencesProjectPersistenceService_Factory;
import com.obnono.android.snaglist.services.settings.SettingsService;
import com.obnono.android.snaglist.services.settings.impl.SharedPreferencesSettingsService_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A second component built from the same ApplicationModule runs initialize again with new
 * DoubleCheck wrappers, so it caches its own service instances rather than sharing this one's.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The application Context from the module, cached after the first get(); the Glide and billing
   * factories are built on top of this provider.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() would construct a new GlideImageLoadingService. It
   * is read only as the input of provideImageLoadingServiceProvider below, whose cache keeps the
   * result to one.
   */
  private Provider<GlideImageLoadingService> glideImageLoadingServiceProvider;

  /**
   * The image loading service written into both adapters and into the settings, project settings,
   * issue details and image manipulation fragments, and passed to four interactors. All of them
   * get the same cached instance within this component.
   */
  private Provider<ImageLoadingService> provideImageLoadingServiceProvider;

  /**
   * Unscoped like the Glide provider above; it is read only through
   * provideInAppBillingServiceProvider, which caches the module's result.
   */
  private Provider<GooglePlayInAppBillingService> googlePlayInAppBillingServiceProvider;

  /**
   * The cached billing service, injected into MainSnagListActivity and passed to the printing
   * preview interactor, so both see one instance.
   */
  private Provider<InAppBillingService> provideInAppBillingServiceProvider;

  /**
   * The cached settings service, used by the settings, project details, issue details and printing
   * preview interactors.
   */
  private Provider<SettingsService> provideSettingsServiceProvider;

  /**
   * The cached projects persistence service. It is shared by six interactors: projects overview,
   * project details, project settings, issue details, image manipulation and printing preview.
   */
  private Provider<ProjectsPersistenceService> provideProjectsServiceProvider;

  /**
   * Cached Resources from the module, handed only to the project details and printing preview
   * presenters.
   */
  private Provider<Resources> provideApplicationResourcesProvider;

  /**
   * Cached PdfPrinter, passed only into the printing preview interactor.
   */
  private Provider<PdfPrinter> providePdfPrinterServiceProvider;

  /**
   * Relies on the builder having a non-null applicationModule, which Builder.build guarantees by
   * defaulting it before calling this.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Use this when a caller needs to pass its own ApplicationModule; otherwise create() does the
   * same with a default module.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build() with no module set, so build substitutes a new
   * ApplicationModule.
   */
  public static ApplicationComponent create() {
    return new Builder().build();
  }

  /**
   * Each DoubleCheck.provider wraps a factory and caches the first value it returns. The wrapped
   * module method therefore runs at most once, on the first get(), not here during setup.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Must be assigned before the Glide and billing factories below, because they receive this
    // field's current value at create time; reordering would hand them null.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    // Feeds the image loading provider, which reads the Glide service through this unscoped
    // factory, so the context provider above must already be set.
    this.glideImageLoadingServiceProvider =
        GlideImageLoadingService_Factory.create(provideApplicationContextProvider);

    // Caching sits here at the interface level, so the module's image loading method is invoked
    // once and its result is reused by every adapter, fragment and interactor.
    this.provideImageLoadingServiceProvider =
        DoubleCheck.provider(ApplicationModule_ProvideImageLoadingServiceFactory.create(builder.applicationModule, glideImageLoadingServiceProvider));

    // Same pattern as the Glide pair: an unscoped concrete factory that depends on the context
    // provider, consumed by the cached billing provider next.
    this.googlePlayInAppBillingServiceProvider =
        GooglePlayInAppBillingService_Factory.create(provideApplicationContextProvider);

    // After the first get(), the main activity and the printing preview interactor reuse the
    // billing service the module returned.
    this.provideInAppBillingServiceProvider =
        DoubleCheck.provider(ApplicationModule_ProvideInAppBillingServiceFactory.create(builder.applicationModule, googlePlayInAppBillingServiceProvider));

    // The settings factory is created inline with no arguments, so the concrete settings service
    // takes no dependency from this graph; the module turns it into the cached SettingsService.
    this.provideSettingsServiceProvider =
        DoubleCheck.provider(ApplicationModule_ProvideSettingsServiceFactory.create(builder.applicationModule, SharedPreferencesSettingsService_Factory.create()));

    // Built in the same way as settings, with a no-argument SharedPreferences-based persistence
    // factory passed to the module and the result cached.
    this.provideProjectsServiceProvider =
        DoubleCheck.provider(ApplicationModule_ProvideProjectsServiceFactory.create(builder.applicationModule, SharedPreferencesProjectPersistenceService_Factory.create()));

    // Depends only on the module, so its position in this sequence has no ordering constraint.
    this.provideApplicationResourcesProvider =
        DoubleCheck.provider(ApplicationModule_ProvideApplicationResourcesFactory.create(builder.applicationModule));

    // Also module-only; the printer is created lazily on the first printing preview injection.
    this.providePdfPrinterServiceProvider =
        DoubleCheck.provider(ApplicationModule_ProvidePdfPrinterServiceFactory.create(builder.applicationModule));
  }

  /**
   * Has an empty body, so calling it sets no fields on the app object.
   */
  @Override
  public void inject(SnagListApp app) {
  }

  /**
   * The adapter receives only the shared image loading service; no presenter is involved.
   */
  @Override
  public void inject(ProjectsGridAdapter adapter) {
    injectProjectsGridAdapter(adapter);
  }

  /**
   * Same as the grid adapter: only the cached image loading service is written into it.
   */
  @Override
  public void inject(IssuesAdapter adapter) {
    injectIssuesAdapter(adapter);
  }

  /**
   * Every plus method follows the same rule. A null module throws NullPointerException from
   * checkNotNull, and each call returns a new subcomponent holding that module, so nothing
   * screen-level is shared between calls.
   */
  @Override
  public MainViewComponent plus(MainViewModule mainViewModule) {
    Preconditions.checkNotNull(mainViewModule);
    return new MainViewComponentImpl(mainViewModule);
  }

  /**
   * The module handed in supplies the view and wrapper view for the more-features presenter built
   * later.
   */
  @Override
  public MoreFeaturesComponent plus(MoreFeaturesModule moreFeaturesModule) {
    Preconditions.checkNotNull(moreFeaturesModule);
    return new MoreFeaturesComponentImpl(moreFeaturesModule);
  }

  /**
   * The returned subcomponent reads the outer settings and image loading providers when its
   * fragment is injected.
   */
  @Override
  public SettingsComponent plus(SettingsModule settingsModule) {
    Preconditions.checkNotNull(settingsModule);
    return new SettingsComponentImpl(settingsModule);
  }

  /**
   * The returned subcomponent depends only on the outer projects persistence provider plus the
   * module passed here.
   */
  @Override
  public ProjectsOverviewComponent plus(ProjectsOverviewModule projectsOverviewModule) {
    Preconditions.checkNotNull(projectsOverviewModule);
    return new ProjectsOverviewComponentImpl(projectsOverviewModule);
  }

  /**
   * Project details needs the projects, image loading and settings services as well as Resources,
   * all taken from this outer component.
   */
  @Override
  public ProjectDetailsComponent plus(ProjectDetailsModule projectDetailsModule) {
    Preconditions.checkNotNull(projectDetailsModule);
    return new ProjectDetailsComponentImpl(projectDetailsModule);
  }

  /**
   * The returned subcomponent injects the projects and image loading services through its
   * interactor and fragment.
   */
  @Override
  public ProjectSettingsComponent plus(ProjectSettingsModule projectSettingsModule) {
    Preconditions.checkNotNull(projectSettingsModule);
    return new ProjectSettingsComponentImpl(projectSettingsModule);
  }

  /**
   * Issue details draws on the projects, image loading and settings services of this component.
   */
  @Override
  public IssueDetailsComponent plus(IssueDetailsModule issueDetailsModule) {
    Preconditions.checkNotNull(issueDetailsModule);
    return new IssueDetailsComponentImpl(issueDetailsModule);
  }

  /**
   * Image manipulation needs the projects service for its interactor and the image loading service
   * for its fragment.
   */
  @Override
  public ImageManipulationComponent plus(ImageManipulationModule imageManipulationModule) {
    Preconditions.checkNotNull(imageManipulationModule);
    return new ImageManipulationComponentImpl(imageManipulationModule);
  }

  /**
   * Printing preview draws on the most outer services: projects, settings, PDF printer, billing
   * and Resources.
   */
  @Override
  public PrintingPreviewComponent plus(PrintingPreviewModule printingPreviewModule) {
    Preconditions.checkNotNull(printingPreviewModule);
    return new PrintingPreviewComponentImpl(printingPreviewModule);
  }

  /**
   * Cancel subscription uses no outer service; its interactor is created with no arguments.
   */
  @Override
  public CancelSubscriptionComponent plus(CancelSubscriptionModule cancelSubscriptionModule) {
    Preconditions.checkNotNull(cancelSubscriptionModule);
    return new CancelSubscriptionComponentImpl(cancelSubscriptionModule);
  }

  /**
   * Writes the cached image loading service into the adapter and returns the same adapter object.
   */
  private ProjectsGridAdapter injectProjectsGridAdapter(ProjectsGridAdapter projectsGridAdapter) {
    ProjectsGridAdapter_MembersInjector.injectImageLoadingService(projectsGridAdapter, provideImageLoadingServiceProvider.get());
    return projectsGridAdapter;
  }

  /**
   * Mirrors injectProjectsGridAdapter for the issues list adapter.
   */
  private IssuesAdapter injectIssuesAdapter(IssuesAdapter issuesAdapter) {
    IssuesAdapter_MembersInjector.injectImageLoadingService(issuesAdapter, provideImageLoadingServiceProvider.get());
    return issuesAdapter;
  }

  /**
   * Collects the one optional input, an ApplicationModule, before the component is constructed.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Can be called more than once; each call produces a separate component with its own cached
     * providers sharing this builder's module.
     */
    public ApplicationComponent build() {
      // A null module here means none was set, because the setter rejects null; a default
      // ApplicationModule is created in that case.
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Passing null throws NullPointerException from checkNotNull instead of silently falling back
     * to the default module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }

  /**
   * A non-static inner class, so its methods read the enclosing component's cached providers
   * directly. Only the module is stored; presenters are rebuilt on every injection.
   */
  private final class MainViewComponentImpl implements MainViewComponent {
    private final MainViewModule mainViewModule;

    private MainViewComponentImpl(MainViewModule mainViewModule) {
      this.mainViewModule = mainViewModule;
    }

    /**
     * Each call builds a new presenter chain, so injecting the same activity twice replaces its
     * presenter with a different instance.
     */
    @Override
    public void inject(MainSnagListActivity mainSnagListActivity) {
      injectMainSnagListActivity(mainSnagListActivity);
    }

    /**
     * The presenter is built and injected first, then the cached billing service; both are written
     * via the members injector instead of the constructor because the activity is created by the
     * platform.
     */
    private MainSnagListActivity injectMainSnagListActivity(MainSnagListActivity mainSnagListActivity) {
      MainSnagListActivity_MembersInjector.injectPresenter(
          mainSnagListActivity, getPresenter());
      MainSnagListActivity_MembersInjector.injectInAppBillingService(
          mainSnagListActivity, provideInAppBillingServiceProvider.get());
      return mainSnagListActivity;
    }

    /**
     * The concrete interactor takes no dependencies; the module's provideInteractor receives it
     * and returns it as the MainView.Interactor interface.
     */
    private MainView.Interactor getInteractor() {
      return MainViewModule_ProvideInteractorFactory.provideInteractor(this.mainViewModule, new MainViewInteractor());
    }

    /**
     * The view comes from the module, so the presenter talks to whatever view object the module
     * was constructed with.
     */
    private MainViewPresenter getMainViewPresenter() {
      return new MainViewPresenter(MainViewModule_ProvideViewFactory.provideView(this.mainViewModule), getInteractor());
    }

    /**
     * Top of the chain: building the presenter calls getMainViewPresenter, which in turn calls
     * getInteractor, so one getPresenter call creates one interactor and one presenter.
     */
    private MainView.Presenter getPresenter() {
      return MainViewModule_ProvidePresenterFactory.providePresenter(this.mainViewModule, getMainViewPresenter());
    }
  }

  /**
   * Same shape as the main view subcomponent, but its presenter also takes a wrapper view from the
   * module.
   */
  private final class MoreFeaturesComponentImpl implements MoreFeaturesComponent {
    private final MoreFeaturesModule moreFeaturesModule;

    private MoreFeaturesComponentImpl(MoreFeaturesModule moreFeaturesModule) {
      this.moreFeaturesModule = moreFeaturesModule;
    }

    @Override
    public void inject(MoreFeaturesFragment moreFeaturesFragment) {
      injectMoreFeaturesFragment(moreFeaturesFragment);
    }

    /**
     * Only the presenter is injected; this fragment receives no outer service.
     */
    private MoreFeaturesFragment injectMoreFeaturesFragment(MoreFeaturesFragment moreFeaturesFragment) {
      MoreFeaturesFragment_MembersInjector.injectPresenter(
          moreFeaturesFragment, getPresenter());
      return moreFeaturesFragment;
    }

    /**
     * The interactor is constructed with no arguments, so this screen touches no shared service.
     */
    private MoreFeatures.Interactor getInteractor() {
      return MoreFeaturesModule_ProvideInteractorFactory.provideInteractor(this.moreFeaturesModule, new MoreFeaturesInteractor());
    }

    /**
     * Argument order is view, interactor, wrapper view; all three except the interactor come
     * straight from the module.
     */
    private MoreFeaturesPresenter getMoreFeaturesPresenter() {
      return new MoreFeaturesPresenter(MoreFeaturesModule_ProvideViewFactory.provideView(this.moreFeaturesModule), getInteractor(), MoreFeaturesModule_ProvideWrapperViewFactory.provideWrapperView(this.moreFeaturesModule));
    }

    private MoreFeatures.Presenter getPresenter() {
      return MoreFeaturesModule_ProvidePresenterFactory.providePresenter(this.moreFeaturesModule, getMoreFeaturesPresenter());
    }
  }

  /**
   * Unlike most screens, this one's interactor depends on outer services, so its chain reaches
   * into the enclosing component's providers.
   */
  private final class SettingsComponentImpl implements SettingsComponent {
    private final SettingsModule settingsModule;

    private SettingsComponentImpl(SettingsModule settingsModule) {
      this.settingsModule = settingsModule;
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    /**
     * Presenter first, then the cached image loading service, which is the same instance the
     * settings interactor receives.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment) {
      SettingsFragment_MembersInjector.injectPresenter(
          settingsFragment, getPresenter());
      SettingsFragment_MembersInjector.injectImageLoadingService(
          settingsFragment, provideImageLoadingServiceProvider.get());
      return settingsFragment;
    }

    /**
     * Delegates construction to getSettingsInteractor and lets the module return it as
     * Settings.Interactor.
     */
    private Settings.Interactor getInteractor() {
      return SettingsModule_ProvideInteractorFactory.provideInteractor(this.settingsModule, getSettingsInteractor());
    }

    /**
     * The settings presenter takes only a view and an interactor; there is no wrapper view here.
     */
    private SettingsPresenter getSettingsPresenter() {
      return new SettingsPresenter(SettingsModule_ProvideViewFactory.provideView(this.settingsModule), getInteractor());
    }

    private Settings.Presenter getPresenter() {
      return SettingsModule_ProvidePresenterFactory.providePresenter(this.settingsModule, getSettingsPresenter());
    }

    /**
     * Pulls the cached settings and image loading services; each call yields a new interactor
     * wrapping the same two shared services.
     */
    private SettingsInteractor getSettingsInteractor() {
      return new SettingsInteractor(provideSettingsServiceProvider.get(), provideImageLoadingServiceProvider.get());
    }
  }

  /**
   * Screen subcomponent whose only outer dependency is the projects persistence service.
   */
  private final class ProjectsOverviewComponentImpl implements ProjectsOverviewComponent {
    private final ProjectsOverviewModule projectsOverviewModule;

    private ProjectsOverviewComponentImpl(ProjectsOverviewModule projectsOverviewModule) {
      this.projectsOverviewModule = projectsOverviewModule;
    }

    @Override
    public void inject(ProjectsOverviewFragment projectsOverviewFragment) {
      injectProjectsOverviewFragment(projectsOverviewFragment);
    }

    /**
     * Only the presenter is injected; the fragment gets no service directly.
     */
    private ProjectsOverviewFragment injectProjectsOverviewFragment(ProjectsOverviewFragment projectsOverviewFragment) {
      ProjectsOverviewFragment_MembersInjector.injectPresenter(
          projectsOverviewFragment, getPresenter());
      return projectsOverviewFragment;
    }

    /**
     * The concrete interactor comes from getProjectsOverviewInteractor, so each presenter gets its
     * own interactor over the shared persistence service.
     */
    private ProjectsOverview.Interactor getInteractor() {
      return ProjectsOverviewModule_ProvideInteractorFactory.provideInteractor(this.projectsOverviewModule, getProjectsOverviewInteractor());
    }

    /**
     * Arguments are view, interactor and wrapper view, with view and wrapper view both read from
     * the module.
     */
    private ProjectsOverviewPresenter getProjectsOverviewPresenter() {
      return new ProjectsOverviewPresenter(ProjectsOverviewModule_ProvideViewFactory.provideView(this.projectsOverviewModule), getInteractor(), ProjectsOverviewModule_ProvideWrapperViewFactory.provideWrapperView(this.projectsOverviewModule));
    }

    private ProjectsOverview.Presenter getPresenter() {
      return ProjectsOverviewModule_ProvidePresenterFactory.providePresenter(this.projectsOverviewModule, getProjectsOverviewPresenter());
    }

    /**
     * Receives the cached projects service, so all screens that persist projects work on one
     * instance.
     */
    private ProjectsOverviewInteractor getProjectsOverviewInteractor() {
      return new ProjectsOverviewInteractor(provideProjectsServiceProvider.get());
    }
  }

  /**
   * The presenter here additionally takes application Resources from the outer component.
   */
  private final class ProjectDetailsComponentImpl implements ProjectDetailsComponent {
    private final ProjectDetailsModule projectDetailsModule;

    private ProjectDetailsComponentImpl(ProjectDetailsModule projectDetailsModule) {
      this.projectDetailsModule = projectDetailsModule;
    }

    @Override
    public void inject(ProjectDetailsFragment projectDetailsFragment) {
      injectProjectDetailsFragment(projectDetailsFragment);
    }

    /**
     * Only the presenter is written; image loading is reached through the interactor instead.
     */
    private ProjectDetailsFragment injectProjectDetailsFragment(ProjectDetailsFragment projectDetailsFragment) {
      ProjectDetailsFragment_MembersInjector.injectPresenter(
          projectDetailsFragment, getPresenter());
      return projectDetailsFragment;
    }

    private ProjectDetails.Interactor getInteractor() {
      return ProjectDetailsModule_ProvideInteractorFactory.provideInteractor(this.projectDetailsModule, getProjectDetailsInteractor());
    }

    /**
     * The fourth argument is the cached Resources; the first three follow the usual view,
     * interactor, wrapper view order.
     */
    private ProjectDetailsPresenter getProjectDetailsPresenter() {
      return new ProjectDetailsPresenter(ProjectDetailsModule_ProvideViewFactory.provideView(this.projectDetailsModule), getInteractor(), ProjectDetailsModule_ProvideWrapperViewFactory.provideWrapperView(this.projectDetailsModule), provideApplicationResourcesProvider.get());
    }

    private ProjectDetails.Presenter getPresenter() {
      return ProjectDetailsModule_ProvidePresenterFactory.providePresenter(this.projectDetailsModule, getProjectDetailsPresenter());
    }

    /**
     * Argument order is projects, image loading, settings, matching the issue details interactor
     * below.
     */
    private ProjectDetailsInteractor getProjectDetailsInteractor() {
      return new ProjectDetailsInteractor(provideProjectsServiceProvider.get(), provideImageLoadingServiceProvider.get(), provideSettingsServiceProvider.get());
    }
  }

  /**
   * Both the fragment and its interactor receive the shared image loading service.
   */
  private final class ProjectSettingsComponentImpl implements ProjectSettingsComponent {
    private final ProjectSettingsModule projectSettingsModule;

    private ProjectSettingsComponentImpl(ProjectSettingsModule projectSettingsModule) {
      this.projectSettingsModule = projectSettingsModule;
    }

    @Override
    public void inject(ProjectSettingsFragment projectSettingsFragment) {
      injectProjectSettingsFragment(projectSettingsFragment);
    }

    /**
     * The image loading service is injected into the fragment after the presenter and is the same
     * object the interactor holds.
     */
    private ProjectSettingsFragment injectProjectSettingsFragment(ProjectSettingsFragment projectSettingsFragment) {
      ProjectSettingsFragment_MembersInjector.injectPresenter(
          projectSettingsFragment, getPresenter());
      ProjectSettingsFragment_MembersInjector.injectImageLoadingService(
          projectSettingsFragment, provideImageLoadingServiceProvider.get());
      return projectSettingsFragment;
    }

    /**
     * The module receives a new ProjectSettingsInteractor on every call and returns it as the
     * interface type.
     */
    private ProjectSettings.Interactor getInteractor() {
      return ProjectSettingsModule_ProvideInteractorFactory.provideInteractor(this.projectSettingsModule, getProjectSettingsInteractor());
    }

    /**
     * View and wrapper view come from the module given to plus.
     */
    private ProjectSettingsPresenter getProjectSettingsPresenter() {
      return new ProjectSettingsPresenter(ProjectSettingsModule_ProvideViewFactory.provideView(this.projectSettingsModule), getInteractor(), ProjectSettingsModule_ProvideWrapperViewFactory.provideWrapperView(this.projectSettingsModule));
    }

    private ProjectSettings.Presenter getPresenter() {
      return ProjectSettingsModule_ProvidePresenterFactory.providePresenter(this.projectSettingsModule, getProjectSettingsPresenter());
    }

    /**
     * Projects service first, then image loading; both are the outer cached instances.
     */
    private ProjectSettingsInteractor getProjectSettingsInteractor() {
      return new ProjectSettingsInteractor(provideProjectsServiceProvider.get(), provideImageLoadingServiceProvider.get());
    }
  }

  /**
   * Its wiring matches project details, except that the presenter takes no Resources.
   */
  private final class IssueDetailsComponentImpl implements IssueDetailsComponent {
    private final IssueDetailsModule issueDetailsModule;

    private IssueDetailsComponentImpl(IssueDetailsModule issueDetailsModule) {
      this.issueDetailsModule = issueDetailsModule;
    }

    @Override
    public void inject(IssueDetailsFragment issueDetailsFragment) {
      injectIssueDetailsFragment(issueDetailsFragment);
    }

    /**
     * Presenter first, then the cached image loading service for the fragment's own use.
     */
    private IssueDetailsFragment injectIssueDetailsFragment(IssueDetailsFragment issueDetailsFragment) {
      IssueDetailsFragment_MembersInjector.injectPresenter(
          issueDetailsFragment, getPresenter());
      IssueDetailsFragment_MembersInjector.injectImageLoadingService(
          issueDetailsFragment, provideImageLoadingServiceProvider.get());
      return issueDetailsFragment;
    }

    private IssueDetails.Interactor getInteractor() {
      return IssueDetailsModule_ProvideInteractorFactory.provideInteractor(this.issueDetailsModule, getIssueDetailsInteractor());
    }

    /**
     * Standard three-argument presenter: module view, new interactor, module wrapper view.
     */
    private IssueDetailsPresenter getIssueDetailsPresenter() {
      return new IssueDetailsPresenter(IssueDetailsModule_ProvideViewFactory.provideView(this.issueDetailsModule), getInteractor(), IssueDetailsModule_ProvideWrapperViewFactory.provideWrapperView(this.issueDetailsModule));
    }

    private IssueDetails.Presenter getPresenter() {
      return IssueDetailsModule_ProvidePresenterFactory.providePresenter(this.issueDetailsModule, getIssueDetailsPresenter());
    }

    /**
     * Uses the same three shared services as the project details interactor, in the same order.
     */
    private IssueDetailsInteractor getIssueDetailsInteractor() {
      return new IssueDetailsInteractor(provideProjectsServiceProvider.get(), provideImageLoadingServiceProvider.get(), provideSettingsServiceProvider.get());
    }
  }

  /**
   * Needs the projects service for its interactor and the image loading service for its fragment.
   */
  private final class ImageManipulationComponentImpl implements ImageManipulationComponent {
    private final ImageManipulationModule imageManipulationModule;

    private ImageManipulationComponentImpl(ImageManipulationModule imageManipulationModule) {
      this.imageManipulationModule = imageManipulationModule;
    }

    @Override
    public void inject(ImageManipulationFragment imageManipulationFragment) {
      injectImageManipulationFragment(imageManipulationFragment);
    }

    /**
     * The fragment and other screens receive one shared image loading instance.
     */
    private ImageManipulationFragment injectImageManipulationFragment(ImageManipulationFragment imageManipulationFragment) {
      ImageManipulationFragment_MembersInjector.injectPresenter(
          imageManipulationFragment, getPresenter());
      ImageManipulationFragment_MembersInjector.injectImageLoadingService(
          imageManipulationFragment, provideImageLoadingServiceProvider.get());
      return imageManipulationFragment;
    }

    private ImageManipulation.Interactor getInteractor() {
      return ImageManipulationModule_ProvideInteractorFactory.provideInteractor(this.imageManipulationModule, getImageManipulationInteractor());
    }

    /**
     * View and wrapper view come from the module; the interactor is rebuilt on each call.
     */
    private ImageManipulationPresenter getImageManipulationPresenter() {
      return new ImageManipulationPresenter(ImageManipulationModule_ProvideViewFactory.provideView(this.imageManipulationModule), getInteractor(), ImageManipulationModule_ProvideWrapperViewFactory.provideWrapperView(this.imageManipulationModule));
    }

    private ImageManipulation.Presenter getPresenter() {
      return ImageManipulationModule_ProvidePresenterFactory.providePresenter(this.imageManipulationModule, getImageManipulationPresenter());
    }

    /**
     * Only the projects service is injected into this interactor.
     */
    private ImageManipulationInteractor getImageManipulationInteractor() {
      return new ImageManipulationInteractor(provideProjectsServiceProvider.get());
    }
  }

  /**
   * The screen with the most outer dependencies, spread between its presenter and its interactor.
   */
  private final class PrintingPreviewComponentImpl implements PrintingPreviewComponent {
    private final PrintingPreviewModule printingPreviewModule;

    private PrintingPreviewComponentImpl(PrintingPreviewModule printingPreviewModule) {
      this.printingPreviewModule = printingPreviewModule;
    }

    @Override
    public void inject(PrintingPreviewFragment printingPreviewFragment) {
      injectPrintingPreviewFragment(printingPreviewFragment);
    }

    /**
     * Only the presenter is injected; the printer and billing services reach the screen through
     * the interactor.
     */
    private PrintingPreviewFragment injectPrintingPreviewFragment(PrintingPreviewFragment printingPreviewFragment) {
      PrintingPreviewFragment_MembersInjector.injectPresenter(
          printingPreviewFragment, getPresenter());
      return printingPreviewFragment;
    }

    private PrintingPreview.Interactor getInteractor() {
      return PrintingPreviewModule_ProvideInteractorFactory.provideInteractor(this.printingPreviewModule, getPrintingPreviewInteractor());
    }

    /**
     * Resources is the fourth argument, as with the project details presenter.
     */
    private PrintingPreviewPresenter getPrintingPreviewPresenter() {
      return new PrintingPreviewPresenter(PrintingPreviewModule_ProvideViewFactory.provideView(this.printingPreviewModule), getInteractor(), PrintingPreviewModule_ProvideWrapperViewFactory.provideWrapperView(this.printingPreviewModule), provideApplicationResourcesProvider.get());
    }

    private PrintingPreview.Presenter getPresenter() {
      return PrintingPreviewModule_ProvidePresenterFactory.providePresenter(this.printingPreviewModule, getPrintingPreviewPresenter());
    }

    /**
     * Argument order is projects, settings, PDF printer, billing; the PDF printer provider runs
     * its module method for the first time here.
     */
    private PrintingPreviewInteractor getPrintingPreviewInteractor() {
      return new PrintingPreviewInteractor(provideProjectsServiceProvider.get(), provideSettingsServiceProvider.get(), providePdfPrinterServiceProvider.get(), provideInAppBillingServiceProvider.get());
    }
  }

  /**
   * Self-contained screen: neither its interactor nor its fragment reads an outer provider.
   */
  private final class CancelSubscriptionComponentImpl implements CancelSubscriptionComponent {
    private final CancelSubscriptionModule cancelSubscriptionModule;

    private CancelSubscriptionComponentImpl(CancelSubscriptionModule cancelSubscriptionModule) {
      this.cancelSubscriptionModule = cancelSubscriptionModule;
    }

    @Override
    public void inject(CancelSubscriptionFragment cancelSubscriptionFragment) {
      injectCancelSubscriptionFragment(cancelSubscriptionFragment);
    }

    /**
     * Only the presenter is written into the fragment.
     */
    private CancelSubscriptionFragment injectCancelSubscriptionFragment(CancelSubscriptionFragment cancelSubscriptionFragment) {
      CancelSubscriptionFragment_MembersInjector.injectPresenter(
          cancelSubscriptionFragment, getPresenter());
      return cancelSubscriptionFragment;
    }

    /**
     * Constructed with no arguments and passed through the module, as in the main view and
     * more-features subcomponents.
     */
    private CancelSubscription.Interactor getInteractor() {
      return CancelSubscriptionModule_ProvideInteractorFactory.provideInteractor(this.cancelSubscriptionModule, new CancelSubscriptionInteractor());
    }

    /**
     * Usual view, interactor, wrapper view order, with view and wrapper view from the module.
     */
    private CancelSubscriptionPresenter getCancelSubscriptionPresenter() {
      return new CancelSubscriptionPresenter(CancelSubscriptionModule_ProvideViewFactory.provideView(this.cancelSubscriptionModule), getInteractor(), CancelSubscriptionModule_ProvideWrapperViewFactory.provideWrapperView(this.cancelSubscriptionModule));
    }

    /**
     * Each call produces a new presenter and interactor pair; nothing is cached inside this
     * subcomponent.
     */
    private CancelSubscription.Presenter getPresenter() {
      return CancelSubscriptionModule_ProvidePresenterFactory.providePresenter(this.cancelSubscriptionModule, getCancelSubscriptionPresenter());
    }
  }
}
