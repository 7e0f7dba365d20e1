/*
 * Provider that constructs a new PrintingPreviewInteractor each time get is called, pulling the
 * persistence, settings, PDF and billing services from their four providers in constructor order.
 * The static create and newInstance methods let callers build the provider or the interactor
 * directly.
 */
package com.obnono.android.snaglist.features.printing.interactor;

import com.obnono.android.snaglist.services.billing.InAppBillingService;
import com.obnono.android.snaglist.services.pdf.PdfPrinter;
import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;
import com.obnono.android.snaglist.services.settings.SettingsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrintingPreviewInteractor_Factory implements Factory<PrintingPreviewInteractor> {
  private final Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider;

  private final Provider<SettingsService> settingsServiceProvider;

  private final Provider<PdfPrinter> pdfPrinterProvider;

  private final Provider<InAppBillingService> inAppBillingServiceProvider;

  /**
   * Only stores the providers; none is asked for a value until get runs, so the services are
   * resolved once per interactor built.
   */
  public PrintingPreviewInteractor_Factory(
      Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider,
      Provider<SettingsService> settingsServiceProvider, Provider<PdfPrinter> pdfPrinterProvider,
      Provider<InAppBillingService> inAppBillingServiceProvider) {
    this.projectsPersistenceServiceProvider = projectsPersistenceServiceProvider;
    this.settingsServiceProvider = settingsServiceProvider;
    this.pdfPrinterProvider = pdfPrinterProvider;
    this.inAppBillingServiceProvider = inAppBillingServiceProvider;
  }

  @Override
  public PrintingPreviewInteractor get() {
    // Nothing is cached here: two get calls give two interactors, each with its own
    // BehaviorSubject, projectId and density.
    return newInstance(projectsPersistenceServiceProvider.get(), settingsServiceProvider.get(), pdfPrinterProvider.get(), inAppBillingServiceProvider.get());
  }

  public static PrintingPreviewInteractor_Factory create(
      Provider<ProjectsPersistenceService> projectsPersistenceServiceProvider,
      Provider<SettingsService> settingsServiceProvider, Provider<PdfPrinter> pdfPrinterProvider,
      Provider<InAppBillingService> inAppBillingServiceProvider) {
    return new PrintingPreviewInteractor_Factory(projectsPersistenceServiceProvider, settingsServiceProvider, pdfPrinterProvider, inAppBillingServiceProvider);
  }

  /**
   * Skips the providers and calls the constructor with the given instances, in the constructor's
   * argument order.
   */
  public static PrintingPreviewInteractor newInstance(
      ProjectsPersistenceService projectsPersistenceService, SettingsService settingsService,
      PdfPrinter pdfPrinter, InAppBillingService inAppBillingService) {
    return new PrintingPreviewInteractor(projectsPersistenceService, settingsService, pdfPrinter, inAppBillingService);
  }
}
