/*
 * Dagger factory for the ImageLoadingService binding. get() pulls a GlideImageLoadingService from
 * its provider and hands it to ApplicationModule.provideImageLoadingService, which returns the
 * same object typed as the interface. The static create and provide methods let callers build the
 * factory or invoke the module without holding an instance of this class.
 */
package com.obnono.android.snaglist.features.common.injection;

import com.obnono.android.snaglist.services.images.ImageLoadingService;
import com.obnono.android.snaglist.services.images.impl.GlideImageLoadingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideImageLoadingServiceFactory implements Factory<ImageLoadingService> {
    private final ApplicationModule module;
    /**
     * Supplies the concrete service each time get() runs; whether that is a fresh object depends
     * on how this provider is bound.
     */
    private final Provider<GlideImageLoadingService> imageLoadingServiceProvider;

    public ApplicationModule_ProvideImageLoadingServiceFactory(ApplicationModule module, Provider<GlideImageLoadingService> imageLoadingServiceProvider) {
        this.module = module;
        this.imageLoadingServiceProvider = imageLoadingServiceProvider;
    }

    @Override
    public ImageLoadingService get() {
        return provideImageLoadingService(module, imageLoadingServiceProvider.get());
    }

    public static ApplicationModule_ProvideImageLoadingServiceFactory create(
            ApplicationModule module, Provider<GlideImageLoadingService> imageLoadingServiceProvider) {
        return new ApplicationModule_ProvideImageLoadingServiceFactory(module, imageLoadingServiceProvider);
    }

    public static ImageLoadingService provideImageLoadingService(
            ApplicationModule instance, GlideImageLoadingService imageLoadingService) {
        // A null result from the module fails here with NullPointerException instead of being
        // returned.
        return Preconditions.checkNotNull(instance.provideImageLoadingService(imageLoadingService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
