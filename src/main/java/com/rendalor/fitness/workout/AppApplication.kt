/*
 * Sets up process-wide services when the app starts and drives full-screen app-open ads. onCreate
 * turns on StrictMode in debug builds, opens the Realm database, registers this object for
 * activity callbacks, creates one AppOpenAdManager and hands it to AppAdmob, then observes the
 * process lifecycle. The activity start and destroy callbacks keep currentActivity pointing at the
 * screen in front. When the whole process returns to the foreground, the observer asks AppAdmob's
 * timer whether an ad is due and shows one on that activity. AppOpenAdManager holds at most one
 * loaded ad and reloads after each show or failure, while Volley requests share one lazily built
 * queue.
 */
package com.rendalor.fitness.workout

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.rendalor.fitness.workout.pref.MySharedPreferences
import com.rendalor.fitness.workout.utils.AppAdmob
import com.rendalor.fitness.workout.utils.AppCheck
import com.rendalor.fitness.workout.utils.AppEnvironment
import com.rendalor.fitness.workout.utils.AppLog
import com.rendalor.fitness.workout.utils.FBAnalytics
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as both the Application and its own ActivityLifecycleCallbacks, so it can track the visible
 * activity without any help from individual screens.
 */
class AppApplication : Application(), Application.ActivityLifecycleCallbacks,LifecycleObserver{

    private val appTag: String="AppApplication"

    /**
     * Built only on the first read of requestQueue; stays null until then.
     */
    private var mRequestQueue: RequestQueue? = null
    private var appOpenAdManager: AppOpenAdManager?=null
    /**
     * The activity that an app-open ad is shown on when the process comes to the foreground; null
     * after that activity is destroyed.
     */
    private var currentActivity: Activity?=null
    private var adRemoveFlag:Boolean=false
    private var appMode:Int=0


