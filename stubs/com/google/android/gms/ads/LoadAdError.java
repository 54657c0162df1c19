// Stand-in for Google Mobile Ads: no ad ever loads, so every load ends with one of these.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
