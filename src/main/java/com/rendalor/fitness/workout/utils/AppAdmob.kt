/*
 * Wraps the Google Mobile Ads SDK for the app. It starts the SDK, builds ad requests, loads and
 * shows banner, native, interstitial, rewarded and rewarded interstitial ads, and logs each ad
 * lifecycle event through FBAnalytics. All members live in the companion object, so loaded
 * full-screen ads sit in shared static slots: a load callback fills a slot, and the matching show
 * method attaches a FullScreenContentCallback, shows the ad and empties the slot once it is
 * dismissed or fails to show. Interstitial and app open ads are rate-limited by millisecond
 * timestamps in MySharedPreferences, compared against intervals in seconds stored as strings.
 * initializeMobileSDK sets the global request configuration before the SDK starts, and every
 * request made here is built by getAdsRequest.
 */
package com.rendalor.fitness.workout.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rendalor.fitness.workout.AppApplication
import com.rendalor.fitness.workout.R
import com.rendalor.fitness.workout.pref.MySharedPreferences
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Holds no instance state; every member is in the companion object, so callers use
 * AppAdmob.method(...) and all screens share the same loaded ads and timer preferences.
 */
class AppAdmob {

    companion object {
        const val TAG = "AppAdmob"

        /**
         * Preference keys whose values are read as strings through MySharedPreferences.getString;
         * the two timer keys hold intervals in seconds that are parsed with toInt, so a
         * non-numeric stored value makes the matching timer check fail and return false.
         */
        const val ANDROID_ADMOB_INTERSTITIAL_TIME = "android_admob_interstitial_time"
        const val ANDROID_ADMOB_OPEN_AD_TIME = "android_admob_open_ad_time"
        const val ANDROID_ADMOB_REWARDED_TYPE = "android_admob_rewarded_type"
        const val ANDROID_ADMOB_NATIVE_FREQUENCY = "android_admob_native_frequency"

        /**
         * Keys holding the epoch-millisecond time of the last open ad and interstitial event; a
         * stored 0 is treated as never set. The open ad key is public and this class writes it
         * only on first use, while the interstitial key is private and is rewritten here on every
         * show, dismissal and failed show.
         */
        const val OPEN_AD_CURRENT_TIMESTAMP = "Ad_Open_Timestamp"
        private const val INTERSTITIAL_CURRENT_TIMESTAMP = "Ad_Interstitial_Timestamp"

        /**
         * Fallback intervals in seconds, passed as defaults to getString: with nothing stored, an
         * open ad needs 60 s and an interstitial 90 s since the last stamp.
         */
        private const val OPEN_AD_DEFAULT_TIMER = 60
        private const val INTERSTITIAL_AD_DEFAULT_TIMER = 90

        const val NATIVE_AD_FREQUENCY_DEFAULT = 5

        const val REWARDED_TYPE_NORMAL = 0

        const val REWARDED_TYPE_INTERSTITIAL = 1

        /**
         * Shared, process-wide slots holding at most one loaded ad of each full-screen format. A
         * load callback fills the slot, a later successful load overwrites it, and the show
         * methods empty it once the ad is dismissed or fails to show, because a full-screen ad
         * object is shown only once.
         */
        var mInterstitialAd: InterstitialAd? = null
        var rewardedInterstitialAd: RewardedInterstitialAd? = null
        var rewardedAd: RewardedAd? = null

        /**
         * Declared lateinit and never assigned in this class; reading any of them before other
         * code assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var interstitialAdTime: String
        lateinit var openAdTime: String
        lateinit var nativeAdFrequency: String
        lateinit var rewardAdType: String

        /**
         * Starts the Mobile Ads SDK and, when it reports that initialization is complete, asks the
         * app open ad manager to load its first ad. A null context returns at once; a null manager
         * still initializes the SDK but skips that load.
         */
        fun initializeMobileSDK(context: Context?, appOpenAdManager: AppApplication.AppOpenAdManager?) {
            if (context == null) return
            try {
                // The launched job belongs to its own CoroutineScope on Dispatchers.IO, not to
                // runBlocking, so runBlocking does not wait for it and this method returns while
                // the setup runs on a background thread.
                runBlocking {
                    CoroutineScope(Dispatchers.IO).launch {
                        // The configuration is set before initialize so the content rating and the
                        // debug test devices are already in effect for the first requests,
                        // including the open ad loaded in the completion callback.
                        MobileAds.setRequestConfiguration(addRequestConfig())
                        MobileAds.initialize(context) { _ ->
                            AppLog.e("AppAdmob MobileAds OnInitializationCompleteListener")

                            appOpenAdManager?.loadAd(context)
                        }
                    }
                }
            } catch (e: Exception) {
                AppLog.e("AppAdmob MobileAds $e")
            }
        }

        /**
         * Builds the global RequestConfiguration: content is capped at the G rating in every
         * build, and a list of test device ids is added only when AppEnvironment.isDebug() is
         * true. An exception while adding test devices is logged, and the rating-only
         * configuration is still returned.
         */
        private fun addRequestConfig(): RequestConfiguration {
            val builder = RequestConfiguration.Builder()
            builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
            try {
                // Devices in this list receive test ads in debug builds, so their clicks and
                // impressions are not counted as live traffic.
                if (AppEnvironment.isDebug()) {
                    val testDeviceIds: MutableList<String> = ArrayList()

                    testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB")

                    testDeviceIds.add("542E2C4DFC0372BFBC68373F28FE5718")
                    testDeviceIds.add("542E2C4DFC0372BFBC68373F28FE5718")
                    testDeviceIds.add("5400D5A7A1BD9285B900FE2A6D1883CC")
                    testDeviceIds.add("A51FD424CC094221C11BC376E1EC5DF6")
                    testDeviceIds.add("BF54C607A96D00864B01313895D0DBEF")
                    testDeviceIds.add("053DC1474C047D701BA097A3DE1C4E2B")
                    testDeviceIds.add("304EEBA213FB6062690CB0D76CF22900")

                    testDeviceIds.add("D6BD7D6EC2AD58896541C85F7FEDCFF9")
                    testDeviceIds.add("5997471057119958CC02677A3D4B9BE1")
                    testDeviceIds.add("DAE609376D7B55E137CB1660D20253C9")
                    testDeviceIds.add("834E2E689226C3916D480FBAD619E031")

                    // Set Test Device Id
                    builder.setTestDeviceIds(testDeviceIds)
                }
            } catch (e: Exception) {
                AppLog.e("AppAdmob addRequestConfig=>$e")
            }

            // Build the Request Configuration.
            return builder.build()
        }

        /**
         * Builds the AdRequest used by every load in this class and adds mediation extras through
         * AppMediation. Each AppMediation call returns the builder to keep using; if one throws,
         * builder keeps the last value assigned, so extras added before the failure are kept and a
         * request is still returned. The context is only needed for the debug log and may be null.
         */
        fun getAdsRequest(context: Context?): AdRequest {
            var builder = AdRequest.Builder()
            try {
                builder = AppMediation.setAppLovinAddNetworkExtrasBundle(builder)
                builder = AppMediation.setAdColonyAddNetworkExtrasBundle(builder)

                if (context != null) {
                    // Debug-only check that logs whether the SDK treats this device as a test
                    // device; it builds a throwaway request, and the request returned below is
                    // built separately.
                    if (AppEnvironment.isDebug()) {
                        AppLog.e("AppAdmob getAddRequest=>" + builder.build().isTestDevice(context))
                    }

                }
            } catch (e: Exception) {
                AppLog.e("AppAdmob getAddRequest=>$e")
            }

            return builder.build()
        }

        /**
         * Fills linearLayout with an anchored adaptive banner. The container is hidden when the
         * activity is null, when there is no network or when setup throws; otherwise it is made
         * visible and an AdView is added, and the ad is configured and loaded only after the first
         * layout pass. Each call adds a new AdView without removing the existing children.
         */
        fun loadBannerAds(activity: Activity?, linearLayout: LinearLayout) {
            if (activity==null) {
                linearLayout.visibility = View.GONE
                return
            }
            if (NetworkUtils.isNetworkAvailable(activity)) {
                try {
                    // Ad removal flag is read but not applied
                    MySharedPreferences.getInstance(activity)
                        .getBoolean("Ad_Remove_Count")
                    // Made visible before the ad loads so the container takes part in layout and
                    // gets a measured width; a failed load hides it again.
                    linearLayout.visibility = View.VISIBLE
                    val adView = AdView(activity)
                    linearLayout.addView(adView)

                    // The adaptive size needs the container's measured width, which is known only
                    // after layout. The global layout listener stays registered and fires on every
                    // layout pass, so this flag limits sizing and loading to the first pass;
                    // without it, each relayout would set the size again and load another ad.
                    var initialLayoutComplete  = false
                    linearLayout.viewTreeObserver.addOnGlobalLayoutListener {
                        if (!initialLayoutComplete) {
                            initialLayoutComplete = true
                            setSizeForBanner(adView, activity, linearLayout)
                        }
                    }
                } catch (e: Exception) {
                    AppLog.e("AppAdmob loadBannerAds=>$e")
                    linearLayout.visibility = View.GONE

                    val bundle = Bundle()
                    bundle.putString("error_reason", "$e")
                    FBAnalytics.onFirebaseEventLog(activity, "ad_banner_load_failed", bundle)
                }
            } else {
                linearLayout.visibility = View.GONE
            }
        }

        /**
         * Configures the AdView in the order the SDK needs: ad unit id and size first, then
         * loadAd. The listener callbacks log analytics events; the only UI change is on a load
         * failure, which hides the container so an empty slot takes no space. Any exception during
         * setup also hides it and logs ad_banner_load_failed.
         */
        private fun setSizeForBanner(adView: AdView, activity: Activity, linearLayout: LinearLayout) {
            try {
                //Ads Id
                adView.setAdUnitId(activity.getString(R.string.GOOGLE_Admob_BANNERS_KEY))

                //Set Ads Size
                adView.setAdSize(adsSize(activity, linearLayout))

                //Ads Listener
                adView.adListener = object : AdListener() {
                    override fun onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                        super.onAdClicked()
                        FBAnalytics.onFirebaseEventLog(activity, "ad_banner_click")
                        AppLog.e("AppAdmob loadBannerAds=> onAdClicked")
                    }

                    override fun onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                        FBAnalytics.onFirebaseEventLog(activity, "ad_banner_close")
                        AppLog.e("AppAdmob loadBannerAds=> onAdClosed")
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // Code to be executed when an ad request fails.
                        linearLayout.visibility = View.GONE
                        AppLog.e("AppAdmob loadBannerAds=> onAdFailedToLoad $adError")

                        val bundle = Bundle()
                        bundle.putString("error_reason", adError.toString())
                        FBAnalytics.onFirebaseEventLog(activity, "ad_banner_load_failed", bundle)
                    }

                    override fun onAdImpression() {
                        // Code to be executed when an impression is recorded
                        // for an ad.
                        AppLog.e("AppAdmob loadBannerAds=> onAdImpression")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_banner_impression")
                    }

                    override fun onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        AppLog.e("AppAdmob loadBannerAds=> onAdLoaded")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_banner_load")
                    }

                    override fun onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                        AppLog.e("AppAdmob loadBannerAds=> onAdOpened")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_banner_open")
                    }
                }

                //Load Ads
                adView.loadAd(getAdsRequest(activity))

            } catch (e: Exception) {
                linearLayout.visibility = View.GONE
                AppLog.e("AppAdmob setSizeForBanner=>$e")

                val bundle = Bundle()
                bundle.putString("error_reason", "$e")
                FBAnalytics.onFirebaseEventLog(activity, "ad_banner_load_failed", bundle)
            }
        }

        /**
         * Computes the banner width in dp for an anchored adaptive size that matches the current
         * orientation. The container's pixel width is preferred, and the full window width is used
         * while the container still measures 0. Both branches divide pixels by density and
         * truncate: 1080 px at density 2.75 gives 392.7, so 392 dp. API 30 and up reads window
         * bounds; older releases read the deprecated display metrics. If anything throws, adWidth
         * stays 0 and is still passed to the SDK.
         */
        private fun adsSize(activity: Activity, linearLayout: LinearLayout): AdSize {
            var adWidth = 0
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = activity.windowManager.currentWindowMetrics
                    val bounds = windowMetrics.bounds
                    var adWidthPixels = linearLayout.width.toFloat()
                    if (adWidthPixels == 0f) {
                        adWidthPixels = bounds.width().toFloat()
                    }
                    val density = activity.resources.displayMetrics.density
                    adWidth = (adWidthPixels / density).toInt()
                } else {
                    @Suppress("DEPRECATION")
                    val display = activity.windowManager.defaultDisplay

                    val outMetrics = DisplayMetrics()

                    @Suppress("DEPRECATION")
                    display.getMetrics(outMetrics)
                    val density = outMetrics.density
                    var adWidthPixels = linearLayout.width.toFloat()
                    if (adWidthPixels == 0f) {
                        adWidthPixels = outMetrics.widthPixels.toFloat()
                    }
                    adWidth = (adWidthPixels / density).toInt()
                }
            } catch (e: Exception) {
                AppLog.e("AppAdmob adsSize=>$e")
            }
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }

        /**
         * layoutId must be a layout resource whose root is a NativeAdView carrying the ad_* ids
         * used below. A null layoutId makes the !! throw, which is caught and logged, so nothing
         * is shown.
         */
        fun populateNativeAdFullView(
            context: Context,
            activity: Activity,
            medium_rectangle_view: LinearLayout,
            layoutId: Int?) {
            // Builds a native ad loader for the native ad unit, registers a callback that inflates
            // and binds the ad when it arrives, and starts one load. The view work runs in that
            // callback after this method has returned. Failures before the request is sent, such
            // as a missing resource, log ad_native_load_failed in the outer catch, while SDK load
            // failures arrive through onAdFailedToLoad.
            try {
                val builder = AdLoader.Builder(context, context.resources.getString(R.string.GOOGLE_Admob_Native_KEY))
                builder.forNativeAd { nativeAd -> // OnNativeAdLoadedListener implementation.
                    try {
                        // If the activity was destroyed while the ad was loading, the ad is
                        // destroyed to release its resources and nothing is inflated into a screen
                        // that is gone. Below API 17 isDestroyed does not exist, so the ad is
                        // always bound there.
                        val isDestroyed =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) activity.isDestroyed else false
                        if (isDestroyed) {
                            nativeAd.destroy()
                            return@forNativeAd
                        }

                        val inflater = LayoutInflater.from(context)

                        // Inflated with the container as parent so the layout params resolve, but
                        // not attached, so it can be added after the old children are removed.
                        val adView = inflater
                            .inflate(layoutId!!, medium_rectangle_view, false) as NativeAdView
                        // The new ad replaces whatever the container held, so a second call for
                        // the same container swaps the ad instead of stacking views.
                        medium_rectangle_view.removeAllViews()
                        medium_rectangle_view.addView(adView)

                        val mainImage = adView.findViewById<ImageView>(R.id.ad_image)
                        val drawables = nativeAd.getImages()
                        // Uses the first image of the ad. An ad with no images throws here; the
                        // surrounding catch logs it, and the NativeAdView just added is left
                        // without setNativeAd.
                        mainImage.setImageDrawable(drawables[0].drawable)

                        // Asset views are registered on the NativeAdView before setNativeAd so the
                        // SDK can attach click handling and impression tracking to them. A layout
                        // missing any of these ids yields null, and the unconditional casts below
                        // then throw into the catch.
                        adView.headlineView = adView.findViewById(R.id.ad_headline)
                        adView.bodyView = adView.findViewById(R.id.ad_body)
                        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                        adView.iconView = adView.findViewById(R.id.ad_app_icon)
                        adView.priceView = adView.findViewById(R.id.ad_price)
                        adView.storeView = adView.findViewById(R.id.ad_store)

                        // The body is filled only when the headline is non-null, so with a null
                        // headline both text views keep their layout text. An empty headline is
                        // skipped, but the body may still be set.
                        if (nativeAd.headline != null) {
                            if (!AppTextUtils.isTextNullOrEmpty(nativeAd.headline)) {
                                (adView.headlineView as TextView).text = nativeAd.headline
                            }

                            if (!AppTextUtils.isTextNullOrEmpty(nativeAd.body)) {
                                (adView.bodyView as TextView).text = nativeAd.body
                            }
                        }

                        (adView.callToActionView as Button).text = nativeAd.callToAction

                        try {
                            // A missing icon collapses its view with GONE. This block has its own
                            // catch, so an icon failure does not stop price, store and setNativeAd
                            // from running.
                            if (nativeAd.icon == null) {
                                (adView.iconView as ImageView).visibility = View.GONE
                            } else {
                                (adView.iconView as ImageView).setImageDrawable(
                                    nativeAd.icon!!.drawable
                                )
                                (adView.iconView as ImageView).visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                            AppLog.e("AppAdmob populateNativeAdFullView: $e")
                        }


                        // Price and store use INVISIBLE rather than GONE, so the layout keeps
                        // their space and does not shift when an ad lacks them.
                        if (nativeAd.price == null) {
                            (adView.priceView as TextView).visibility = View.INVISIBLE
                        } else {
                            (adView.priceView as TextView).visibility = View.VISIBLE
                            (adView.priceView as TextView).text = nativeAd.price
                        }

                        if (nativeAd.store == null) {
                            (adView.storeView as TextView).visibility = View.INVISIBLE
                        } else {
                            (adView.storeView as TextView).visibility = View.VISIBLE
                            (adView.storeView as TextView).text = nativeAd.store
                        }
                        // Binding the ad comes last, after every asset view has been set, so the
                        // SDK sees the final views; any exception above skips it.
                        adView.setNativeAd(nativeAd)
                    } catch (e: Exception) {
                        AppLog.e("AppAdmob populateNativeAdFullView: $e")
                    }
                }

                // The listener only logs analytics events tagged with native_type
                // native_full_screen; unlike the row variant, it does not change the container's
                // visibility when the ad loads.
                val adLoader = builder.withAdListener(object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        AppLog.e("AppAdmob populateNativeAdFullView : Ad was clicked.")
                        val bundle = Bundle()
                        bundle.putString("native_type", "native_full_screen")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_native_click", bundle)
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        AppLog.e("AppAdmob populateNativeAdFullView : Ad was closed.")
                        val bundle = Bundle()
                        bundle.putString("native_type", "native_full_screen")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_native_close", bundle)
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        AppLog.e("AppAdmob populateNativeAdFullView : Ad recorded an impression.")
                        val bundle = Bundle()
                        bundle.putString("native_type", "native_full_screen")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_native_impression", bundle)
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        AppLog.e("AppAdmob populateNativeAdFullView : Ad was loaded.")
                        val bundle = Bundle()
                        bundle.putString("native_type", "native_full_screen")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_native_load", bundle)
                    }

                    override fun onAdOpened() {
                        AppLog.e("AppAdmob populateNativeAdFullView : Ad was open.")
                        val bundle = Bundle()
                        bundle.putString("native_type", "native_full_screen")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_native_open", bundle)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        AppLog.e("AppAdmob populateNativeAdFullView : Ad failed to load.")
                        val bundle = Bundle()
                        bundle.putString("error_reason", loadAdError.toString())
                        bundle.putString("native_type", "native_full_screen")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_native_load_failed", bundle)
                    }
                })
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .build()
                // The log below runs as soon as the request is sent; the ad itself arrives later
                // through the forNativeAd callback.
                adLoader.loadAd(getAdsRequest(context))
                AppLog.e("AppAdmob onLoaded NativeAd")
            } catch (e: Exception) {
                AppLog.e("AppAdmob NativeAd Exception $e")

                val bundle = Bundle()
                bundle.putString("error_reason", "$e")
                FBAnalytics.onFirebaseEventLog(activity, "ad_native_load_failed", bundle)
            }
        }

        /**
         * Follows the same flow as populateNativeAdFullView for a compact layout that binds only
         * icon, headline and call to action. layoutId must name a NativeAdView layout with those
         * ids; a null layoutId throws at the !! inside the callback, and the throw is logged. The
         * listener also makes the container visible when an ad loads, so a container the caller
         * had hidden appears only once an ad is ready.
         */
        fun populateNativeAdRowView(
            context: Context,
            activity: Activity,
            medium_rectangle_view: LinearLayout,
            layoutId: Int?) {
            try {
                val builder = AdLoader.Builder(context, context.resources.getString(R.string.GOOGLE_Admob_Native_KEY))
                builder.forNativeAd { nativeAd -> // OnNativeAdLoadedListener implementation.
                    try {
                        val isDestroyed =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) activity.isDestroyed else false
                        if (isDestroyed) {
                            nativeAd.destroy()
                            return@forNativeAd
                        }

                        val inflater = LayoutInflater.from(context)
                        val adView = inflater.inflate(
                            layoutId!!,
                            medium_rectangle_view,
                            false
                        ) as NativeAdView
                        medium_rectangle_view.removeAllViews()
                        medium_rectangle_view.addView(adView)

                        // Set ad assets.
                        adView.iconView = adView.findViewById(R.id.ad_app_icon)
                        adView.headlineView = adView.findViewById(R.id.ad_headline)
                        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)


                        // Only a non-empty headline overwrites the layout's text. The call to
                        // action is cast and set unconditionally, so the layout must contain a
                        // Button with the ad_call_to_action id.
                        if (nativeAd.headline != null) {
                            if (!AppTextUtils.isTextNullOrEmpty(nativeAd.headline)) {
                                (adView.headlineView as TextView).text = nativeAd.headline
                            }
                        }

                        (adView.callToActionView as Button).text = nativeAd.callToAction

                        try {
                            if (nativeAd.icon == null) {
                                (adView.iconView as ImageView).visibility = View.GONE
                            } else {
                                (adView.iconView as ImageView).setImageDrawable(
                                    nativeAd.icon!!.drawable
                                )
                                (adView.iconView as ImageView).visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                            AppLog.e("AppAdmob populateNativeAdRowView $e")
                        }


                        // As in the full view, setNativeAd runs last; an exception in the
                        // call-to-action cast skips it.
                        adView.setNativeAd(nativeAd)
                    } catch (e: Exception) {
                        AppLog.e("AppAdmob populateNativeAdRowView $e")
                    }
                }

                val adLoader = builder.withAdListener(object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        AppLog.e("AppAdmob populateNativeAdRowView : Ad was clicked.")
                        val bundle = Bundle()
                        bundle.putString("native_type", "native_row")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_native_click", bundle)
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        AppLog.e("AppAdmob populateNativeAdRowView : Ad was closed.")
                        val bundle = Bundle()
                        bundle.putString("native_type", "native_row")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_native_close", bundle)
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        AppLog.e("AppAdmob populateNativeAdRowView : Ad recorded an impression.")
                        val bundle = Bundle()
                        bundle.putString("native_type", "native_row")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_native_impression", bundle)
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        AppLog.e("AppAdmob populateNativeAdRowView : Ad was loaded.")
                        // Reveals the container once an ad has loaded; after a failure it stays as
                        // the caller left it.
                        medium_rectangle_view.visibility = View.VISIBLE

                        val bundle = Bundle()
                        bundle.putString("native_type", "native_row")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_native_load", bundle)
                    }

                    override fun onAdOpened() {
                        AppLog.e("AppAdmob populateNativeAdRowView : Ad was open.")
                        val bundle = Bundle()
                        bundle.putString("native_type", "native_row")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_native_open", bundle)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        AppLog.e("AppAdmob populateNativeAdRowView : Ad failed to load.")
                        val bundle = Bundle()
                        bundle.putString("error_reason", loadAdError.toString())
                        bundle.putString("native_type", "native_row")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_native_load_failed", bundle)
                    }
                })
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .build()
                adLoader.loadAd(getAdsRequest(context))
                AppLog.e("AppAdmob onLoaded RowView NativeAd")
            } catch (e: Exception) {
                AppLog.e("AppAdmob RowView NativeAd Exception $e")
                val bundle = Bundle()
                bundle.putString("error_reason", "$e")
                bundle.putString("native_type", "native_row")
                FBAnalytics.onFirebaseEventLog(activity, "ad_native_load_failed", bundle)
            }
        }

        /**
         * Interstitial Ads
         */
        fun setInterstitialAdTimer(activity: AppCompatActivity?) {
            // Restarts the interstitial interval by stamping the current time, so the next
            // checkInterstitialAdTimer measures from now: with the default 90 s interval it
            // returns false until 90 s have passed. Does nothing for a null or finishing activity.
            if (activity == null) return
            if (activity.isFinishing) return
            // Set the calendar to now
            val now = Calendar.getInstance()
            val curr_timestamp = now.timeInMillis
            // Save the timestamp
            MySharedPreferences.getInstance(activity)
                .putLong(INTERSTITIAL_CURRENT_TIMESTAMP, curr_timestamp)
        }

        /**
         * Loads an interstitial into the shared mInterstitialAd slot. A null context or activity,
         * a finishing activity or no network returns without loading. Nothing is reported back to
         * the caller; the result is visible only through the slot, which the next show either uses
         * or, if empty, answers with another load.
         */
        fun loadInterstitialAd(context: Context?, activity: Activity?) {
            if (context == null) return
            if (activity == null) return
            if (activity.isFinishing) return
            //Internet Check
            val isNetwork = NetworkUtils.isNetworkAvailable(context)
            if (isNetwork) {
                try {
                    // The ad unit id is read from context and the request is built with the
                    // activity; a successful load replaces any ad already in the slot.
                    InterstitialAd.load(
                        context, context.getString(R.string.GOOGLE_Admob_INTERSTITIAL_KEY),
                        getAdsRequest(activity),
                        object : InterstitialAdLoadCallback() {
                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                // The mInterstitialAd reference will be null until
                                // an ad is loaded.
                                mInterstitialAd = interstitialAd
                                AppLog.e("AppAdmob loadInterstitialAd onAdLoaded")

                                FBAnalytics.onFirebaseEventLog(activity, "ad_interstitial_load")
                            }

                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                // Handle the error
                                AppLog.e("AppAdmob loadInterstitialAd onAdFailedToLoad ${loadAdError.message}")
                                // The slot is emptied, so the next showInterstitialAd takes its
                                // load branch.
                                mInterstitialAd = null

                                val error = String.format(
                                    "domain: %s, code: %d, message: %s", loadAdError.domain,
                                    loadAdError.code, loadAdError.message
                                )

                                AppLog.e("AppAdmob loadInterstitialAd error $error")

                                val bundle = Bundle()
                                bundle.putString(
                                    "error_reason",
                                    loadAdError.toString()
                                )
                                FBAnalytics.onFirebaseEventLog(
                                    activity,
                                    "ad_interstitial_load_failed",
                                    bundle
                                )
                            }
                        })
                } catch (e: Exception) {
                    // An exception while starting the load also empties the slot and is logged as
                    // a load failure.
                    mInterstitialAd = null
                    AppLog.e("AppAdmob loadInterstitialAd $e")

                    val bundle = Bundle()
                    bundle.putString("error_reason", "$e")
                    FBAnalytics.onFirebaseEventLog(activity, "ad_interstitial_load_failed", bundle)
                }
            }
        }

        /**
         * Shows the held interstitial if there is one; otherwise it starts a load so a later call
         * can show it. It acts only with a network connection, and offline it neither shows nor
         * loads. The callback is attached before show so every outcome is seen: dismissal and a
         * failed show empty the slot because the ad cannot be reused, and show, dismissal and a
         * failed show each restamp the interval timer.
         */
        private fun showInterstitialAd(context: Context?, activity: Activity?) {
            if (context == null) return
            if (activity == null) return
            if (activity.isFinishing) return
            //Internet Check
            val isNetwork = NetworkUtils.isNetworkAvailable(context)
            if (isNetwork) {
                if (mInterstitialAd != null) {

                    // Set Interstitial Ad Listener
                    mInterstitialAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdClicked() {
                                // Code to be executed when the user clicks on an ad.
                                super.onAdClicked()
                                AppLog.e("AppAdmob showInterstitialAd : Ad was clicked.")
                                FBAnalytics.onFirebaseEventLog(
                                    activity,
                                    "ad_interstitial_click"
                                )
                            }

                            override fun onAdImpression() {
                                // Code to be executed when an impression is recorded
                                // for an ad.
                                super.onAdImpression()
                                AppLog.e("AppAdmob showInterstitialAd : Ad recorded an impression.")
                                FBAnalytics.onFirebaseEventLog(
                                    activity,
                                    "ad_interstitial_impression"
                                )
                            }

                            // After dismissal the next interstitial is preloaded, and the timer is
                            // stamped again so the interval counts from when the user returned,
                            // not from when the ad appeared.
                            override fun onAdDismissedFullScreenContent() {
                                mInterstitialAd = null

                                // Set the calendar to now
                                val now = Calendar.getInstance()
                                val curr_timestamp = now.timeInMillis

                                // Save the timestamp
                                MySharedPreferences.getInstance(activity)
                                    .putLong(INTERSTITIAL_CURRENT_TIMESTAMP, curr_timestamp)

                                AppLog.e("AppAdmob showInterstitialAd : Ad dismissed fullscreen content.")
                                loadInterstitialAd(context, activity)
                                FBAnalytics.onFirebaseEventLog(activity, "ad_interstitial_close")
                            }

                            // A failed show also stamps the timer, so the next attempt waits a
                            // full interval. This path does not start a new load, so the slot
                            // stays empty until loadInterstitialAd is called or a later show finds
                            // it empty and loads.
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                mInterstitialAd = null

                                // Set the calendar to now
                                val now = Calendar.getInstance()
                                val curr_timestamp = now.timeInMillis

                                // Save the timestamp
                                MySharedPreferences.getInstance(activity)
                                    .putLong(INTERSTITIAL_CURRENT_TIMESTAMP, curr_timestamp)

                                AppLog.e("AppAdmob showInterstitialAd: Ad failed to show fullscreen content.")

                                val bundle = Bundle()
                                bundle.putString("error_reason", "$adError")
                                FBAnalytics.onFirebaseEventLog(
                                    activity,
                                    "ad_interstitial_show_failed",
                                    bundle
                                )
                            }

                            // Stamping when the ad appears starts the interval even if the ad is
                            // never dismissed; dismissal stamps again.
                            override fun onAdShowedFullScreenContent() {
                                AppLog.e("AppAdmob showInterstitialAd : Ad showed fullscreen content.")

                                // Set the calendar to now
                                val now = Calendar.getInstance()
                                val curr_timestamp = now.timeInMillis

                                // Save the timestamp
                                MySharedPreferences.getInstance(activity)
                                    .putLong(INTERSTITIAL_CURRENT_TIMESTAMP, curr_timestamp)

                                FBAnalytics.onFirebaseEventLog(activity, "ad_interstitial_show")
                            }
                        }

                    // The outcome of show arrives through the callback above; only an exception
                    // thrown by the call itself is handled here.
                    try {
                        mInterstitialAd?.show(activity)
                    } catch (e: Exception) {
                        AppLog.e("AppAdmob showInterstitialAd :: $e")
                        val bundle = Bundle()
                        bundle.putString("error_reason", "$e")
                        FBAnalytics.onFirebaseEventLog(
                            activity,
                            "ad_interstitial_show_failed",
                            bundle
                        )
                    }
                } else {
                    // The slot is already null on this branch; starting a load here lets a later
                    // timer check find an ad to show.
                    mInterstitialAd = null
                    AppLog.e("AppAdmob showInterstitialAd : loadInterstitialAd ")
                    loadInterstitialAd(context, activity)
                }
            }
        }

        /**
         * Decides whether enough time has passed since the last interstitial stamp and, if so,
         * calls showInterstitialAd. Returns true when the interval has elapsed or no stamp exists
         * yet, and false for null input, a finishing activity, or a parsing or preference error. A
         * true result means a show was attempted, not that an ad appeared: with no loaded ad,
         * showInterstitialAd only starts a load.
         */
        fun checkInterstitialAdTimer(context: Context?, activity: AppCompatActivity?): Boolean {
            if (context == null) return false
            if (activity == null) return false
            if (activity.isFinishing) return false
            // Ad removal flag is read but not applied
            MySharedPreferences.getInstance(context).getBoolean("Ad_Remove_Count")
            var isShow = false
            try {
                val strInterstitialInterval =
                    MySharedPreferences.getInstance(activity).getString(
                        ANDROID_ADMOB_INTERSTITIAL_TIME,
                        INTERSTITIAL_AD_DEFAULT_TIMER.toString()
                    )

                val old_timestamp =
                    MySharedPreferences.getInstance(context).getLong(INTERSTITIAL_CURRENT_TIMESTAMP)

                //current timestamp
                val now = Calendar.getInstance()
                val curr_timestamp = now.timeInMillis

                // No stored stamp counts as first use: the ad is allowed at once and now is
                // stored, so the interval applies from this point.
                if (old_timestamp == 0L) {
                    isShow = true
                    MySharedPreferences.getInstance(activity)
                        .putLong(INTERSTITIAL_CURRENT_TIMESTAMP, curr_timestamp)
                } else {
                    // Example: a stamp at 1,000,000 ms and now at 1,095,000 ms gives 95 s, which
                    // passes the default 90 s interval; at 1,085,000 ms it gives 85 s and the ad
                    // is skipped. toSeconds truncates, so 89.9 s counts as 89.
                    val diffInSec =
                        TimeUnit.MILLISECONDS.toSeconds(curr_timestamp - old_timestamp)

                    AppLog.e("AppAdmob InterstitialAd Timer curr_timestamp :: $curr_timestamp")
                    AppLog.e("AppAdmob  InterstitialAd Timer old_timestamp :: $old_timestamp")
                    AppLog.e("AppAdmob  InterstitialAd Timer diffInSec :: $diffInSec")

                    // A null interval makes !! throw and a non-numeric one makes toInt throw; both
                    // land in the catch and leave isShow false.
                    if (diffInSec >= strInterstitialInterval!!.toInt()) {
                        isShow = true
                    }
                }
            } catch (e: Exception) {
                AppLog.e("AppAdmob InterstitialAd Timer  Exception :: $e")
            }
            AppLog.e("AppAdmob InterstitialAd Show $isShow")
            // The show is triggered here because showInterstitialAd is private, so callers outside
            // this class reach it only through this timer check.
            if (isShow) {
                showInterstitialAd(context, activity)
            }
            return isShow
        }

        /**
         * Rewarded Ads
         */
        fun loadRewardedAd(context: Context?, activity: Activity?, listenerAdLoad: OnAdLoadListener) {
            // Loads a rewarded ad into the shared rewardedAd slot. Success is reported only
            // through the slot and an analytics event. listenerAdLoad hears only of a load the SDK
            // reports as failed; null input, a finishing activity, no network and an exception
            // while starting the load produce no callback.
            if (context == null) return
            if (activity == null) return
            if (activity.isFinishing) return
            //Internet Check
            val isNetwork = NetworkUtils.isNetworkAvailable(context)
            if (isNetwork) {
                try {
                    // The activity is passed as the load context, while the ad unit id and the
                    // request come from context.
                    RewardedAd.load(
                        activity,
                        context.resources.getString(R.string.GOOGLE_Admob_RewardedAd_KEY),
                        getAdsRequest(context),

                        object : RewardedAdLoadCallback() {
                            override fun onAdLoaded(ad: RewardedAd) {
                                rewardedAd = ad
                                AppLog.e("AppAdmob loadRewardedAd :  onAdLoaded ")
                                FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_load")
                            }

                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                AppLog.e("AppAdmob loadRewardedAd onAdFailedToLoad $loadAdError.message")
                                rewardedAd = null
                                listenerAdLoad.onAdsLoadError()

                                val bundle = Bundle()
                                bundle.putString(
                                    "error_reason",
                                    "" + loadAdError.toString()
                                )
                                FBAnalytics.onFirebaseEventLog(
                                    activity,
                                    "ad_rewarded_load_failed",
                                    bundle
                                )
                            }
                        })
                } catch (e: Exception) {
                    AppLog.e("AppAdmob loadRewardedAd : $e")

                    val bundle = Bundle()
                    bundle.putString("error_reason", "" + e)
                    FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_load_failed", bundle)
                }
            }
        }

        /**
         * Shows the held rewarded ad; when the slot is empty it reports onAdsShowError at once and
         * starts a load for next time. A null context or activity or a finishing activity returns
         * without calling any listener. After the ad closes or fails to show, the slot is emptied
         * and a new load starts with the activity as both contexts, so listenerAdLoad may later
         * receive onAdsLoadError from that reload.
         */
        fun showRewardedAd(
            context: Context?, activity: Activity?,
            listenerAdShow: OnAdShowListener,
            listenerAdLoad: OnAdLoadListener
        ) {
            if (context == null) return
            if (activity == null) return
            if (activity.isFinishing) return
            if (rewardedAd != null) {
                rewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        AppLog.e("AppAdmob rewardedAd : Ad was shown.")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_show")
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        AppLog.e("AppAdmob rewardedAd : Ad failed to show.")
                        rewardedAd = null
                        loadRewardedAd(activity, activity, listenerAdLoad)
                        listenerAdShow.onAdsShowError()

                        val bundle = Bundle()
                        bundle.putString("error_reason", "" + adError)
                        FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_show_failed", bundle)
                    }

                    override fun onAdDismissedFullScreenContent() {
                        AppLog.e("AppAdmob setRewardedAd : Ad was dismissed.")
                        rewardedAd = null
                        loadRewardedAd(activity, activity, listenerAdLoad)
                        listenerAdShow.onAdShowDismissed()
                        FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_close")
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        AppLog.e("AppAdmob setRewardedAd : Ad was clicked.")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_click")
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        AppLog.e("AppAdmob setRewardedAd : Ad recorded an impression.")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_impression")
                    }
                }
                // The reward listener passes the earned amount to onAdsShowEarnedReward; if
                // reading the reward item throws, 0 is passed instead, so the reward is still
                // reported. The reward is delivered separately from dismissal, which arrives
                // through onAdShowDismissed.
                rewardedAd?.show(activity, OnUserEarnedRewardListener { rewardItem ->
                    var rewardAmount = 0
                    try {
                        rewardAmount = rewardItem.amount
                        AppLog.e("AppAdmob showRewardedAd onUserEarnedReward: " + rewardItem.type)
                        AppLog.e("AppAdmob showRewardedAd onUserEarnedReward: " + rewardItem.amount)
                    } catch (e: Exception) {
                        AppLog.e("AppAdmob showRewardedAd onUserEarnedReward: $e")
                    }
                    listenerAdShow.onAdsShowEarnedReward(rewardAmount)
                    FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_points")
                })
            } else {
                listenerAdShow.onAdsShowError()
                loadRewardedAd(activity, activity, listenerAdLoad)
            }
        }

        /**
         * Rewarded Interstitial Ads
         */
        fun loadRewardedInterstitialAd(context: Context?, activity: Activity?, listenerAdLoad: OnAdLoadListener) {
            // Rewarded interstitial counterpart of loadRewardedAd, with its own ad unit and slot;
            // the same guards apply, and listenerAdLoad is called only when the SDK reports a
            // failed load.
            if (context == null) return
            if (activity == null) return
            if (activity.isFinishing) return
            //Internet Check
            val isNetwork = NetworkUtils.isNetworkAvailable(context)
            if (isNetwork) {
                try {
                    RewardedInterstitialAd.load(
                        activity,
                        context.resources.getString(R.string.GOOGLE_Admob_RewardAd_Interstitial_KEY),
                        getAdsRequest(context),
                        object : RewardedInterstitialAdLoadCallback() {
                            override fun onAdLoaded(ad: RewardedInterstitialAd) {
                                rewardedInterstitialAd = ad
                                AppLog.e("AppAdmob loadRewardedInterstitialAd :  onAdLoaded ")
                                FBAnalytics.onFirebaseEventLog(
                                    activity,
                                    "ad_reward_interstitial_load"
                                )
                            }

                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                AppLog.e("AppAdmob loadRewardedInterstitialAd onAdFailedToLoad $loadAdError.message")
                                rewardedInterstitialAd = null
                                listenerAdLoad.onAdsLoadError()

                                val bundle = Bundle()
                                bundle.putString(
                                    "error_reason",
                                    "" + loadAdError.toString()
                                )
                                FBAnalytics.onFirebaseEventLog(
                                    activity,
                                    "ad_reward_interstitial_load_failed",
                                    bundle
                                )
                            }
                        })
                } catch (e: Exception) {
                    AppLog.e("AppAdmob loadRewardedInterstitialAd : $e")

                    val bundle = Bundle()
                    bundle.putString("error_reason", "" + e)
                    FBAnalytics.onFirebaseEventLog(
                        activity,
                        "ad_reward_interstitial_load_failed",
                        bundle
                    )
                }
            }
        }

        /**
         * Mirrors showRewardedAd for the rewarded interstitial slot: it shows the ad if one is
         * held, otherwise reports an error and starts a load. Dismissal or a failed show empties
         * the slot, starts a reload and notifies listenerAdShow.
         */
        fun showRewardedInterstitialAd(
            context: Context?, activity: Activity?,
            listenerAdShow: OnAdShowListener,
            listenerAdLoad: OnAdLoadListener
        ) {
            if (context == null) return
            if (activity == null) return
            if (activity.isFinishing) return
            if (rewardedInterstitialAd != null) {
                rewardedInterstitialAd!!.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            AppLog.e("AppAdmob showRewardedInterstitialAd : Ad was shown.")
                            FBAnalytics.onFirebaseEventLog(activity, "ad_reward_interstitial_show")
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            AppLog.e("AppAdmob showRewardedInterstitialAd : Ad failed to show.")
                            rewardedInterstitialAd = null
                            loadRewardedInterstitialAd(activity, activity, listenerAdLoad)
                            listenerAdShow.onAdsShowError()

                            val bundle = Bundle()
                            bundle.putString("error_reason", "" + adError)
                            FBAnalytics.onFirebaseEventLog(
                                activity,
                                "ad_reward_interstitial_show_failed",
                                bundle
                            )
                        }

                        override fun onAdDismissedFullScreenContent() {
                            AppLog.e("AppAdmob showRewardedInterstitialAd : Ad was dismissed.")
                            rewardedInterstitialAd = null
                            loadRewardedInterstitialAd(activity, activity, listenerAdLoad)
                            listenerAdShow.onAdShowDismissed()
                            FBAnalytics.onFirebaseEventLog(activity, "ad_reward_interstitial_close")
                        }

                        override fun onAdClicked() {
                            super.onAdClicked()
                            AppLog.e("AppAdmob showRewardedInterstitialAd : Ad was clicked.")
                            FBAnalytics.onFirebaseEventLog(activity, "ad_reward_interstitial_click")
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            AppLog.e("AppAdmob showRewardedInterstitialAd : Ad recorded an impression.")
                            FBAnalytics.onFirebaseEventLog(
                                activity,
                                "ad_reward_interstitial_impression"
                            )
                        }
                    }
                // The reward amount falls back to 0 when reading the reward item fails, so this
                // listener calls onAdsShowEarnedReward whenever the SDK grants a reward.
                rewardedInterstitialAd?.show(activity, OnUserEarnedRewardListener { rewardItem ->
                    var rewardAmount = 0
                    try {
                        rewardAmount = rewardItem.amount
                        AppLog.e("AppAdmob showRewardedInterstitialAd onUserEarnedReward: " + rewardItem.type)
                        AppLog.e("AppAdmob showRewardedInterstitialAd onUserEarnedReward: " + rewardItem.amount)
                    } catch (e: Exception) {
                        AppLog.e("AppAdmob showRewardedInterstitialAd onUserEarnedReward: $e")
                    }
                    listenerAdShow.onAdsShowEarnedReward(rewardAmount)
                    FBAnalytics.onFirebaseEventLog(activity, "ad_reward_interstitial_points")
                })
            } else {
                listenerAdShow.onAdsShowError()
                loadRewardedInterstitialAd(activity, activity, listenerAdLoad)
            }
        }

        /**
         * OPEN AD
         */
        fun checkAppOpenAdTimer(context: Context?): Boolean {
            // Decides whether an app open ad may be shown now; unlike the interstitial check, it
            // only answers and never shows anything. It returns false when the Ad_Remove_Count
            // flag is true, for a null context, or on any error. The stamp is written only when
            // none exists yet; otherwise it is only read, so the interval counts from whatever
            // last wrote OPEN_AD_CURRENT_TIMESTAMP.
            if (context == null) return false
            var isShow = false
            try {
                if (!MySharedPreferences.getInstance(context)
                        .getBoolean("Ad_Remove_Count")
                ) {
                    val strAppOpenAdsInterval =
                        MySharedPreferences.getInstance(context)
                            .getString(ANDROID_ADMOB_OPEN_AD_TIME, OPEN_AD_DEFAULT_TIMER.toString())

                    val old_timestamp =
                        MySharedPreferences.getInstance(context).getLong(OPEN_AD_CURRENT_TIMESTAMP)

                    //current timestamp
                    val now = Calendar.getInstance()
                    val curr_timestamp = now.timeInMillis

                    if (old_timestamp == 0L) {
                        isShow = true
                        MySharedPreferences.getInstance(context)
                            .putLong(OPEN_AD_CURRENT_TIMESTAMP, curr_timestamp)
                    } else {
                        val diffInSec =
                            TimeUnit.MILLISECONDS.toSeconds(curr_timestamp - old_timestamp)

                        AppLog.e("AppAdmob Open Ad diffInSec :: $diffInSec")


                        // With the default 60 s, a stamp 75 s old allows the ad and one 45 s old
                        // does not; an unparsable interval throws into the catch and gives false.
                        if (diffInSec >= strAppOpenAdsInterval!!.toInt()) {
                            isShow = true
                        }
                    }
                }
            } catch (e: Exception) {
                AppLog.e("AppAdmob Open Ad Exception $e")
            }

            return isShow
        }

        /**
         * Callbacks from the rewarded show methods: onAdShowDismissed after the ad closes,
         * onAdsShowEarnedReward with the granted amount (0 if it could not be read), and
         * onAdsShowError when no ad is held or showing fails.
         */
        interface OnAdShowListener {
            fun onAdShowDismissed()

            fun onAdsShowEarnedReward(earnedReward: Int)

            fun onAdsShowError()
        }

        /**
         * Reports only failed rewarded loads. A successful load has no callback, so callers learn
         * of the ad only by calling a show method.
         */
        interface OnAdLoadListener {
            fun onAdsLoadError()
        }
    }
}
