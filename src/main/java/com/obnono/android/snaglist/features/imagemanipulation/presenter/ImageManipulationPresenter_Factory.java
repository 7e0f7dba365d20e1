/*
 * Dagger factory that builds ImageManipulationPresenter from three providers. Each get() asks
 * every provider for a value and passes the results to the constructor, so each call returns a new
 * presenter. create wraps the providers, and newInstance is the plain constructor call that get()
 * uses.
 */
package com.obnono.android.snaglist.features.imagemanipulation.presenter;

import com.obnono.android.snaglist.features.imagemanipulation.ImageManipulation;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageManipulationPresenter_Factory implements Factory<ImageManipulationPresenter> {
  private final Provider<ImageManipulation.View> viewProvider;

  private final Provider<ImageManipulation.Interactor> interactorProvider;

  private final Provider<ProjectsWrapper.View> wrapperViewProvider;

  public ImageManipulationPresenter_Factory(
      Provider<ImageManipulation.View> viewProvider,
      Provider<ImageManipulation.Interactor> interactorProvider,
      Provider<ProjectsWrapper.View> wrapperViewProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.wrapperViewProvider = wrapperViewProvider;
  }

  /**
   * Providers are read on every call rather than at construction, so whether instances are shared
   * depends on the providers.
   */
  @Override
  public ImageManipulationPresenter get() {
    return newInstance(viewProvider.get(), interactorProvider.get(), wrapperViewProvider.get());
  }

  public static ImageManipulationPresenter_Factory create(
      Provider<ImageManipulation.View> viewProvider,
      Provider<ImageManipulation.Interactor> interactorProvider,
      Provider<ProjectsWrapper.View> wrapperViewProvider) {
    return new ImageManipulationPresenter_Factory(viewProvider, interactorProvider, wrapperViewProvider);
  }

  public static ImageManipulationPresenter newInstance(ImageManipulation.View view,
      ImageManipulation.Interactor interactor, ProjectsWrapper.View wrapperView) {
    return new ImageManipulationPresenter(view, interactor, wrapperView);
  }
}
