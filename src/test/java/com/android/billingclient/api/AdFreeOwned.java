package com.android.billingclient.api;

import java.util.Collections;

/** Tests only: makes the billing stand-in answer that the user owns the paid ad_free product. */
public final class AdFreeOwned {

    private AdFreeOwned() {
    }

    public static void own() {
        BillingClient.ownedPurchases.add(new Purchase(Collections.singletonList("ad_free"),
                Purchase.PurchaseState.PURCHASED, "token-paid", true));
    }

    public static void forget() {
        BillingClient.ownedPurchases.clear();
    }
}
