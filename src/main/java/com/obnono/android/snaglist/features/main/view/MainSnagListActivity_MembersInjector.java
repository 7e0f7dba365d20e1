/*
 * Dagger members injector for MainSnagListActivity: injectMembers takes a presenter and a billing
 * service from their providers and writes them directly into the activity's fields. Those fields
 * must therefore stay visible within the package and keep their names.
 */
package com.obnono.android.snaglist.features.main.view;

import com.obnono.android.snaglist.features.main.MainView;
import com.obnono.android.snaglist.services.billing.InAppBillingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainSnagListActivity_MembersInjector implements MembersInjector<MainSnagListActivity> {
  private final Provider<MainView.Presenter> presenterProvider;

  private final Provider<InAppBillingService> inAppBillingServiceProvider;

  public MainSnagListActivity_MembersInjector(
      Provider<MainView.Presenter> presenterProvider,
      Provider<InAppBillingService> inAppBillingServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.inAppBillingServiceProvider = inAppBillingServiceProvider;
  }

  public static MembersInjector<MainSnagListActivity> create(
      Provider<MainView.Presenter> presenterProvider,
      Provider<InAppBillingService> inAppBillingServiceProvider) {
    return new MainSnagListActivity_MembersInjector(presenterProvider, inAppBillingServiceProvider);
  }

  @Override
  public void injectMembers(MainSnagListActivity instance) {
    // The presenter is set before the billing service, and each provider is asked once for every
    // injected activity.
    injectPresenter(instance, presenterProvider.get());
    injectInAppBillingService(instance, inAppBillingServiceProvider.get());
  }

  /**
   * The static helpers set a single field from a value the caller already holds, without using the
   * providers.
   */
  public static void injectPresenter(MainSnagListActivity instance, MainView.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectInAppBillingService(MainSnagListActivity instance, InAppBillingService inAppBillingService) {
    instance.inAppBillingService = inAppBillingService;
  }
}
