// Stand-in for Google Mobile Ads' NativeAd (AdMob SDK, not served here): a plain ad whose headline
// is "Ad" and whose one image is a grey box; it has no body, icon, price or store.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private final List<Image> images = Collections.singletonList(new Image(new ColorDrawable(Color.LTGRAY)));

    public String getHeadline() { return "Ad"; }

    public String getBody() { return null; }

    public String getCallToAction() { return null; }

    public Image getIcon() { return null; }

    public String getPrice() { return null; }

    public String getStore() { return null; }

    public List<Image> getImages() { return images; }

    public void destroy() {}

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() { return drawable; }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
