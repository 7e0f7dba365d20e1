/*
 * Provider that builds a PrintingPreview.Interactor by asking its nested provider for a
 * PrintingPreviewInteractor and passing it through the module's provideInteractor. Each get call
 * therefore makes one fresh request to that nested provider.
 */
package com.obnono.android.snaglist.features.printing.injection;

import com.obnono.android.snaglist.features.printing.PrintingPreview;
import com.obnono.android.snaglist.features.printing.interactor.PrintingPreviewInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintingPreviewModule_ProvideInteractorFactory implements Factory<PrintingPreview.Interactor> {
  private final PrintingPreviewModule module;

  private final Provider<PrintingPreviewInteractor> interactorProvider;

  public PrintingPreviewModule_ProvideInteractorFactory(PrintingPreviewModule module,
      Provider<PrintingPreviewInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PrintingPreview.Interactor get() {
    // The inner provider is asked on every call; nothing is cached here.
    return provideInteractor(module, interactorProvider.get());
  }

  public static PrintingPreviewModule_ProvideInteractorFactory create(PrintingPreviewModule module,
      Provider<PrintingPreviewInteractor> interactorProvider) {
    return new PrintingPreviewModule_ProvideInteractorFactory(module, interactorProvider);
  }

  /**
   * Usable without an instance of this class. A null from the module method throws with the
   * message shown instead of being returned.
   */
  public static PrintingPreview.Interactor provideInteractor(PrintingPreviewModule instance,
      PrintingPreviewInteractor interactor) {
    return Preconditions.checkNotNull(instance.provideInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
