/*
 * Sets the presenter field of a MoreFeaturesFragment from a provider. injectMembers gets one
 * presenter per call and assigns it through injectPresenter. injectPresenter writes the fragment's
 * package-private field directly, so this class has to be in the fragment's package.
 */
package com.obnono.android.snaglist.features.morefeatures.view;

import com.obnono.android.snaglist.features.morefeatures.MoreFeatures;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFeaturesFragment_MembersInjector implements MembersInjector<MoreFeaturesFragment> {
  private final Provider<MoreFeatures.Presenter> presenterProvider;

  public MoreFeaturesFragment_MembersInjector(Provider<MoreFeatures.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MoreFeaturesFragment> create(
      Provider<MoreFeatures.Presenter> presenterProvider) {
    return new MoreFeaturesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MoreFeaturesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      MoreFeaturesFragment instance, MoreFeatures.Presenter presenter) {
    instance.presenter = presenter;
  }
}
