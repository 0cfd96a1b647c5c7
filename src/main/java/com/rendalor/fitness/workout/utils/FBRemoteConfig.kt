/*
 * Pulls settings from Firebase Remote Config into in-memory fields and shared preferences.
 * setFirebaseRemoteConfig sets a one-hour minimum fetch interval and starts fetchAndActivate. When
 * the task completes, whether it succeeds or fails, it calls getFirebaseRemoteConfigKeys, which
 * runs each fetch step in a fixed order. The steps that read values write them into ConstantData,
 * AppAdmob and AppPurchase fields and save each non-empty value to MySharedPreferences under its
 * remote parameter name. Every step returns at once if the activity is null or finishing.
 */
package com.rendalor.fitness.workout.utils

import android.app.Activity
import android.text.TextUtils
import com.rendalor.fitness.workout.Data.ConstantData
import com.rendalor.fitness.workout.inAppBilling.AppPurchase
import com.rendalor.fitness.workout.pref.MySharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Has only companion members, so callers use it without creating an instance.
 */
class FBRemoteConfig {
    companion object {
        const val TAG = "RemoteConfig"
        /**
         * Remote parameter that fetchGoogleAPIValues reads.
         */
        const val KEY_PLACE_API_KEY = "place_api_key_android"

        /**
         * The activity must be alive when this is called.
         */
        fun setFirebaseRemoteConfig(activity: Activity?) {
            if (activity == null || activity.isFinishing) return
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            try {
                // With 3600 seconds, a fetch made within an hour of the last successful one is
                // answered from cached values instead of the network.
                val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build()
                mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
                val task = mFirebaseRemoteConfig.fetchAndActivate()
                // The listener is tied to the activity, so it is removed if the activity stops
                // before the fetch ends. The lambda's task is the same object as the outer one.
                task.addOnCompleteListener(activity) { task ->
                    if (task.isSuccessful) {
                        // task.result is true when newly fetched values were activated, and false
                        // when the active set was already current.
                        AppLog.e("RemoteConfig setFirebaseRemoteConfig Fetch  succeeded ${task.result}")
                    } else {
                        AppLog.e("RemoteConfig setFirebaseRemoteConfig Fetch  failed")
                    }
                    // This runs on both branches, so after a failed fetch the keys are read from
                    // whatever values are already active.
                    getFirebaseRemoteConfigKeys(activity, mFirebaseRemoteConfig)
                }
            } catch (e: Exception) {
                // Only exceptions thrown while setting up the fetch land here. The listener runs
                // later, outside this try.
                AppLog.e("RemoteConfig setFirebaseRemoteConfig $e")
            }
        }

        private fun getFirebaseRemoteConfigKeys(activity: Activity?, mFirebaseRemoteConfig: FirebaseRemoteConfig) {
            // Checked again because this runs from the completion callback, which can arrive after
            // the activity has begun finishing.
            if (activity == null || activity.isFinishing) return
            fetchAppCommonsValues(activity, mFirebaseRemoteConfig)
            fetchGoogleAPIValues(activity, mFirebaseRemoteConfig)
            fetchAdMobValues(activity, mFirebaseRemoteConfig)
            fetchAppUpdateValues(activity, mFirebaseRemoteConfig)
            fetchAppRatingValues(activity, mFirebaseRemoteConfig)
            fetchInAppPurchaseValues(activity, mFirebaseRemoteConfig)
        }

        private fun fetchAppCommonsValues(activity: Activity?, mFirebaseRemoteConfig: FirebaseRemoteConfig) {
            if (activity == null || activity.isFinishing) return
        }

        private fun fetchGoogleAPIValues(activity: Activity?, mFirebaseRemoteConfig: FirebaseRemoteConfig) {
            if (activity == null || activity.isFinishing) return
            try {
                // The same key names both the remote parameter and the stored preference. Only a
                // non-empty fetched value replaces the field and the stored copy.
                val placeApiKey = mFirebaseRemoteConfig.getString(KEY_PLACE_API_KEY)
                // getString returns an empty string for a parameter with no value, so an unset key
                // leaves the previous field and stored copy in place.
                if (!TextUtils.isEmpty(placeApiKey)) {
                    ConstantData.Android_google_api_key = placeApiKey
                    MySharedPreferences.getInstance(activity).putString(KEY_PLACE_API_KEY, ConstantData.Android_google_api_key)
                    AppLog.e("RemoteConfig fetchGoogleAPIValues Android_google_api_key updated")
                }
            } catch (e: Exception) {
                AppLog.e("RemoteConfig fetchGoogleAPIValues $e")
            }
        }

        private fun fetchAdMobValues(activity: Activity?, mFirebaseRemoteConfig: FirebaseRemoteConfig) {
            if (activity == null || activity.isFinishing) return
            try {
                // All four fields are overwritten even with empty strings, and only the preference
                // writes below are guarded. For example, if android_admob_open_ad_time is unset,
                // openAdTime becomes "" while the saved preference keeps its last non-empty value.
                AppAdmob.interstitialAdTime = mFirebaseRemoteConfig.getString("android_admob_interstitial_time")
                AppAdmob.openAdTime = mFirebaseRemoteConfig.getString("android_admob_open_ad_time")
                AppAdmob.nativeAdFrequency = mFirebaseRemoteConfig.getString("android_admob_native_frequency")
                AppAdmob.rewardAdType = mFirebaseRemoteConfig.getString("android_admob_rewarded_type")

                // Each value is stored under the same name as its remote parameter.
                if (!TextUtils.isEmpty(AppAdmob.interstitialAdTime)) {
                    AppLog.e("RemoteConfig fetchAdMobValues interstitialAdTime " + AppAdmob.interstitialAdTime)
                    MySharedPreferences.getInstance(activity).putString("android_admob_interstitial_time", AppAdmob.interstitialAdTime)
                }
                if (!TextUtils.isEmpty(AppAdmob.openAdTime)) {
                    AppLog.e("RemoteConfig fetchAdMobValues openAdTime " + AppAdmob.openAdTime)
                    MySharedPreferences.getInstance(activity).putString("android_admob_open_ad_time", AppAdmob.openAdTime)
                }
                if (!TextUtils.isEmpty(AppAdmob.nativeAdFrequency)) {
                    AppLog.e("RemoteConfig fetchAdMobValues nativeAdFrequency " + AppAdmob.nativeAdFrequency)
                    MySharedPreferences.getInstance(activity).putString("android_admob_native_frequency", AppAdmob.nativeAdFrequency)
                }
                if (!TextUtils.isEmpty(AppAdmob.rewardAdType)) {
                    AppLog.e("RemoteConfig fetchAdMobValues rewardAdType " + AppAdmob.rewardAdType)
                    MySharedPreferences.getInstance(activity).putString("android_admob_rewarded_type", AppAdmob.rewardAdType)
                }
            } catch (e: Exception) {
                AppLog.e("RemoteConfig fetchAdMobValues $e")
            }
        }

        private fun fetchAppUpdateValues(activity: Activity?, mFirebaseRemoteConfig: FirebaseRemoteConfig) {
            if (activity == null || activity.isFinishing) return
        }

        private fun fetchAppRatingValues(activity: Activity?, mFirebaseRemoteConfig: FirebaseRemoteConfig) {
            if (activity == null || activity.isFinishing) return
        }

        private fun fetchInAppPurchaseValues(activity: Activity?, mFirebaseRemoteConfig: FirebaseRemoteConfig) {
            //Here we set the in app purchase popup frequency
            if (activity == null || activity.isFinishing) return
            try {
                // The field is set before the check. An unset parameter therefore clears
                // purchasePopUpFrequency in memory but leaves the saved preference unchanged.
                AppPurchase.purchasePopUpFrequency = mFirebaseRemoteConfig.getString("android_in_app_purchase_popup")
                if (!TextUtils.isEmpty(AppPurchase.purchasePopUpFrequency)) {
                    MySharedPreferences.getInstance(activity).putString("android_in_app_purchase_popup", AppPurchase.purchasePopUpFrequency)
                    AppLog.e("RemoteConfig fetchInAppPurchaseValues purchasePopUpFrequency " + AppPurchase.purchasePopUpFrequency)
                }
            } catch (e: Exception) {
                AppLog.e("RemoteConfig fetchInAppPurchaseValues $e")
            }
        }
    }
}
