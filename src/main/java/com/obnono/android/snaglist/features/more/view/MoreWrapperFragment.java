/*
 * Hosts the More section's screens as child fragments in moreWrapperContent and keeps them on the
 * child back stack. Each show method replaces the current content with a new fragment instance and
 * records the transaction under that fragment's class name. navigateBack pops one entry while more
 * than one remains, and otherwise finishes the activity. As a result, the first
 * MoreFeaturesFragment is never popped; going back from it closes the screen.
 */
package com.obnono.android.snaglist.features.more.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.features.common.view.BaseFragment;
import com.obnono.android.snaglist.features.more.MoreWrapper;
import com.obnono.android.snaglist.features.more.cancelsubscription.view.CancelSubscriptionFragment;
import com.obnono.android.snaglist.features.morefeatures.view.MoreFeaturesFragment;

/**
 * This class acts as the wrapper for other views in the More section of the app
 */

public class MoreWrapperFragment extends BaseFragment implements MoreWrapper.View {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_wrapper_fragment, container, false);
        // Only the first view creation pushes MoreFeaturesFragment. A recreated view keeps the
        // child back stack it already has.
        if (getChildFragmentManager().findFragmentById(R.id.moreWrapperContent) == null) {
            showMoreDetails();
        }

        return view;
    }

    @Override
    public void navigateBack() {
        // With one entry, for example only MoreFeaturesFragment, popping would empty the
        // container, so the activity finishes instead. With two entries, features then
        // subscription, the pop brings back the features screen.
        if ( getChildFragmentManager().getBackStackEntryCount() > 1 ) {
            // The immediate pop runs synchronously, so the previous child is showing when
            // navigateBack returns.
            getChildFragmentManager().popBackStackImmediate();
        } else {
            getBaseActivity().finish();
        }
    }

    @Override
    public void showMoreDetails() {
        loadContentAsChildFragment(new MoreFeaturesFragment());
    }

    @Override
    public void showSubscription() {
        loadContentAsChildFragment(new CancelSubscriptionFragment());
    }

    /**
     * A new instance is pushed on every call, so calling showSubscription twice stacks two entries
     * and needs two back presses.
     */
    private void loadContentAsChildFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.moreWrapperContent, fragment);
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        // commit is applied later on the main thread, and it throws IllegalStateException if the
        // host state has already been saved.
        fragmentTransaction.commit();
    }

}
