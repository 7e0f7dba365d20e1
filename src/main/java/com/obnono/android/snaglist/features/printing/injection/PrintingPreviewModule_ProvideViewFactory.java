/*
 * Provider that returns the PrintingPreview.View held by the given module, checked against null on
 * each get.
 */
package com.obnono.android.snaglist.features.printing.injection;

import com.obnono.android.snaglist.features.printing.PrintingPreview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrintingPreviewModule_ProvideViewFactory implements Factory<PrintingPreview.View> {
  private final PrintingPreviewModule module;

  public PrintingPreviewModule_ProvideViewFactory(PrintingPreviewModule module) {
    this.module = module;
  }

  @Override
  public PrintingPreview.View get() {
    return provideView(module);
  }

  public static PrintingPreviewModule_ProvideViewFactory create(PrintingPreviewModule module) {
    return new PrintingPreviewModule_ProvideViewFactory(module);
  }

  /**
   * Every call returns the same view object the module was constructed with; if that was null,
   * this throws with the message shown.
   */
  public static PrintingPreview.View provideView(PrintingPreviewModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
