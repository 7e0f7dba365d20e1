/*
 * Provider that yields a PrintingPreview.Presenter by taking a PrintingPreviewPresenter from its
 * nested provider and passing it through the module's providePresenter.
 */
package com.obnono.android.snaglist.features.printing.injection;

import com.obnono.android.snaglist.features.printing.PrintingPreview;
import com.obnono.android.snaglist.features.printing.presenter.PrintingPreviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintingPreviewModule_ProvidePresenterFactory implements Factory<PrintingPreview.Presenter> {
  private final PrintingPreviewModule module;

  private final Provider<PrintingPreviewPresenter> presenterProvider;

  public PrintingPreviewModule_ProvidePresenterFactory(PrintingPreviewModule module,
      Provider<PrintingPreviewPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PrintingPreview.Presenter get() {
    // Asks the inner provider anew on every call and keeps nothing, so whether callers share one
    // presenter depends only on that provider.
    return providePresenter(module, presenterProvider.get());
  }

  public static PrintingPreviewModule_ProvidePresenterFactory create(PrintingPreviewModule module,
      Provider<PrintingPreviewPresenter> presenterProvider) {
    return new PrintingPreviewModule_ProvidePresenterFactory(module, presenterProvider);
  }

  /**
   * Static, so callers can route through the module without this wrapper. A null result throws
   * with the message shown.
   */
  public static PrintingPreview.Presenter providePresenter(PrintingPreviewModule instance,
      PrintingPreviewPresenter presenter) {
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
