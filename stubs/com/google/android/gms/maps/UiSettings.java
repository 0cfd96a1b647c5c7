// Stand-in for Google Maps' UiSettings (Play services maps, not served here).
package com.google.android.gms.maps;

public class UiSettings {
    private boolean allGesturesEnabled = true;

    UiSettings() {}

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
