/*
 * Wraps MoreFeaturesModule.provideView as a Factory with no other inputs. get returns the same
 * view the module was constructed with on every call. checkNotNull throws NullPointerException if
 * that view was null.
 */
package com.obnono.android.snaglist.features.morefeatures.injection;

import com.obnono.android.snaglist.features.morefeatures.MoreFeatures;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreFeaturesModule_ProvideViewFactory implements Factory<MoreFeatures.View> {
  private final MoreFeaturesModule module;

  public MoreFeaturesModule_ProvideViewFactory(MoreFeaturesModule module) {
    this.module = module;
  }

  @Override
  public MoreFeatures.View get() {
    // Delegates to the static method so both paths share the null check.
    return provideView(module);
  }

  public static MoreFeaturesModule_ProvideViewFactory create(MoreFeaturesModule module) {
    return new MoreFeaturesModule_ProvideViewFactory(module);
  }

  public static MoreFeatures.View provideView(MoreFeaturesModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
