// Stand-in for Google Mobile Ads: no ad ever loads, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

/**
 * Banner events. As in the real SDK, each method does nothing until a subclass overrides it.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
