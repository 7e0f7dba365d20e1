/*
 * Dagger factory for GlideImageLoadingService. Each get call takes a Context from the provider and
 * constructs a new service around it, so callers get separate instances unless a surrounding scope
 * reuses one.
 */
package com.obnono.android.snaglist.services.images.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlideImageLoadingService_Factory implements Factory<GlideImageLoadingService> {
  private final Provider<Context> contextProvider;

  public GlideImageLoadingService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GlideImageLoadingService get() {
    return newInstance(contextProvider.get());
  }

  public static GlideImageLoadingService_Factory create(Provider<Context> contextProvider) {
    return new GlideImageLoadingService_Factory(contextProvider);
  }

  public static GlideImageLoadingService newInstance(Context context) {
    return new GlideImageLoadingService(context);
  }
}