    override fun onCreate() {

        // StrictMode is set up before super.onCreate so that violations from the rest of startup
        // are caught. Each policy is in its own try, so a failure in one still lets the other be
        // set.
        if (AppEnvironment.isDebug()) {
            try {
                val builder =  StrictMode.VmPolicy.Builder()
                builder.detectAll()
                StrictMode.setVmPolicy(builder.build())
            } catch (e: Exception) {
                AppLog.e("$appTag StrictMode setVmPolicy $e")
            }
            try {
                val builder =  StrictMode.ThreadPolicy.Builder()
                builder.detectAll()
                // Disk reads and writes are permitted on the main thread, since Realm below is
                // allowed to query and write on the UI thread.
                builder.permitDiskReads()
                builder.permitDiskWrites()
                StrictMode.setThreadPolicy(builder.build())
            } catch (e: Exception) {
                AppLog.e("$appTag StrictMode setThreadPolicy $e")
            }
        }

        super.onCreate()
        // getInstance returns null until this line runs.
        mInstance = this
        AppCheck.setAppCheck(this)
        initRealm()
        // The stored value is only logged: the preference is reset to false and the field is
        // forced to false on the next lines, so adRemoveFlag is false after every start.
        adRemoveFlag= MySharedPreferences.getInstance(this).getBoolean("Ad_Remove_Count")
        Log.e("adRemoveFlag@@",""+adRemoveFlag)
        MySharedPreferences.getInstance(this).putBoolean("Ad_Remove_Count",false)
        adRemoveFlag= false

        registerActivityLifecycleCallbacks(this)
        // The manager must exist before activities start, because onActivityStarted records
        // nothing while it is null.
        appOpenAdManager = AppOpenAdManager()

        AppAdmob.initializeMobileSDK(this,appOpenAdManager)
        // ProcessLifecycleOwner reports the app as a whole, so ON_START fires when the first
        // activity becomes visible after all were in the background, not on each screen change.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleEventObserver)
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    private val lifecycleEventObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START->{
                // If no activity is recorded (for example, right after it was destroyed), nothing
                // is shown. Any exception from the timer check or the show is logged and
                // swallowed.
                this.currentActivity?.let { activity ->
                    try {
                        AppLog.e("$appTag onMoveToForeground ON_START")
                        val isAdShow = AppAdmob.checkAppOpenAdTimer(activity)
                        AppLog.e("$appTag onMoveToForeground isAdShow $isAdShow")
                        if (isAdShow){
                            appOpenAdManager?.showAdIfAvailable(activity)
                        }
                    }catch (e:Exception){
                        AppLog.e("$appTag onMoveToForeground $e")
                    }
                }}
            Lifecycle.Event.ON_RESUME->{
                AppLog.e("$appTag onMoveToForeground onAppInForeground")
            }
            Lifecycle.Event.ON_PAUSE-> {
                    AppLog.e("$appTag onMoveToForeground onAppInBackground")
            }
            Lifecycle.Event.ON_DESTROY-> {
                    AppLog.e("$appTag onMoveToForeground onAppDestroyed")
            }
            else-> {
                AppLog.e("$appTag onMoveToForeground else ${event.toString()}")}
            }
    }

    private fun initRealm(){
        try {
            Realm.init(this)
            // If the schema version no longer matches the stored file,
            // deleteRealmIfMigrationNeeded drops the whole database rather than migrating it. Any
            // init failure is only logged, so later Realm calls then run without this default
            // configuration.
            val config = RealmConfiguration.Builder().name("org.calendar.database")
                .schemaVersion(1)
                .deleteRealmIfMigrationNeeded()
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .build()
            Realm.setDefaultConfiguration(config)
        }catch (e:Exception){
            Log.e("Realm Application ",""+e)
        }
    }



    companion object {
        private var mInstance: AppApplication? = null

        /**
         * Synchronized only guards the read; the instance is set without a lock in onCreate.
         */
        @Synchronized
        fun getInstance(): AppApplication? {
            return mInstance
        }
    }

    fun <T> addToRequestQueue(req: Request<T>) {
        req.tag = appTag
        // Volley's argument order is initial timeout in ms, max retries, backoff multiplier, so
        // this is a 0 ms initial timeout with one retry and no growth between attempts.
        req.retryPolicy = DefaultRetryPolicy(0,1,1.0f)
        requestQueue.cache.clear()
        requestQueue.add(req)
        // The cache is cleared before each request is added and again after each one finishes
        // (by the one listener the queue gets when it is made).
    }

    /**
     * Every read of this property clears the queue's cache, including the read made inside the
     * finished listener.
     */
    private val requestQueue: RequestQueue
        get() {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(applicationContext)
                // The listener is added once, when the queue is first created, and runs for every
                // request that finishes on this queue.
                mRequestQueue!!.addRequestFinishedListener<Any?> {
                    requestQueue.cache.clear()
                }
            }
            mRequestQueue!!.cache.clear()
            return mRequestQueue!!
        }

    /**
     * Holds one ad plus loading and showing flags. The flags stop a second load while one is in
     * flight and stop a second show over an ad that is already on screen.
     */
    class AppOpenAdManager {
        private var appOpenAd: AppOpenAd? = null
        private var isLoadingAd = false
        var isShowingAd = false
        private var loadTime: Long = 0
        fun loadAd(context: Context?) {

            if (context == null)
                return
            // Returns without loading while a load is running or a fresh ad is already held, so
            // repeated calls start at most one request.
            if (isLoadingAd || isAdAvailable())
            {
                return
            }
            isLoadingAd = true
            val request = AppAdmob.getAdsRequest(context)
            // The load is started from a main-thread coroutine. The null check inside repeats the
            // one at the top of the method.
            CoroutineScope(Dispatchers.Main).launch {

                if (context != null) {
                    AppOpenAd.load(
                        context,
                        context.getString(R.string.GOOGLE_Admob_Open_Ad_KEY),
                        request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                        object : AppOpenAd.AppOpenAdLoadCallback() {

                            override fun onAdLoaded(ad: AppOpenAd) {

                                AppLog.e("AppAdmob AppOpenAdManager Ad was loaded.")
                                appOpenAd = ad
                                isLoadingAd = false
                                // loadTime is the base for the 4-hour freshness check in
                                // isAdAvailable.
                                loadTime = Date().time
                                FBAnalytics.onFirebaseEventLog(context,"ad_open_load")
                            }
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                val error =   loadAdError.getMessage()
                                AppLog.e( " AppAdmob AppOpenAdManager onAdFailedToLoad $error")
                                isLoadingAd = false
                                // Each failure clears isLoadingAd and then starts another load
                                // right away, so the guard above lets the retry through.
                                loadAd(context)

                                var bundle = Bundle()
                                bundle.putString("error_reason", loadAdError.toString())
                                FBAnalytics.onFirebaseEventLog(context,"ad_open_load_failed", bundle)
                            }
                        })
                }
            }
        }

        private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
            // For numHours = 4 the limit is 4 × 3,600,000 = 14,400,000 ms. An ad loaded at time t
            // counts as available until t + 14,400,000, and after that it is treated as missing
            // and reloaded.
            val dateDifference: Long = Date().time - loadTime
            val numMilliSecondsPerHour: Long = 3600000
            return dateDifference < numHours * numMilliSecondsPerHour
        }
        private fun isAdAvailable(): Boolean {
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
        }

        /**
         * Used by the foreground observer; it passes a listener that ignores every outcome.
         */
        fun showAdIfAvailable(activity: Activity) {
            if(activity.isFinishing)
                return
            showAdIfAvailable(
                activity,
                object :
                    OnShowAdCompleteListener {
                    override fun onAdDismissed() {
                    }
                    override fun onAdFailed() {
                    }
                    override fun onAdNotAvailable() {
                    }
                })
        }

        fun showAdIfAvailable(activity: Activity?, onShowAdCompleteListener: OnShowAdCompleteListener) {
            // Order of checks: a missing or finishing activity, then an ad already on screen, then
            // no fresh ad. Only the second case returns without telling the listener.
            if(activity == null || activity.isFinishing) {
                onShowAdCompleteListener.onAdNotAvailable()
                return
            }
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                AppLog.e("AppAdmob AppOpenAdManager The app open ad is already showing.")
                return
            }
            if (!isAdAvailable()) {
                AppLog.e("AppAdmob AppOpenAdManager The app open ad is not ready yet.")
                onShowAdCompleteListener.onAdNotAvailable()
                // A missing ad triggers a load, so the next foreground event can show it.
                loadAd(activity)
                return
            }
            // The callback is attached before show so that every outcome of this show reaches the
            // listener and resets the flags.
            appOpenAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    AppLog.e( "AppAdmobAppOpenAdManager onAdClicked")
                    FBAnalytics.onFirebaseEventLog(activity,"ad_open_click")
                }
                override fun onAdImpression() {
                    super.onAdImpression()
                    AppLog.e( "AppAdmobAppOpenAdManager onAdImpression")
                    FBAnalytics.onFirebaseEventLog(activity,"ad_open_impression")
                }
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    // Set the reference to null so isAdAvailable() returns false.
                    AppLog.e("AppAdmobAppOpenAdManager Ad dismissed fullscreen content.")
                    appOpenAd = null
                    isShowingAd = false
                    val currentTimeStamp = Calendar.getInstance().timeInMillis
                    // The same "Ad_Open_Timestamp" key is written on show, on dismiss and on show
                    // failure, so it holds the time of the latest of these events.
                    MySharedPreferences.getInstance(activity).putLong("Ad_Open_Timestamp",currentTimeStamp)
                    onShowAdCompleteListener.onAdDismissed()
                    loadAd(activity)

                    FBAnalytics.onFirebaseEventLog(activity,"ad_open_close")
                }
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.
                    // Set the reference to null so isAdAvailable() returns false.
                    AppLog.e( "AppAdmob AppOpenAdManager " + adError.message)
                    appOpenAd = null
                    isShowingAd = false
                    var bundle = Bundle()
                    bundle.putString("error_reason", adError.toString())
                    FBAnalytics.onFirebaseEventLog(activity,"ad_open_show_failed", bundle)
                    val currentTimeStamp = Calendar.getInstance().timeInMillis
                    MySharedPreferences.getInstance(activity).putLong("Ad_Open_Timestamp",currentTimeStamp)
                    onShowAdCompleteListener.onAdFailed()
                    loadAd(activity)
                }
                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    AppLog.e("AppAdmob AppOpenAdManager Ad showed fullscreen content.")
                    val currentTimeStamp =Calendar.getInstance().timeInMillis
                    MySharedPreferences.getInstance(activity).putLong("Ad_Open_Timestamp",currentTimeStamp)
                    FBAnalytics.onFirebaseEventLog(activity,"ad_open_show")
                }
            })
            // Set before show so that onActivityStarted stops replacing currentActivity while the
            // ad is up. Both the dismiss and the failure callbacks clear it again.
            isShowingAd = true
            appOpenAd?.show(activity)
        }
    }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Compares by identity so that a different activity being destroyed does not clear the one
        // in front.
        if (currentActivity === activity) currentActivity = null
    }
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityStarted(activity: Activity) {
        if (appOpenAdManager != null) {
            // While an ad is on screen, any activity that starts is not recorded, so
            // currentActivity keeps the screen that was in front before the ad.
            if (!appOpenAdManager!!.isShowingAd) {
                currentActivity = activity
            }
        }
    }
    override fun onActivityStopped(activity: Activity) {}

    /**
     * Exactly one of these methods is called per show request, except when an ad is already
     * showing, in which case none is.
     */
    interface OnShowAdCompleteListener {
        fun onAdDismissed()
        fun onAdFailed()
        fun onAdNotAvailable()
    }

   /**
    * Entry point for screens that want an app-open ad with their own listener. If the manager is
    * still null, the listener is never called.
    */
   fun showAdOpen(activity: Activity?,listener:OnShowAdCompleteListener) {
        if(activity == null ||  activity.isFinishing){
            listener.onAdNotAvailable()
            return
        }
        appOpenAdManager?.let {
            it.showAdIfAvailable(activity,listener)
        }
    }
}
