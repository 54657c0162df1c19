// Stand-in for Google Play Billing: the service is always reachable and the user owns nothing,
// so the app stays unpaid. No purchase screen is shown and no Activity is started.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    /**
     * The in-app purchases the user owns, shared by every client as the Play account is. Nothing
     * public fills it, so it stays empty in the app; only code in this package (a test in
     * src/test/java/com/android/billingclient/api) can add a Purchase to make the app answer paid.
     */
    static final List<Purchase> ownedPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup always succeeds. The client becomes ready when the result is delivered.
     */
    public void startConnection(BillingClientStateListener listener) {
        post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    /**
     * Answers with the owned in-app purchases; the list is never null.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        post(() -> {
            List<Purchase> purchases = new ArrayList<>();
            if (ProductType.INAPP.equals(params.productType)) {
                purchases.addAll(ownedPurchases);
            }
            listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases);
        });
    }

    /**
     * Every product asked for is on sale.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> productDetailsList = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            productDetailsList.add(new ProductDetails(product.productId));
        }
        post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), productDetailsList));
    }

    /**
     * The flow starts, but nothing is bought: the purchases listener hears USER_CANCELED with no
     * purchases, or ITEM_ALREADY_OWNED when a product in the flow is already owned.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int responseCode = BillingResponseCode.USER_CANCELED;
        for (BillingFlowParams.ProductDetailsParams productDetailsParams : params.productDetailsParamsList) {
            for (Purchase purchase : ownedPurchases) {
                if (purchase.getProducts().contains(productDetailsParams.productDetails.getProductId())) {
                    responseCode = BillingResponseCode.ITEM_ALREADY_OWNED;
                }
            }
        }
        BillingResult flowResult = new BillingResult(responseCode);
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(flowResult, null));
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Marks the owned purchase with this token acknowledged. A token the user does not own answers
     * ITEM_NOT_OWNED.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        post(() -> {
            for (Purchase purchase : ownedPurchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                    listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
                    return;
                }
            }
            listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED));
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {
        private boolean pendingPurchasesEnabled;
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * As in the real library, a client must accept pending purchases.
         */
        public BillingClient build() {
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * Int constants, as in the real library.
     */
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }
}
