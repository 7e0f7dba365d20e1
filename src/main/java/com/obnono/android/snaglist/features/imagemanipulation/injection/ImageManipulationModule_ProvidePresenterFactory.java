/*
 * Factory for the presenter binding. On each get it obtains a concrete ImageManipulationPresenter
 * from its provider and routes it through the module's providePresenter method. The static helpers
 * create the factory or call the module method directly.
 */
package com.obnono.android.snaglist.features.imagemanipulation.injection;

import com.obnono.android.snaglist.features.imagemanipulation.ImageManipulation;
import com.obnono.android.snaglist.features.imagemanipulation.presenter.ImageManipulationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageManipulationModule_ProvidePresenterFactory implements Factory<ImageManipulation.Presenter> {
  private final ImageManipulationModule module;

  private final Provider<ImageManipulationPresenter> presenterProvider;

  public ImageManipulationModule_ProvidePresenterFactory(ImageManipulationModule module,
      Provider<ImageManipulationPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ImageManipulation.Presenter get() {
    // Each call goes back to the provider, so instance reuse is decided by the provider supplied
    // at creation.
    return providePresenter(module, presenterProvider.get());
  }

  public static ImageManipulationModule_ProvidePresenterFactory create(
      ImageManipulationModule module, Provider<ImageManipulationPresenter> presenterProvider) {
    return new ImageManipulationModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ImageManipulation.Presenter providePresenter(ImageManipulationModule instance,
      ImageManipulationPresenter presenter) {
    // A null return from the module fails with a NullPointerException carrying this message, since
    // the binding is not nullable.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
