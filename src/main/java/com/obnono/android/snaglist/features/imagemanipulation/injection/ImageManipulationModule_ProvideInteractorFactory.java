/*
 * Factory for the interactor binding. On each get it asks its provider for a concrete
 * ImageManipulationInteractor and passes it through the module's provideInteractor method. The
 * static methods let callers create the factory or run the module method without an instance.
 */
package com.obnono.android.snaglist.features.imagemanipulation.injection;

import com.obnono.android.snaglist.features.imagemanipulation.ImageManipulation;
import com.obnono.android.snaglist.features.imagemanipulation.interactor.ImageManipulationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageManipulationModule_ProvideInteractorFactory implements Factory<ImageManipulation.Interactor> {
  private final ImageManipulationModule module;

  private final Provider<ImageManipulationInteractor> interactorProvider;

  public ImageManipulationModule_ProvideInteractorFactory(ImageManipulationModule module,
      Provider<ImageManipulationInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ImageManipulation.Interactor get() {
    // The provider is consulted on every call, so whether instances are shared depends on the
    // provider passed in.
    return provideInteractor(module, interactorProvider.get());
  }

  public static ImageManipulationModule_ProvideInteractorFactory create(
      ImageManipulationModule module, Provider<ImageManipulationInteractor> interactorProvider) {
    return new ImageManipulationModule_ProvideInteractorFactory(module, interactorProvider);
  }

  public static ImageManipulation.Interactor provideInteractor(ImageManipulationModule instance,
      ImageManipulationInteractor interactor) {
    // A null result from the module fails with a NullPointerException carrying this message,
    // because the binding is not marked nullable.
    return Preconditions.checkNotNull(instance.provideInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
