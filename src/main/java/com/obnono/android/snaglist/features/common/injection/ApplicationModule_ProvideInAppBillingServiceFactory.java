/*
 * Dagger factory for the InAppBillingService binding. get() takes a GooglePlayInAppBillingService
 * from its provider and passes it through ApplicationModule.provideInAppBillingService, which
 * hands it back under the interface type. The static create and provide helpers build the factory
 * or call the module directly, without needing an instance of this class.
 */
package com.obnono.android.snaglist.features.common.injection;

import com.obnono.android.snaglist.services.billing.InAppBillingService;
import com.obnono.android.snaglist.services.billing.impl.GooglePlayInAppBillingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideInAppBillingServiceFactory implements Factory<InAppBillingService> {
    private final ApplicationModule module;
    private final Provider<GooglePlayInAppBillingService> inAppBillingServiceProvider;

    public ApplicationModule_ProvideInAppBillingServiceFactory(ApplicationModule module, Provider<GooglePlayInAppBillingService> inAppBillingServiceProvider) {
        this.module = module;
        this.inAppBillingServiceProvider = inAppBillingServiceProvider;
    }

    @Override
    public InAppBillingService get() {
        // The provider is asked only inside get(), so constructing this factory does not construct
        // the billing service.
        return provideInAppBillingService(module, inAppBillingServiceProvider.get());
    }

    public static ApplicationModule_ProvideInAppBillingServiceFactory create(
            ApplicationModule module, Provider<GooglePlayInAppBillingService> inAppBillingServiceProvider) {
        return new ApplicationModule_ProvideInAppBillingServiceFactory(module, inAppBillingServiceProvider);
    }

    public static InAppBillingService provideInAppBillingService(
            ApplicationModule instance, GooglePlayInAppBillingService inAppBillingService) {
        // Rejects a null return from the module with NullPointerException and this message.
        return Preconditions.checkNotNull(instance.provideInAppBillingService(inAppBillingService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
