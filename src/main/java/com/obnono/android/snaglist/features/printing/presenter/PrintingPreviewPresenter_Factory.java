/*
 * Builds PrintingPreviewPresenter instances for the dependency graph. It holds one Provider for
 * each constructor argument and resolves them only when get is called.
 */
package com.obnono.android.snaglist.features.printing.presenter;

import android.content.res.Resources;

import com.obnono.android.snaglist.features.printing.PrintingPreview;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrintingPreviewPresenter_Factory implements Factory<PrintingPreviewPresenter> {
  private final Provider<PrintingPreview.View> viewProvider;

  private final Provider<PrintingPreview.Interactor> interactorProvider;

  private final Provider<ProjectsWrapper.View> wrapperViewProvider;

  private final Provider<Resources> resourcesProvider;

  public PrintingPreviewPresenter_Factory(
      Provider<PrintingPreview.View> viewProvider,
      Provider<PrintingPreview.Interactor> interactorProvider,
      Provider<ProjectsWrapper.View> wrapperViewProvider,
      Provider<Resources> resourcesProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.wrapperViewProvider = wrapperViewProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PrintingPreviewPresenter get() {
    // Each call asks every provider again and builds a new presenter, so instances are not shared
    // unless the providers return shared objects.
    return newInstance(
        viewProvider.get(), interactorProvider.get(), wrapperViewProvider.get(), resourcesProvider.get());
  }

  /**
   * Static entry point used to wire the factory into a component; it only stores the providers.
   */
  public static PrintingPreviewPresenter_Factory create(
      Provider<PrintingPreview.View> viewProvider,
      Provider<PrintingPreview.Interactor> interactorProvider,
      Provider<ProjectsWrapper.View> wrapperViewProvider,
      Provider<Resources> resourcesProvider) {
    return new PrintingPreviewPresenter_Factory(
        viewProvider, interactorProvider, wrapperViewProvider, resourcesProvider);
  }

  /**
   * Builds a presenter from ready values and skips the providers entirely.
   */
  public static PrintingPreviewPresenter newInstance(PrintingPreview.View view,
      PrintingPreview.Interactor interactor, ProjectsWrapper.View wrapperView, Resources resources) {
    return new PrintingPreviewPresenter(view, interactor, wrapperView, resources);
  }
}
