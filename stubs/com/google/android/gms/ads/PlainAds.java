// Part of the Google Mobile Ads stand-in (AdMob SDK, not served here), not of its API: what its
// formats share. A load finishes on the main looper; a shown full-screen ad reports that it
// showed, hands out its reward if it has one, and closes; ad views show a plain "Ad" box.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class PlainAds {
    private PlainAds() {}

    public static <T> void deliver(AdLoadCallback<T> callback, T ad) {
        post(() -> callback.onAdLoaded(ad));
    }

    /** reward may be null (formats without a reward). */
    public static void show(FullScreenContentCallback callback, Runnable reward) {
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        });
        if (reward != null) post(reward);
        post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static TextView adBox(Context context) {
        TextView box = new TextView(context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        return box;
    }
}
