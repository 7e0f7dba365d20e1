/*
 * Dagger Factory that builds IssueDetailsInteractor from the persistence, image loading and
 * settings services.
 */
package com.obnono.android.snaglist.features.projects.issuedetails.interactor;

import com.obnono.android.snaglist.services.images.ImageLoadingService;
import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;
import com.obnono.android.snaglist.services.settings.SettingsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueDetailsInteractor_Factory implements Factory<IssueDetailsInteractor> {
  /**
   * Providers are kept instead of their values, so each get() asks them again.
   */
  private final Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider;

  private final Provider<ImageLoadingService> imageLoadingServiceProvider;

  private final Provider<SettingsService> settingsServiceProvider;

  public IssueDetailsInteractor_Factory(
      Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider,
      Provider<ImageLoadingService> imageLoadingServiceProvider,
      Provider<SettingsService> settingsServiceProvider) {
    this.projectsPersistenceServiceProvider = projectsPersistenceServiceProvider;
    this.imageLoadingServiceProvider = imageLoadingServiceProvider;
    this.settingsServiceProvider = settingsServiceProvider;
  }

  @Override
  public IssueDetailsInteractor get() {
    // Each call constructs a new interactor; whether the services are shared between interactors
    // depends on the providers' own scoping.
    return newInstance(
        projectsPersistenceServiceProvider.get(),
        imageLoadingServiceProvider.get(),
        settingsServiceProvider.get());
  }

  /**
   * Only wraps the three providers; nothing is resolved until get() is called.
   */
  public static IssueDetailsInteractor_Factory create(
      Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider,
      Provider<ImageLoadingService> imageLoadingServiceProvider,
      Provider<SettingsService> settingsServiceProvider) {
    return new IssueDetailsInteractor_Factory(
        projectsPersistenceServiceProvider, imageLoadingServiceProvider, settingsServiceProvider);
  }

  /**
   * Builds an interactor straight from service instances, bypassing the providers, for callers
   * that already hold them.
   */
  public static IssueDetailsInteractor newInstance(
      ProjectsPersistenceService projectsPersistenceService,
      ImageLoadingService imageLoadingService,
      SettingsService settingsService) {
    return new IssueDetailsInteractor(
        projectsPersistenceService, imageLoadingService, settingsService);
  }
}
