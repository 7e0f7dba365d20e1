/*
 * Turns MoreFeaturesModule.providePresenter into a Factory for the Presenter interface. Each get
 * pulls a MoreFeaturesPresenter from presenterProvider and routes it through the module method.
 * The static providePresenter does the same routing for callers that already hold a presenter, and
 * it rejects a null result.
 */
package com.obnono.android.snaglist.features.morefeatures.injection;

import com.obnono.android.snaglist.features.morefeatures.MoreFeatures;
import com.obnono.android.snaglist.features.morefeatures.presenter.MoreFeaturesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoreFeaturesModule_ProvidePresenterFactory implements Factory<MoreFeatures.Presenter> {
  private final MoreFeaturesModule module;

  private final Provider<MoreFeaturesPresenter> presenterProvider;

  public MoreFeaturesModule_ProvidePresenterFactory(MoreFeaturesModule module,
      Provider<MoreFeaturesPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MoreFeatures.Presenter get() {
    // No caching: every get calls presenterProvider.get again, so whether the presenter is shared
    // depends on that provider's scope.
    return providePresenter(module, presenterProvider.get());
  }

  public static MoreFeaturesModule_ProvidePresenterFactory create(MoreFeaturesModule module,
      Provider<MoreFeaturesPresenter> presenterProvider) {
    return new MoreFeaturesModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static MoreFeatures.Presenter providePresenter(MoreFeaturesModule instance,
      MoreFeaturesPresenter presenter) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
