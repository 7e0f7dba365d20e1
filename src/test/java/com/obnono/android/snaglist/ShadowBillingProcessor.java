/*
 * A Robolectric shadow replaces BillingProcessor's methods so billing code runs with no store
 * connection. Ownership checks answer false, owned-purchase loading reports success at once, and
 * listing builds SkuDetails whose prices come from PRICES. Tests read the static subscribed list
 * to learn which plans the app tried to buy.
 */
package com.obnono.android.snaglist;

import android.app.Activity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Test-only stand-in for the Play Store's billing service, which the host lacks (under Robolectric the
 * library never connects, so listings fail and purchases are "not supported"). It answers as the store does
 * for a user who has paid for nothing: nothing owned, subscription updates supported, the subscriptions
 * asked for listed with the prices below. A plan bought is only noted in {@link #subscribed}; it never
 * reports a purchase by itself, the test does that through the app's own onProductPurchased.
 */
@Implements(BillingProcessor.class)
public class ShadowBillingProcessor {

    /**
     * The prices are display strings passed to SkuDetails as the store's price field, not numbers.
     */
    static final Map<String, String> PRICES = Map.of(
            "com.obnono.android.snaglist.monthly", "€2",
            "com.obnono.android.snaglist.biannual", "€10",
            "com.obnono.android.snaglist.annual", "€18");

    /** The product ids of the purchase flows started, in order. */
    static List<String> subscribed = new ArrayList<>();

    @Implementation
    protected boolean isPurchased(String productId) {
        return false;
    }

    @Implementation
    protected boolean isSubscribed(String productId) {
        return false;
    }

    @Implementation
    protected void loadOwnedPurchasesFromGoogleAsync(BillingProcessor.IPurchasesResponseListener listener) {
        // The callback is made synchronously, before this method returns, so the caller's success
        // path runs at once.
        listener.onPurchasesSuccess();
    }

    @Implementation
    protected boolean isSubscriptionUpdateSupported() {
        return true;
    }

    @Implementation
    protected boolean subscribe(Activity activity, String productId) {
        subscribed.add(productId);
        // Returning true tells the caller the purchase flow started.
        return true;
    }

    @Implementation
    protected void getSubscriptionsListingDetailsAsync(ArrayList<String> productIds, BillingProcessor.ISkuDetailsResponseListener listener) throws JSONException {
        List<SkuDetails> listed = new ArrayList<>();
        for (String id : productIds) {
            // Every id the app lists must be a key of PRICES: get returns null for any other, and
            // Map.of then throws a NullPointerException.
            listed.add(new SkuDetails(new JSONObject(Map.of("productId", id, "type", "subs", "price", PRICES.get(id)))));
        }
        // All listings come back in one synchronous callback, in the order of the requested ids.
        listener.onSkuDetailsResponse(listed);
    }
}
