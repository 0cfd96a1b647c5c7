package com.rendalor.fitness.workout.utils;

import com.google.android.gms.ads.AdRequest;

/**
 * Mediation extras for the ad request. The app bundles no mediation network adapter, so there are
 * no network extras to add: each step hands the builder back as it is.
 */
public final class AppMediation {

    private AppMediation() {
    }

    public static AdRequest.Builder setAppLovinAddNetworkExtrasBundle(AdRequest.Builder builder) {
        return builder;
    }

    public static AdRequest.Builder setAdColonyAddNetworkExtrasBundle(AdRequest.Builder builder) {
        return builder;
    }
}
