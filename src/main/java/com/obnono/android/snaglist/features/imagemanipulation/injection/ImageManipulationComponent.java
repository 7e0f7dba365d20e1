/*
 * Dagger subcomponent that injects the image manipulation fragment using bindings from its single
 * module.
 */
package com.obnono.android.snaglist.features.imagemanipulation.injection;

import com.obnono.android.snaglist.features.imagemanipulation.view.ImageManipulationFragment;

import dagger.Subcomponent;

@Subcomponent(modules = { ImageManipulationModule.class })
public interface ImageManipulationComponent {
    void inject(ImageManipulationFragment fragment);
}
