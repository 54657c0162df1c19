// Stand-in for Google Mobile Ads: no ad ever loads.
package com.google.android.gms.ads;

/**
 * A request carries nothing here: every load made with it fails with ERROR_CODE_NO_FILL.
 */
public final class AdRequest {
    /**
     * The code of a load that found no ad to serve, as in the real SDK.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
