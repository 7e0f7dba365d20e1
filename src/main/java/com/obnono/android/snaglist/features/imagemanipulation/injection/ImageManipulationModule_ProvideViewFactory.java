/*
 * Factory that returns the view held by the module on each get call. It needs no provider of its
 * own, because the module already stores the instance.
 */
package com.obnono.android.snaglist.features.imagemanipulation.injection;

import com.obnono.android.snaglist.features.imagemanipulation.ImageManipulation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageManipulationModule_ProvideViewFactory implements Factory<ImageManipulation.View> {
  private final ImageManipulationModule module;

  public ImageManipulationModule_ProvideViewFactory(ImageManipulationModule module) {
    this.module = module;
  }

  @Override
  public ImageManipulation.View get() {
    return provideView(module);
  }

  public static ImageManipulationModule_ProvideViewFactory create(ImageManipulationModule module) {
    return new ImageManipulationModule_ProvideViewFactory(module);
  }

  public static ImageManipulation.View provideView(ImageManipulationModule instance) {
    // A null view stored in the module fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
