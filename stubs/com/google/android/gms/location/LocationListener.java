// Stand-in for Play services' fused LocationListener (not served here): onLocationChanged(Location).
// Like the real one it is not the framework's android.location.LocationListener;
// FusedLocationProviderApi hands each fix on to it.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
