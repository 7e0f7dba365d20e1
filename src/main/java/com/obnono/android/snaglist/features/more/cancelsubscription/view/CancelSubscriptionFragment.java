/*
 * Shows the user fixed, step-by-step instructions for cancelling a subscription by hand, and sends
 * both back controls to the presenter. Dependencies are injected in onCreate through a
 * subcomponent built with this fragment and its parent fragment, cast to MoreWrapperFragment. The
 * fragment therefore only works as a child of that wrapper. View fields are bound in onCreateView
 * and released in onDestroyView through the stored Unbinder. The presenter is told onCreated on
 * each resume.
 */
package com.obnono.android.snaglist.features.more.cancelsubscription.view;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.view.BaseFragment;
import com.obnono.android.snaglist.features.more.cancelsubscription.CancelSubscription;
import com.obnono.android.snaglist.features.more.cancelsubscription.injection.CancelSubscriptionModule;
import com.obnono.android.snaglist.features.more.view.MoreWrapperFragment;

import javax.inject.Inject;

/**
 * The purpose of this class is to tell the user how to cancel a subscription manually
 */
public class CancelSubscriptionFragment extends BaseFragment implements CancelSubscription.View {

    /**
     * Assigned by the bind in onCreateView and set back to null by unbind in onDestroyView, so it
     * is only usable while the view exists.
     */
    @BindView(R.id.subscriptionDesc)
    TextView subscriptionDesc;

    /**
     * Filled by injectDependencies during onCreate, before any view callback can reach it.
     */
    @Inject
    CancelSubscription.Presenter presenter;

    /**
     * Kept from onCreateView to onDestroyView; unbinding twice without a new bind throws
     * IllegalStateException.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the parent fragment is not a MoreWrapperFragment, the cast in injectDependencies
        // throws ClassCastException here.
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cancel_subscription, container, false);
        // Must come before setText, because subscriptionDesc is only assigned by this bind.
        unbinder = ButterKnife.bind(this, view);
        // The markup is parsed into styled text: the p and br tags become paragraph and line
        // breaks, and the step numbers are plain text inside the string.
        subscriptionDesc.setText(Html.fromHtml("<p>Uninstalling the app will not cancel your subscription.</p>1) On your Android phone or tablet, open the Google Play Store Google Play <br/>2) Check if you're signed in to the correct Google Account. <br />3) Tap Menu and then Subscriptions. <br/>4) Select the subscription you want to cancel. <br/>5) Tap Cancel subscription.<br/>6) Follow the instructions.<br/><br/>When you cancel a subscription you'll still be able to use your subscription for the time you'v already paid.<br/>You will not receive a refund for the current billing period, but will continue to receive your subscription content for the remainder of the current billing period, regardless of the cancellation date.<br/><br/>If you have a subscription with an app and the app gets removed from Google Play, your future subscription will be canceled.<br/>Your past subscriptions will not be refunded."));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view and the click listeners so the fragment no longer holds the
        // destroyed view hierarchy.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not once, so onCreated reaches the presenter again each time the
        // fragment returns to the foreground.
        presenter.onCreated();
    }

    private void injectDependencies() {
        // The module carries this view and the wrapper into a subcomponent of the application
        // component; inject then sets the presenter field.
        SnagListApp.getInstance().getApplicationComponent()
                .plus(new CancelSubscriptionModule(this, (MoreWrapperFragment) getParentFragment()))
                .inject(this);
    }

    @OnClick({ R.id.go_back_to_more, R.id.toolbar_back_button})
    public void onViewClicked(View view) {
        // Both ids share one action: the first case has no break and falls through to
        // onBackClicked. Any other id does nothing.
        switch (view.getId()) {
            case R.id.go_back_to_more:
            case R.id.toolbar_back_button:
                presenter.onBackClicked();
                break;
        }
    }
}
