/*
 * Adapts MoreFeaturesModule.provideInteractor to a Factory. get obtains a concrete
 * MoreFeaturesInteractor from its provider and passes it through the module method, returning it
 * as the interface. The static provideInteractor lets callers skip the factory object, and it
 * checks the module's result for null.
 */
package com.obnono.android.snaglist.features.morefeatures.injection;

import com.obnono.android.snaglist.features.morefeatures.MoreFeatures;
import com.obnono.android.snaglist.features.morefeatures.interactor.MoreFeaturesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoreFeaturesModule_ProvideInteractorFactory implements Factory<MoreFeatures.Interactor> {
  private final MoreFeaturesModule module;

  private final Provider<MoreFeaturesInteractor> interactorProvider;

  public MoreFeaturesModule_ProvideInteractorFactory(MoreFeaturesModule module,
      Provider<MoreFeaturesInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MoreFeatures.Interactor get() {
    // Nothing is cached here; each get asks interactorProvider again, so instance sharing depends
    // on that provider.
    return provideInteractor(module, interactorProvider.get());
  }

  public static MoreFeaturesModule_ProvideInteractorFactory create(MoreFeaturesModule module,
      Provider<MoreFeaturesInteractor> interactorProvider) {
    return new MoreFeaturesModule_ProvideInteractorFactory(module, interactorProvider);
  }

  public static MoreFeatures.Interactor provideInteractor(MoreFeaturesModule instance,
      MoreFeaturesInteractor interactor) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
