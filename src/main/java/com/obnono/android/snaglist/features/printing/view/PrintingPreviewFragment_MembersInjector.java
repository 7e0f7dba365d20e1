/*
 * Sets the presenter field of a PrintingPreviewFragment from a Provider. The fragment calls this
 * indirectly through its component's inject method in injectDependencies.
 */
package com.obnono.android.snaglist.features.printing.view;

import com.obnono.android.snaglist.features.printing.PrintingPreview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintingPreviewFragment_MembersInjector implements MembersInjector<PrintingPreviewFragment> {
  private final Provider<PrintingPreview.Presenter> presenterProvider;

  public PrintingPreviewFragment_MembersInjector(
      Provider<PrintingPreview.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrintingPreviewFragment> create(
      Provider<PrintingPreview.Presenter> presenterProvider) {
    return new PrintingPreviewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrintingPreviewFragment instance) {
    // A presenter is fetched from the provider on each call, so injecting twice may give a
    // different instance.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PrintingPreviewFragment instance,
      PrintingPreview.Presenter presenter) {
    // Writes the package-private field directly, so the field must not be private.
    instance.presenter = presenter;
  }
}
