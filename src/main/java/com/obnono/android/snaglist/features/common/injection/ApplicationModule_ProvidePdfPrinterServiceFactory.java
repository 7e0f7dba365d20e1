/*
 * Dagger factory that yields a PdfPrinter from ApplicationModule.providePdfPrinterService; that
 * method has no dependencies, so no provider is held.
 */
package com.obnono.android.snaglist.features.common.injection;

import com.obnono.android.snaglist.services.pdf.PdfPrinter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePdfPrinterServiceFactory implements Factory<PdfPrinter> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidePdfPrinterServiceFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public PdfPrinter get() {
        // Each call reaches the module, which creates a new PdfPrinter every time, so this factory
        // by itself never reuses an instance.
        return providePdfPrinterService(module);
    }

    public static ApplicationModule_ProvidePdfPrinterServiceFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvidePdfPrinterServiceFactory(module);
    }

    public static PdfPrinter providePdfPrinterService(ApplicationModule instance) {
        // A null printer fails here with NullPointerException.
        return Preconditions.checkNotNull(instance.providePdfPrinterService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
