/*
 * Fills the fragment's presenter and image loading service from two providers, taking one value
 * from each on every injectMembers call, the presenter first.
 */
package com.obnono.android.snaglist.features.projects.issuedetails.view;

import com.obnono.android.snaglist.features.projects.issuedetails.IssueDetails;
import com.obnono.android.snaglist.services.images.ImageLoadingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueDetailsFragment_MembersInjector implements MembersInjector<IssueDetailsFragment> {
  private final Provider<IssueDetails.Presenter> presenterProvider;

  private final Provider<ImageLoadingService> imageLoadingServiceProvider;

  public IssueDetailsFragment_MembersInjector(Provider<IssueDetails.Presenter> presenterProvider,
      Provider<ImageLoadingService> imageLoadingServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.imageLoadingServiceProvider = imageLoadingServiceProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<IssueDetailsFragment> create(
      Provider<IssueDetails.Presenter> presenterProvider,
      Provider<ImageLoadingService> imageLoadingServiceProvider) {
    return new IssueDetailsFragment_MembersInjector(presenterProvider, imageLoadingServiceProvider);
  }

  @Override
  public void injectMembers(IssueDetailsFragment instance) {
    // Each get() is called once per injection, and whether it returns a new or a shared object
    // depends on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectImageLoadingService(instance, imageLoadingServiceProvider.get());
  }

  /**
   * These setters write the fragment's fields directly, so those fields must stay non-private and
   * in this package.
   */
  public static void injectPresenter(IssueDetailsFragment instance,
      IssueDetails.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageLoadingService(IssueDetailsFragment instance,
      ImageLoadingService imageLoadingService) {
    instance.imageLoadingService = imageLoadingService;
  }
}
