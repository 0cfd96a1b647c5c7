/*
 * Sends Firebase Analytics events and Crashlytics reports, and holds the event names and bundle
 * keys that the rest of the app passes in. Each event call checks the context, starts a coroutine
 * on the IO dispatcher, merges the caller's bundle with shared fields from getCommonParams, logs
 * the result, and sends it only when AppEnvironment.isDebug() is false. The shared fields are
 * platform, app version and code, OS release, device model, and the stored login id with its login
 * flag. logError and logException send to Crashlytics under the same debug switch. Nothing is
 * cached between calls, so login state is read again from MySharedPreferences for every event.
 */
package com.rendalor.fitness.workout.utils

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import com.rendalor.fitness.workout.Data.ConstantData
import com.rendalor.fitness.workout.pref.MySharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All behaviour sits in the companion object, so callers use FBAnalytics.onFirebaseEventLog(...)
 * and the nested constant groups without creating an instance.
 */
@Suppress("SameParameterValue")
class FBAnalytics {

    companion object {
        /**
         * Prefix for every AppLog line written here. It is a var, so reassigning it changes the
         * prefix of every later log line.
         */
        var TAG = "FB_Analytics"

        @JvmStatic
        fun onFirebaseEventLog(
            context: Context?,
            eventName: String,
            eventParams: Bundle,
        ) {
            if (context == null) {
                return
            }
            // This catch covers only creating and launching the coroutine. An exception thrown
            // inside the launched block does not reach it and is handled by the coroutine
            // machinery instead.
            try {
                CoroutineScope(Dispatchers.IO).launch {//Dispatchers.IO为网络请求使用，Dispatchers.Default 为大量计算使用，Dispatchers.Main 和Android的方式一样为主线程
                    // Firebase limits event names to 40 characters. The longest name defined
                    // below, subscription_in_app_already_purchased, has 37.
                    AppLog.e(TAG + " onFirebaseEventLog::" + eventName + "::Event Length:: " + eventName.length)
                    AppLog.e(TAG + " onFirebaseEventLog::" + eventParams)

                    // The caller's keys are copied first and the common keys are written over
                    // them. A caller key named, for example, uuid or device_os is therefore
                    // replaced by the common value.
                    val bundle = getCommonParams(context, eventParams)

                    AppLog.e(TAG + " onFirebaseEventLog::" + bundle)
                    // The merged bundle has already been logged at this point, so debug builds
                    // still print the full payload but never reach Firebase.
                    if (AppEnvironment.isDebug()) {
                        return@launch
                    }

                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    // Collection is switched on before every send. Any earlier call elsewhere that
                    // disabled collection is undone by the next event.
                    firebaseAnalytics.setAnalyticsCollectionEnabled(true)
                    firebaseAnalytics.logEvent(eventName, bundle)
                    AppLog.e(TAG + " onFirebaseEventLog:: set logEvent")
                }
            } catch (e: Exception) {
                logException(e)
            }
        }

        /**
         * Same flow as the overload above, but with an empty Bundle, so the event carries only the
         * common fields.
         */
        @JvmStatic
        fun onFirebaseEventLog(context: Context?, eventName: String) {
            if (context == null) {
                return
            }
            try {
                CoroutineScope(Dispatchers.IO).launch {//Dispatchers.IO为网络请求使用，Dispatchers.Default 为大量计算使用，Dispatchers.Main 和Android的方式一样为主线程
                    AppLog.e("$TAG onFirebaseEventLog::$eventName::Event Length:: ${eventName.length}")

                    val bundle = getCommonParams(context, Bundle())
                    AppLog.e("$TAG onFirebaseEventLog::$bundle")
                    if (AppEnvironment.isDebug()) {
                        return@launch
                    }
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    firebaseAnalytics.setAnalyticsCollectionEnabled(true)
                    firebaseAnalytics.logEvent(eventName, bundle)
                    AppLog.e("$TAG onFirebaseEventLog:: set logEvent")
                }
            } catch (e: Exception) {
                logException(e)
            }
        }

        /**
         * Builds the bundle sent with every event. Example: the caller passes {rating=4} and the
         * user is logged in. The result then holds rating=4,
         * device_os=ConstantData.DEVICE_TYPE_ANDROID, app_version="10.6", app_version_code="98",
         * device_os_version such as "14", device_info such as "Samsung SM-G991B", the stored uuid,
         * and is_login=true.
         */
        private fun getCommonParams(context: Context?, params: Bundle): Bundle {
            if (context == null) {
                // Bundle.EMPTY is returned as is, not a fresh bundle.
                return Bundle.EMPTY
            }
            val bundle = Bundle()
            try {
                // Copying happens before the common keys are written, which is what lets those
                // keys win on a name clash.
                if (!params.isEmpty) {
                    bundle.putAll(params)
                }
                bundle.putString(CommonParams.DEVICE_OS, ConstantData.DEVICE_TYPE_ANDROID)
                // Any empty text field falls back to "NA", so each common key is always present
                // with some string.
                val appVersion = if (AppTextUtils.isNotNullOrEmptyText(appCurrentVersion)) appCurrentVersion else CommonValues.NOT_APPLICABLE
                val appVersionCode = if (AppTextUtils.isNotNullOrEmptyText(appCurrentVersionCode)) appCurrentVersionCode else CommonValues.NOT_APPLICABLE

                // Each helper is called twice, once for the check and once for the value. Both
                // read fixed Build fields, so the two calls agree.
                val devOS = if (AppTextUtils.isNotNullOrEmptyText(getDeviceOSVersion())) getDeviceOSVersion() else CommonValues.NOT_APPLICABLE
                val deviceInfo = if (AppTextUtils.isNotNullOrEmptyText(getDeviceInfo())) getDeviceInfo() else CommonValues.NOT_APPLICABLE

                bundle.putString(CommonParams.APP_VERSION, appVersion)
                bundle.putString(CommonParams.APP_VERSION_CODE, appVersionCode)
                bundle.putString(CommonParams.DEVICE_OS_VERSION, devOS)
                bundle.putString(CommonParams.DEVICE_INFO, deviceInfo)
                //自定义uuid
                val uuid = getUUID(context)
                // A non-empty id counts as logged in. Otherwise uuid is "NA" and is_login is
                // false, so the two keys always move together.
                if (AppTextUtils.isNotNullOrEmptyText(uuid)) {
                    bundle.putString(LoginEvent.UUID, uuid)
                    bundle.putBoolean(LoginEvent.IS_LOGIN, true)
                } else {
                    bundle.putString(LoginEvent.UUID, CommonValues.NOT_APPLICABLE)
                    bundle.putBoolean(LoginEvent.IS_LOGIN, false)
                }
            } catch (e: Exception) {
                // On failure the error is only logged, and the bundle is returned with whatever
                // keys were put before the exception.
                AppLog.e("$TAG getCommonParams $e")
            }
            return bundle
        }

        /**
         * Adds a breadcrumb message to Crashlytics. It does nothing in debug builds.
         */
        fun logError(error: String) {
            if (AppEnvironment.isDebug()) {
                return
            }
            FirebaseCrashlytics.getInstance().log(error)
            AppLog.e(TAG + " onFirebaseEventLog:: set logError")
        }

        /**
         * Records a non-fatal exception in Crashlytics. It is the handler for launch failures in
         * onFirebaseEventLog, so in debug builds those failures are dropped without a trace.
         */
        fun logException(exception: Throwable) {
            if (AppEnvironment.isDebug()) {
                return
            }
            FirebaseCrashlytics.getInstance().recordException(exception)
            AppLog.e(TAG + " onFirebaseEventLog:: set logException")
        }

        /**
         * Both version values are literals, not read from the installed package. The reported
         * app_version and app_version_code change only when these strings change.
         */
        @JvmStatic
        val appCurrentVersion: String
            get() = "10.6"

        @JvmStatic
        val appCurrentVersionCode: String
            get() = "98"

        /**
         * Returns the stored User_UUID only while the Is_Login preference is true. A false or
         * missing flag, or any exception, gives "", which getCommonParams turns into uuid "NA"
         * with is_login false.
         */
        private fun getUUID(context: Context): String {
            try {
                if (MySharedPreferences.getInstance(context)?.getBoolean("Is_Login") == true) {
                    return MySharedPreferences.getInstance(context)?.getString("User_UUID").toString()
                }
            } catch (e: Exception) {
            }
            return ""
        }

        /**
         * Builds a readable model name from Build. Example: manufacturer "samsung" and model
         * "SM-G991B" give "Samsung SM-G991B". A failure leaves "", which the caller reports as
         * "NA".
         */
        fun getDeviceInfo(): String {
            var phoneInfo = ""
            try {
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                // The check is case-sensitive. With manufacturer "motorola" and model "motorola
                // edge", only the model is used and becomes "Motorola Edge", avoiding "Motorola
                // motorola edge".
                phoneInfo = if (model.startsWith(manufacturer)) {
                    capitalize(model)
                } else {
                    capitalize(manufacturer) + " " + model
                }
            } catch (exception: Exception) {
            }
            return phoneInfo
        }

        /**
         * Uppercases the first letter of each whitespace-separated word and leaves every other
         * character untouched. Empty input is returned unchanged.
         */
        private fun capitalize(str: String): String {
            if (TextUtils.isEmpty(str)) {
                return str
            }
            val arr = str.toCharArray()
            var capitalizeNext = true
            val phrase = StringBuilder()
            for (c in arr) {
                // A leading non-letter does not use up the flag. "3d model" becomes "3D Model",
                // because '3' is copied as is and the following 'd' is still the first letter of
                // the word.
                if (capitalizeNext && Character.isLetter(c)) {
                    phrase.append(Character.toUpperCase(c))
                    capitalizeNext = false
                    continue
                } else if (Character.isWhitespace(c)) {
                    capitalizeNext = true
                }
                phrase.append(c)
            }
            return phrase.toString()
        }

        /**
         * Returns the user-visible release string, such as "14", not the numeric API level.
         */
        fun getDeviceOSVersion(): String {
            return Build.VERSION.RELEASE
        }

        /**
         * Reads the platform ANDROID_ID. A null context or any exception gives "".
         */
        private fun getActualDeviceId(c: Context?): String {
            var deviceID = ""
            if (c == null) {
                return ""
            }
            try {
                deviceID = Settings.Secure.getString(c.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
            }
            return deviceID
        }
    }

    /**
     * Bundle keys that getCommonParams writes into every event, alongside LoginEvent.UUID and
     * LoginEvent.IS_LOGIN.
     */
    interface CommonParams {
        companion object {
            const val DEVICE_OS = "device_os"
            const val APP_VERSION = "app_version"
            const val APP_VERSION_CODE = "app_version_code"
            const val DEVICE_OS_VERSION = "device_os_version"
            const val DEVICE_INFO = "device_info"
        }
    }

    /**
     * NOT_APPLICABLE ("NA") is the fallback for every empty common field and for uuid when no user
     * is logged in.
     */
    interface CommonValues {
        companion object {
            const val ZERO_DEFAULT = 0
            const val ZERO_DEFAULT_DECIMAL = 0.0
            const val NOT_APPLICABLE = "NA"
        }
    }

    /**
     * The groups below only hold string constants. The dashboard sees the quoted values, not the
     * Kotlin names, so renaming a value splits its history.
     */
    interface HomePageEvent {
        companion object {
            const val HOME_PAGE_VISIT = "home_page_visit"
        }

        /**
         * Every Param.ERROR in this class is the same "error_reason" string, so the sent key is
         * identical whichever group's constant is used.
         */
        interface Param {
            companion object {
                const val ERROR = "error_reason"
            }
        }
    }

    /**
     * UUID and IS_LOGIN are written into every event by getCommonParams, not only into login
     * events, so a caller reusing these keys has its values replaced.
     */
    interface LoginEvent {
        companion object {
            const val LOGIN_PAGE_VISIT = "login_page_visit"
            const val LOGIN_CLICK = "login_click"
            const val LOGIN_SUCCESS = "login_success"
            const val LOGIN_FAILED = "login_failed"

            const val LOGOUT = "logout"

            const val UUID = "uuid"
            const val IS_LOGIN = "is_login"
        }

        /**
         * LOGIN_TYPE_KEY is a key, while the two constants after it are plain value strings.
         */
        interface Param {
            companion object {
                const val ERROR = "error_reason"
                const val LOGIN_TYPE_KEY = "login_type"

                const val LOGIN_TYPE_NORMAL = "normal"
                const val LOGIN_TYPE_GMAIL = "gmail"
            }
        }
    }

    /**
     * Registration event names follow the same page_visit, click, success and failed pattern as
     * login.
     */
    interface RegisterEvent {
        companion object {
            const val REGISTER_PAGE_VISIT = "register_page_visit"
            const val REGISTER_CLICK = "register_click"
            const val REGISTER_SUCCESS = "register_success"
            const val REGISTER_FAILED = "register_failed"
        }

        interface Param {
            companion object {
                const val ERROR = "error_reason"
            }
        }
    }

    /**
     * The value of DELETE_ACCOUNT_FAILED is "delete_account_fail", not "delete_account_failed".
     * The REASON_TYPE_* constants are value strings.
     */
    interface DeleteAccountEvents {
        companion object {
            /**
             * 删除纪录
             */
            const val DELETE_RECORDS = "delete_records"
            const val DELETE_ACCOUNT_SUBMIT = "delete_account_submit"
            const val DELETE_ACCOUNT_SUCCESS = "delete_account_success"
            const val DELETE_ACCOUNT_FAILED = "delete_account_fail"
            const val DELETE_ACCOUNT_SKIP = "delete_account_skip"

            const val REASON_TYPE_APP_NOT_USEFUL = "app_is_not_useful"
            const val REASON_TYPE_ANOTHER_APP = "another_app"
            const val REASON_TYPE_MANY_ADS = "too_many_ads"
            const val REASON_TYPE_OTHER = "other"
        }

        /**
         * REASON_TYPE and REASON_KEY are separate keys, so one event can carry both a reason type
         * and a reason.
         */
        interface Param {
            companion object {
                const val REASON_TYPE = "reason_type"
                const val REASON_KEY = "reason"

                const val ERROR = "error_reason"
            }
        }
    }

    /**
     * Splash has only a visit event and no Param group.
     */
    interface SplashEvent {
        companion object {
            const val SPLASH_PAGE_VISIT = "splash_page_visit"
        }
    }

    /**
     * Forgot-password events follow the same page_visit, click, success and failed pattern.
     */
    interface ForgotPasswordEvent {
        companion object {
            const val FORGOT_PASSWORD_PAGE_VISIT = "forgot_password_page_visit"
            const val FORGOT_PASSWORD_CLICK = "forgot_password_click"
            const val FORGOT_PASSWORD_SUCCESS = "forgot_password_success"
            const val FORGOT_PASSWORD_FAILED = "forgot_password_failed"
        }

        interface Param {
            companion object {
                const val ERROR = "error_reason"
            }
        }
    }

    interface SubscriptionEvent {
        companion object {
            const val SUBSCRIPTION_PAGE_VISIT = "subscription_page_visit"
            const val SUBSCRIPTION_YEARLY_CLICK = "subscription_yearly_click"
            const val SUBSCRIPTION_MONTHLY_CLICK = "subscription_monthly_click"
            const val SUBSCRIPTION_LIFETIME_CLICK = "subscription_lifetime_click"

            /**
             * These two values omit "billing": the names say Billing_Service_Disconnected and
             * Billing_Setup_Finished, but the sent strings are subscription_service_disconnected
             * and subscription_service_finished.
             */
            const val SUBSCRIPTION_Billing_Service_Disconnected = "subscription_service_disconnected"
            const val SUBSCRIPTION_Billing_Setup_Finished = "subscription_service_finished"

            const val SUBSCRIPTION_IN_APP_PURCHASE_CLICK = "subscription_in_app_purchase_click"
            const val SUBSCRIPTION_IN_APP_RESTORED_CLICK = "subscription_in_app_restored_click"


            const val SUBSCRIPTION_IN_APP_PURCHASED = "subscription_in_app_purchased"
            const val SUBSCRIPTION_IN_APP_ALREADY_PURCHASED = "subscription_in_app_already_purchased"
            const val SUBSCRIPTION_IN_APP_CANCELED = "subscription_in_app_canceled"
            const val SUBSCRIPTION_IN_APP_FAILED = "subscription_in_app_failed"
        }
        interface Param {
            companion object {
                const val ERROR = "error_reason"
            }
        }
    }

    /**
     * ANALYTICS_REVIEW_FEEDBACK_SUBMIT sends "review_feedback_send", so the name and the value
     * differ.
     */
    interface ReviewEvent {
        companion object {
            const val ANALYTICS_REVIEW_STAR = "review_star"

            const val ANALYTICS_REVIEW_ERROR = "review_error"
            const val ANALYTICS_REVIEW_SUCCESS = "review_success"
            const val ANALYTICS_REVIEW_CANCEL = "review_cancel"

            const val ANALYTICS_REVIEW_COMPLETE = "review_complete"
            const val ANALYTICS_REVIEW_COMPLETE_UNSUCCESSFUL = "review_complete_unsuccessful"

            const val ANALYTICS_REVIEW_FEEDBACK_SUBMIT = "review_feedback_send"
            const val ANALYTICS_REVIEW_FEEDBACK_CANCEL = "review_feedback_cancel"
        }

        interface Param {
            companion object {
                const val ERROR = "error_reason"
                /**
                 * RATING is only a key name. The type of the value put under it is chosen by the
                 * caller.
                 */
                const val RATING = "rating"
            }
        }
    }

    /**
     * App update events share the single "error_reason" key for failures.
     */
    interface AppUpdateEvent {
        companion object {
            const val ANALYTICS_APP_UPDATE_ERROR = "app_update_error"
            const val ANALYTICS_APP_UPDATE_SUCCESS = "app_update_success"
            const val ANALYTICS_APP_UPDATE_CANCEL = "app_update_cancel"

            const val ANALYTICS_APP_UPDATE_DOWNLOADED = "app_update_downloaded"
            const val ANALYTICS_APP_UPDATE_COMPLETE = "app_update_complete"
        }

        interface Param {
            companion object {
                const val ERROR = "error_reason"
            }
        }
    }

    /**
     * The two game click events share one Param group that holds only ERROR.
     */
    interface CustomEvent {
        companion object {
            const val GAMEZOP_GAME_CLICK = "gamezop_game_click"
            const val QUIZZOP_GAME_CLICK = "quizzop_game_click"
        }
        interface Param {
            companion object {
                const val ERROR = "error_reason"
            }
        }
    }

    /**
     * Spellings differ in the values. Plain rewarded events use "ad_rewarded_", including
     * AD_REWARD_IMPRESSION. Rewarded-interstitial events use "ad_reward_interstitial_", including
     * AD_REWARDED_INTERSTITIAL_*.
     */
    interface AdmobEvent {
        companion object {
            const val AD_BANNER_LOAD = "ad_banner_load"
            const val AD_BANNER_LOAD_FAILED = "ad_banner_load_failed"
            const val AD_BANNER_IMPRESSION = "ad_banner_impression"
            const val AD_BANNER_CLICK = "ad_banner_click"
            const val AD_BANNER_OPEN = "ad_banner_open"
            const val AD_BANNER_CLOSE = "ad_banner_close"

            const val AD_NATIVE_LOAD = "ad_native_load"
            const val AD_NATIVE_LOAD_FAILED = "ad_native_load_failed"
            const val AD_NATIVE_IMPRESSION = "ad_native_impression"
            const val AD_NATIVE_CLICK = "ad_native_click"
            const val AD_NATIVE_OPEN = "ad_native_open"
            const val AD_NATIVE_CLOSE = "ad_native_close"

            const val AD_INTERSTITIAL_LOAD = "ad_interstitial_load"
            const val AD_INTERSTITIAL_LOAD_FAILED = "ad_interstitial_load_failed"
            const val AD_INTERSTITIAL_SHOW = "ad_interstitial_show"
            const val AD_INTERSTITIAL_SHOW_FAILED = "ad_interstitial_show_failed"
            const val AD_INTERSTITIAL_IMPRESSION = "ad_interstitial_impression"
            const val AD_INTERSTITIAL_CLICK = "ad_interstitial_click"
            const val AD_INTERSTITIAL_CLOSE = "ad_interstitial_close"

            const val AD_OPEN_LOAD = "ad_open_load"
            const val AD_OPEN_LOAD_FAILED = "ad_open_load_failed"
            const val AD_OPEN_SHOW = "ad_open_show"
            const val AD_OPEN_SHOW_FAILED = "ad_open_show_failed"
            const val AD_OPEN_SHOW_COMPLETE = "ad_open_show_complete"
            const val AD_OPEN_IMPRESSION = "ad_open_impression"
            const val AD_OPEN_CLICK = "ad_open_click"
            const val AD_OPEN_CLOSE = "ad_open_close"

            const val AD_REWARD_IMPRESSION = "ad_rewarded_impression"
            const val AD_REWARDED_LOAD = "ad_rewarded_load"
            const val AD_REWARDED_LOAD_FAILED = "ad_rewarded_load_failed"

            const val AD_REWARDED_SHOW = "ad_rewarded_show"
            const val AD_REWARDED_SHOW_FAILED = "ad_rewarded_show_failed"
            /**
             * The value ends in "points", plural, as does AD_REWARDED_INTERSTITIAL_POINT below.
             */
            const val AD_REWARDED_POINT = "ad_rewarded_points"
            const val AD_REWARDED_CLICK = "ad_rewarded_click"
            const val AD_REWARDED_CLOSE = "ad_rewarded_close"

            const val AD_REWARDED_INTERSTITIAL_LOAD = "ad_reward_interstitial_load"
            const val AD_REWARDED_INTERSTITIAL_LOAD_FAILED = "ad_reward_interstitial_load_failed"
            const val AD_REWARDED_INTERSTITIAL_SHOW = "ad_reward_interstitial_show"
            const val AD_REWARDED_INTERSTITIAL_SHOW_FAILED = "ad_reward_interstitial_show_failed"

            const val AD_REWARDED_INTERSTITIAL_POINT = "ad_reward_interstitial_points"
            const val AD_REWARD_INTERSTITIAL_IMPRESSION = "ad_reward_interstitial_impression"
            const val AD_REWARDED_INTERSTITIAL_CLICK = "ad_reward_interstitial_click"
            const val AD_REWARDED_INTERSTITIAL_CLOSE = "ad_reward_interstitial_close"
        }

        interface Param {
            companion object {
                const val ERROR = "error_reason"
                /**
                 * NATIVE_TYPE_KEY is a key, while the four NATIVE_* constants after it are value
                 * strings.
                 */
                const val NATIVE_TYPE_KEY = "native_type"
                const val NATIVE_BANNER = "native_banner"
                const val NATIVE_CARD_VIEW = "native_card_view"
                const val NATIVE_ROW = "native_row"
                const val NATIVE_FULL_SCREEN = "native_full_screen"
            }
        }
    }
}
