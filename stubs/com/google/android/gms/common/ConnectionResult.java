// Stand-in for Play services: GoogleApiClient always connects, so no failed connection result is
// ever made.
package com.google.android.gms.common;

public final class ConnectionResult {
    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }
}
