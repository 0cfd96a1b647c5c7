// Stand-in for Play services' fused LocationListener (not served here): onLocationChanged(Location).
// The project hands its listeners to the framework's LocationManager by casting them, so here it
// is the framework's LocationListener too.
package com.google.android.gms.location;

public interface LocationListener extends android.location.LocationListener {
}
