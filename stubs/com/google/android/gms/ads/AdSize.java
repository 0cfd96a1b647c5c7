// Stand-in for Google Mobile Ads' AdSize (AdMob SDK, not served by any registry here).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** Sizes in dp. */
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A plain banner of the given width in dp and the standard banner height of 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
