/*
 * Declares the billing operations: starting each of three subscription purchases, checking whether
 * pro features are owned, and fetching subscription details as a map.
 */
package com.obnono.android.snaglist.services.billing;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

public interface InAppBillingService {
    Observable<PurchaseInfo> purchaseMonthlySubscription();

    Observable<PurchaseInfo> purchaseSixMonthsSubscription();

    Observable<PurchaseInfo> purchaseAnnualSubscription();

    Single<Boolean> isProAppPurchased();

    Maybe<Map<String, SkuDetails>> getProductPrices();
}
