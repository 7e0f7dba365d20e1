/*
 * Provider that returns the ProjectsWrapper.View stored in the module, rejecting null with the
 * message shown in provideWrapperView.
 */
package com.obnono.android.snaglist.features.printing.injection;

import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrintingPreviewModule_ProvideWrapperViewFactory implements Factory<ProjectsWrapper.View> {
  private final PrintingPreviewModule module;

  public PrintingPreviewModule_ProvideWrapperViewFactory(PrintingPreviewModule module) {
    this.module = module;
  }

  @Override
  public ProjectsWrapper.View get() {
    // Nothing is cached here, but the module always returns its one stored field, so every call
    // yields the same wrapper view.
    return provideWrapperView(module);
  }

  public static PrintingPreviewModule_ProvideWrapperViewFactory create(PrintingPreviewModule module) {
    return new PrintingPreviewModule_ProvideWrapperViewFactory(module);
  }

  /**
   * Static entry point that reads the module's field at call time.
   */
  public static ProjectsWrapper.View provideWrapperView(PrintingPreviewModule instance) {
    return Preconditions.checkNotNull(instance.provideWrapperView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
