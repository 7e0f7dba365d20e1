/*
 * Implements billing on a BillingProcessor that this object also serves as the callback handler
 * for. Each purchase method checks subscription-update support, starts the purchase flow on
 * BaseActivity.currentActivityInstance, and returns one shared purchaseSubject, which
 * onProductPurchased feeds. Ownership and price queries wrap the processor's asynchronous
 * listeners in a Single and a Maybe, so each query starts only when the caller subscribes.
 */
package com.obnono.android.snaglist.services.billing.impl;

import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;
import com.obnono.android.snaglist.features.common.view.BaseActivity;
import com.obnono.android.snaglist.services.billing.InAppBillingService;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class GooglePlayInAppBillingService implements InAppBillingService, BillingProcessor.IBillingHandler {

    private BillingProcessor billingProcessor;
    /**
     * Shared by all three purchase methods. As a PublishSubject it passes on only purchases made
     * after a subscriber attaches, and nothing here calls onComplete or onError on it.
     */
    private PublishSubject<PurchaseInfo> purchaseSubject;

    @Inject
    public GooglePlayInAppBillingService(Context context) {
        this.purchaseSubject = PublishSubject.create();
        this.billingProcessor = new BillingProcessor(
                context,
                "YOUR_PLAY_BILLING_LICENSE_KEY",
                this);
    }

    @Override
    public Observable<PurchaseInfo> purchaseMonthlySubscription() {
        // When subscription updates are unsupported, no flow starts and the caller gets an
        // immediate IOException error instead of the shared subject.
        if (!billingProcessor.isSubscriptionUpdateSupported()) {
            return Observable.error(new IOException("In-App-Billing not supported."));
        }

        // The result arrives later through onProductPurchased, so the returned subject must be
        // subscribed to before that callback fires or the purchase is not seen.
        billingProcessor.subscribe(BaseActivity.currentActivityInstance, "com.obnono.android.snaglist.monthly");
        return purchaseSubject;
    }

    @Override
    public Observable<PurchaseInfo> purchaseSixMonthsSubscription() {
        if (!billingProcessor.isSubscriptionUpdateSupported()) {
            return Observable.error(new IOException("In-App-Billing not supported."));
        }

        billingProcessor.subscribe(BaseActivity.currentActivityInstance, "com.obnono.android.snaglist.biannual");
        return purchaseSubject;
    }

    @Override
    public Observable<PurchaseInfo> purchaseAnnualSubscription() {
        if (!billingProcessor.isSubscriptionUpdateSupported()) {
            return Observable.error(new IOException("In-App-Billing not supported."));
        }

        billingProcessor.subscribe(BaseActivity.currentActivityInstance, "com.obnono.android.snaglist.annual");
        return purchaseSubject;
    }

    @Override
    public Single<Boolean> isProAppPurchased() {
        // True if any subscription is active after the refresh; otherwise the one-time
        // pro_app_features purchase decides. For example, no subscription but that product owned
        // gives true.
        return isSubscribed()
                .map(isSubscribed -> (isSubscribed || billingProcessor.isPurchased("pro_app_features")));
    }

    @Override
    public Maybe<Map<String, SkuDetails>> getProductPrices() {
        final List<String> productIds = Arrays.asList("com.obnono.android.snaglist.monthly",
                "com.obnono.android.snaglist.biannual",
                "com.obnono.android.snaglist.annual");

        // Each subscriber triggers a new listing request. A non-empty list succeeds with a map
        // keyed by productId, where a repeated id keeps the last entry. A null or empty list
        // completes with no value, and a listing error becomes a RuntimeException carrying the
        // message.
        return Maybe.create(subscriber -> {
            billingProcessor.getSubscriptionsListingDetailsAsync(new ArrayList<>(productIds), new BillingProcessor.ISkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(List<SkuDetails> products) {
                    if ((products != null) && !products.isEmpty()) {
                        Map<String, SkuDetails> map = new HashMap<>();
                        for (final SkuDetails prod : products) {
                            map.put(prod.productId, prod);
                        }
                        subscriber.onSuccess(map);
                    } else {
                        subscriber.onComplete();
                    }
                }

                @Override
                public void onSkuDetailsError(String error) {
                    subscriber.onError(new RuntimeException(error));
                }
            });
        });
    }

    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
        // Emits every purchased product, whatever its id, so a subscriber waiting on one plan also
        // sees purchases of another.
        purchaseSubject.onNext(details);
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    /**
     * Refreshes owned purchases asynchronously, then reads the processor's local state. The error
     * callback also emits success, reporting whatever ownership the processor already holds
     * instead of failing the Single.
     */
    private Single<Boolean> isSubscribed() {
        return Single.create(singleSubscriber -> {
            billingProcessor.loadOwnedPurchasesFromGoogleAsync(new BillingProcessor.IPurchasesResponseListener() {
                @Override
                public void onPurchasesSuccess() {
                    singleSubscriber.onSuccess(getResult());
                }

                @Override
                public void onPurchasesError() {
                    singleSubscriber.onSuccess(getResult());
                }

                private boolean getResult() {
                    return billingProcessor.isSubscribed("com.obnono.android.snaglist.annual")
                            || billingProcessor.isSubscribed("com.obnono.android.snaglist.biannual")
                            || billingProcessor.isSubscribed("com.obnono.android.snaglist.monthly");
                }
            });
        });
    }
}
