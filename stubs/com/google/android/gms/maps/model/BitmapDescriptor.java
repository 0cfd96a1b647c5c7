// Stand-in for Google Maps' BitmapDescriptor (Play services maps, not served here): a marker image,
// here only the hue of a default marker.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
