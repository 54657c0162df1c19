// Stand-in for Google Play Billing: answers with the owned purchases, empty unless a test filled
// the store.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
