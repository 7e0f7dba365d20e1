/*
 * Wraps MoreFeaturesModule.provideWrapperView as a Factory that needs only the module. Each get
 * returns the wrapper view passed to the module's constructor. A null wrapper fails with
 * NullPointerException when it is first requested rather than when the module is built.
 */
package com.obnono.android.snaglist.features.morefeatures.injection;

import com.obnono.android.snaglist.features.more.MoreWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreFeaturesModule_ProvideWrapperViewFactory implements Factory<MoreWrapper.View> {
  private final MoreFeaturesModule module;

  public MoreFeaturesModule_ProvideWrapperViewFactory(MoreFeaturesModule module) {
    this.module = module;
  }

  @Override
  public MoreWrapper.View get() {
    // Delegates to the static method so both paths share the null check.
    return provideWrapperView(module);
  }

  public static MoreFeaturesModule_ProvideWrapperViewFactory create(MoreFeaturesModule module) {
    return new MoreFeaturesModule_ProvideWrapperViewFactory(module);
  }

  public static MoreWrapper.View provideWrapperView(MoreFeaturesModule instance) {
    return Preconditions.checkNotNull(instance.provideWrapperView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
