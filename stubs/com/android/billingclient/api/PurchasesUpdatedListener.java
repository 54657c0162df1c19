// Stand-in for Google Play Billing: a purchase flow ends without a purchase.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /**
     * @param purchases null when the flow ended without a purchase
     */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
