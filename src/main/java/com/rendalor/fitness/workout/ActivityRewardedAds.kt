/*
 * Shows a rewarded ad and returns to the calling screen when the ad closes. onCreate reads
 * screenType from the intent extras, checks the network, and picks a path from the stored
 * "android_admob_rewarded_type" preference. On value "1" it loads a rewarded interstitial if
 * AppAdmob holds none and shows it automatically after a five-second countdown. On any other value
 * it loads a rewarded ad that the user starts with the watch button. AppAdmob calls back into this
 * activity on load errors, show errors, earned rewards and dismissal, and rewardAmount decides at
 * dismissal whether the original extras go back with the result.
 */
package com.rendalor.fitness.workout

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.rendalor.fitness.workout.Data.ConstantData
import com.rendalor.fitness.workout.databinding.DialogRewardedAdsBinding
import com.rendalor.fitness.workout.pref.MySharedPreferences
import com.rendalor.fitness.workout.utils.AppAdmob
import com.rendalor.fitness.workout.utils.NetworkUtils
import com.fenbetor.sastasundar.widgets.sstoast.AppToast

class ActivityRewardedAds : AppCompatActivity(), View.OnClickListener, AppAdmob.Companion.OnAdLoadListener, AppAdmob.Companion.OnAdShowListener {
    private lateinit var binding: DialogRewardedAdsBinding
    private var adRemoveFlag = false
    private var bundleData: Bundle? = null
    private var screenType = ""
    /**
     * -1 means no reward has been reported yet. onAdsShowEarnedReward overwrites it, and
     * onAdShowDismissed treats any value of 0 or more as earned.
     */
    private var rewardAmount = -1
    private var timeRemaining: Long = 0
    private var countDownTimer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRewardedAdsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setOnClickListeners()
        bundleData = intent.extras
        if (bundleData != null) {
            screenType = bundleData!!.getString("screenType") ?: ""
        }
        MySharedPreferences.getInstance(this).getBoolean("Ad_Remove_Count")
        adRemoveFlag = false
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // Type "1": rewarded interstitial that starts on its own after a countdown
                if (MySharedPreferences.getInstance(this).getString("android_admob_rewarded_type", "0").equals("1", ignoreCase = true)) {
                    binding.tvWatchNow.visibility = View.GONE
                    binding.tvVideoStarting.visibility = View.VISIBLE
                    if (AppAdmob.rewardedInterstitialAd == null) {
                        AppAdmob.loadRewardedInterstitialAd(this, this, this)
                    }
                    // The countdown starts without waiting for the load to finish.
                    createTimer()
                } else {
                    binding.tvWatchNow.visibility = View.VISIBLE
                    binding.tvVideoStarting.visibility = View.GONE
                    if (AppAdmob.rewardedAd == null) {
                        AppAdmob.loadRewardedAd(this, this, this)
                    }
                }
            } else {
                ConstantData.showAlertDialogInterNet(this)
            }
        } catch (e: Exception) {
            Log.e("rewardedAd_loadAd:", "" + e.message)
        }

    }

    private fun setOnClickListeners() {
        binding.tvClose.setOnClickListener(this)
        binding.tvWatchNow.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvClose -> {
                onBackPressed()
            }
            R.id.tvWatchNow -> {
                try {
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        // Stops a running countdown so its onFinish does not ask for a second ad
                        // show after the user has already started one.
                        if (countDownTimer != null) {
                            countDownTimer!!.cancel()
                        }
                        AppAdmob.showRewardedAd(this, this, this, this)
                    } else {
                        ConstantData.showAlertDialogInterNet(this)
                    }
                } catch (e: Exception) {
                    Log.e("rewardedAd_show:", "" + e)
                }
            }
        }
    }

    private fun createTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        // Runs for 5000 ms in total and ticks every 50 ms, which keeps the seconds label current.
        countDownTimer = object : CountDownTimer(5L * 1000, 50) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division plus one makes the label count 5 down to 1 instead of reaching
                // 0. For example, 4980 ms gives 4 + 1 = 5, and 950 ms gives 0 + 1 = 1.
                timeRemaining = millisUntilFinished / 1000 + 1

                val title = getString(R.string.video_start_in_seconds, timeRemaining.toString())
                binding.tvVideoStarting.text = title
            }

            override fun onFinish() {
                AppAdmob.showRewardedInterstitialAd(this@ActivityRewardedAds, this@ActivityRewardedAds, this@ActivityRewardedAds, this@ActivityRewardedAds)
            }
        }
        countDownTimer!!.start()
    }

    /**
     * Clearing the reference as well as cancelling it makes repeat calls from closeThisScreen and
     * onDestroy do nothing.
     */
    private fun timerCancel() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    override fun onBackPressed() {
        // Cancels the timer and sets RESULT_OK with an empty intent before the default back
        // handling runs.
        closeThisScreen()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        timerCancel()
    }

    override fun onAdsLoadError() {
        AppToast.sBottom(this, getString(R.string.something_went_wrong_please_try_again_later))
    }

    override fun onAdsShowError() {
        AppToast.sBottom(this, getString(R.string.something_went_wrong_please_try_again_later))
        // The show failed, so the user is returned with an empty result and no reward extras.
        closeThisScreen()
    }

    fun closeThisScreen() {
        timerCancel()
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun onAdShowDismissed() {
        // A reward of 0 still counts as earned. Only the untouched -1 sends the error toast and an
        // empty result.
        if (rewardAmount >= 0) {
            val intent = Intent()
            // Echoes the caller's own extras, such as screenType, so the caller can tell which
            // screen the reward belongs to.
            intent.putExtras(bundleData!!)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            AppToast.sBottom(this, getString(R.string.something_went_wrong_please_try_again_later))
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    override fun onAdsShowEarnedReward(earnedReward: Int) {
        // Only stored here. It is read when the ad is dismissed.
        rewardAmount = earnedReward
    }

}
