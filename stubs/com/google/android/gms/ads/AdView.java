// Stand-in for Google Mobile Ads' AdView (AdMob SDK, not served here): a banner slot that shows a
// plain "Ad" box when loadAd is called and then tells its AdListener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) {
        removeAllViews();
        addView(PlainAds.adBox(getContext()), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round((adSize == null ? 50 : adSize.height) * getResources().getDisplayMetrics().density)));
        PlainAds.post(() -> {
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}
