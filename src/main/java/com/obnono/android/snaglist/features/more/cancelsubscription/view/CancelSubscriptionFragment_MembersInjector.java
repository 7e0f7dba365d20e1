/*
 * Writes the presenter into a CancelSubscriptionFragment. injectMembers asks the provider for a
 * value on every call and passes it to injectPresenter, which assigns the fragment's package-level
 * field directly.
 */
package com.obnono.android.snaglist.features.more.cancelsubscription.view;

import com.obnono.android.snaglist.features.more.cancelsubscription.CancelSubscription;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelSubscriptionFragment_MembersInjector implements MembersInjector<CancelSubscriptionFragment> {
  private final Provider<CancelSubscription.Presenter> presenterProvider;

  public CancelSubscriptionFragment_MembersInjector(
      Provider<CancelSubscription.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CancelSubscriptionFragment> create(
      Provider<CancelSubscription.Presenter> presenterProvider) {
    return new CancelSubscriptionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CancelSubscriptionFragment instance) {
    // Whether each call gets a new presenter or a shared one depends only on presenterProvider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CancelSubscriptionFragment instance,
      CancelSubscription.Presenter presenter) {
    // A direct field write, so the presenter field must stay non-private and in this package.
    instance.presenter = presenter;
  }
}
