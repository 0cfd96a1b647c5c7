// Stand-in for Google Mobile Ads' AdLoadCallback (AdMob SDK, not served by any registry here):
// the base of the load callbacks of the full-screen formats.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
