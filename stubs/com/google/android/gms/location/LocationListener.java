// Stand-in for Play services location: no location updates are ever requested, so this is never
// called.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
