/*
 * A Dagger subcomponent that builds its graph from CancelSubscriptionModule and fills the
 * injectable fields of a CancelSubscriptionFragment.
 */
package com.obnono.android.snaglist.features.more.cancelsubscription.injection;

import com.obnono.android.snaglist.features.more.cancelsubscription.view.CancelSubscriptionFragment;

import dagger.Subcomponent;

@Subcomponent(modules = CancelSubscriptionModule.class)
public interface CancelSubscriptionComponent {
    void inject(CancelSubscriptionFragment fragment);
}
