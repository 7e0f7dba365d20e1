/*
 * Dagger subcomponent built from PrintingPreviewModule; its inject method fills a
 * PrintingPreviewFragment's injected members.
 */
package com.obnono.android.snaglist.features.printing.injection;

import com.obnono.android.snaglist.features.printing.view.PrintingPreviewFragment;

import dagger.Subcomponent;

@Subcomponent (modules = PrintingPreviewModule.class)
public interface PrintingPreviewComponent {
    void inject(PrintingPreviewFragment fragment);
}
