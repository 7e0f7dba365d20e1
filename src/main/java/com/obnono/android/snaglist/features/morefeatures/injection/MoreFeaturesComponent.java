package com.obnono.android.snaglist.features.morefeatures.injection;

import com.obnono.android.snaglist.features.morefeatures.view.MoreFeaturesFragment;

import dagger.Subcomponent;

/**
 * The purpose of this class is to provide dependencies for the More fragment
 */
@Subcomponent(modules = {MoreFeaturesModule.class})
public interface MoreFeaturesComponent {

    // Fills the fragment's injected fields from the bindings in MoreFeaturesModule.
    void inject(MoreFeaturesFragment fragment);
}
