// Stand-in for Google Mobile Ads' AdRequest (AdMob SDK, not served by any registry here).
package com.google.android.gms.ads;

import android.content.Context;

public class AdRequest {
    private AdRequest() {}

    /** No device here is registered as a test device. */
    public boolean isTestDevice(Context context) {
        return false;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
