/*
 * Factory that returns the wrapper view stored in the module on each get call. It has no provider,
 * because the module already holds the instance it hands out.
 */
package com.obnono.android.snaglist.features.imagemanipulation.injection;

import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageManipulationModule_ProvideWrapperViewFactory implements Factory<ProjectsWrapper.View> {
  private final ImageManipulationModule module;

  public ImageManipulationModule_ProvideWrapperViewFactory(ImageManipulationModule module) {
    this.module = module;
  }

  @Override
  public ProjectsWrapper.View get() {
    return provideWrapperView(module);
  }

  public static ImageManipulationModule_ProvideWrapperViewFactory create(
      ImageManipulationModule module) {
    return new ImageManipulationModule_ProvideWrapperViewFactory(module);
  }

  public static ProjectsWrapper.View provideWrapperView(ImageManipulationModule instance) {
    // A null wrapper view in the module fails here with a NullPointerException instead of reaching
    // the injected class.
    return Preconditions.checkNotNull(instance.provideWrapperView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
