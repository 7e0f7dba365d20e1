/*
 * Dagger factory for the MainView.Interactor binding: each get() asks the provider for a
 * MainViewInteractor and passes it through MainViewModule.provideInteractor. A null result makes
 * Preconditions.checkNotNull throw instead of being returned.
 */
package com.obnono.android.snaglist.features.main.injection;

import com.obnono.android.snaglist.features.main.MainView;
import com.obnono.android.snaglist.features.main.interactor.MainViewInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainViewModule_ProvideInteractorFactory implements Factory<MainView.Interactor> {
  private final MainViewModule module;

  private final Provider<MainViewInteractor> interactorProvider;

  public MainViewModule_ProvideInteractorFactory(
      MainViewModule module, Provider<MainViewInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MainView.Interactor get() {
    // A new interactor is requested on every call, so whether instances are shared depends on the
    // provider given to the constructor.
    return provideInteractor(module, interactorProvider.get());
  }

  public static MainViewModule_ProvideInteractorFactory create(MainViewModule module, Provider<MainViewInteractor> interactorProvider) {
    return new MainViewModule_ProvideInteractorFactory(module, interactorProvider);
  }

  public static MainView.Interactor provideInteractor(MainViewModule instance, MainViewInteractor interactor) {
    // The static form lets callers reuse the module's binding and its null check without creating
    // a factory.
    return Preconditions.checkNotNull(instance.provideInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
