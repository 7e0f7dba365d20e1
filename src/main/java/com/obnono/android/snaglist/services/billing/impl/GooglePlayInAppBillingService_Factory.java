/*
 * Dagger factory for GooglePlayInAppBillingService. Each get call takes a Context from the
 * provider and constructs a new service. Each instance has its own BillingProcessor and purchase
 * subject unless a surrounding scope reuses one.
 */
package com.obnono.android.snaglist.services.billing.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePlayInAppBillingService_Factory implements Factory<GooglePlayInAppBillingService> {
  private final Provider<Context> contextProvider;

  public GooglePlayInAppBillingService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GooglePlayInAppBillingService get() {
    return newInstance(contextProvider.get());
  }

  public static GooglePlayInAppBillingService_Factory create(Provider<Context> contextProvider) {
    return new GooglePlayInAppBillingService_Factory(contextProvider);
  }

  public static GooglePlayInAppBillingService newInstance(Context context) {
    return new GooglePlayInAppBillingService(context);
  }
}
