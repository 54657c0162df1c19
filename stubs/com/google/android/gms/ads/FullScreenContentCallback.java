// Stand-in for Google Mobile Ads: no ad ever loads, so no full-screen ad is ever shown and these
// are never called.
package com.google.android.gms.ads;

/**
 * Full-screen ad events. As in the real SDK, each method does nothing until a subclass overrides
 * it.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
