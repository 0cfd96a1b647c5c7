/*
 * A bottom-sheet dialog that sells a one-off purchase, lets the user restore it, and reacts to
 * billing results. When its view is created, it reads a stored purchased flag and product id, logs
 * a visit event and, if the device is online, opens a billing connection through AppPurchase with
 * this fragment as the listener. The purchase button opens another connection unless the flag is
 * already set. Restore sets the flag and goes home after a one-second timer, but only when both
 * stored values are present. AppPurchase answers through the listener methods, which update the
 * price, toggle the purchase button, show alerts or restart at NavigationActivity, and the shared
 * billing client is disconnected in onDestroy.
 */
package com.rendalor.fitness.workout.inAppBilling

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.rendalor.fitness.workout.Data.ConstantData
import com.rendalor.fitness.workout.NavigationActivity
import com.rendalor.fitness.workout.R
import com.rendalor.fitness.workout.databinding.BsdInAppPurchaseBinding
import com.rendalor.fitness.workout.pref.MySharedPreferences
import com.rendalor.fitness.workout.utils.AppLog
import com.rendalor.fitness.workout.utils.AppTextUtils
import com.rendalor.fitness.workout.utils.FBAnalytics
import com.rendalor.fitness.workout.utils.NetworkUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InAppPurchaseBottomFragment : BottomSheetDialogFragment(), AppPurchase.Companion.OnAppPurchaseListener {

    companion object {
        const val TAG = "InAppPurchaseBottomFragment"
    }

    private var viewBinding: BsdInAppPurchaseBinding? = null


    /**
     * Delay in milliseconds before a restore takes effect; it is converted to Long when the timer
     * is scheduled.
     */
    private val SPLASH_DISPLAY_LENGTH = 1000
    /**
     * Holds the pending restore timer so a repeated restore tap can cancel the earlier one before
     * scheduling again.
     */
    private var timer: Timer? = null

    /**
     * Cached copy of the "Ad_Remove_Count" preference, re-read before each decision in purchase()
     * and restorePurchase().
     */
    private var isAlreadyPurchase = false
    private var displayProductId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = BsdInAppPurchaseBinding.inflate(layoutInflater)
        // Uses dialog!!, so it depends on the dialog already existing when the view is created. On
        // show it expands the sheet and sets the peek height to the full screen height, so the
        // sheet opens fully instead of partly.
        dialog!!.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val behavior = bottomSheetDialog.behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels

        }
        return viewBinding?.root
    }

    /**
     * Must run before the visibility check in onViewCreated, which reads the isAlreadyPurchase
     * value loaded here.
     */
    private fun getSharePrefIntent() {
        FBAnalytics.onFirebaseEventLog(requireContext(), "subscription_page_visit")
        isAlreadyPurchase = MySharedPreferences.getInstance(requireContext())
            .getBoolean("Ad_Remove_Count")
        displayProductId = MySharedPreferences.getInstance(requireContext())
            .getString("Subscription_Product_id")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSharePrefIntent()

        // Without a network, only an alert is shown and no billing connection is made, so no price
        // or purchase callbacks will arrive.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            AppPurchase.startBillingConnection(1, activity, this@InAppPurchaseBottomFragment)
        } else {
            ConstantData.showAlertDialogInterNet(requireContext())
        }

        // A user whose stored flag is already set never sees the purchase button;
        // onPurchaseHidePurchased can change this later.
        if (isAlreadyPurchase) {
            viewBinding?.txtPurchase?.visibility = View.GONE
        } else {
            viewBinding?.txtPurchase?.visibility = View.VISIBLE
        }

        viewBinding?.txtPurchase?.setOnClickListener {
            purchase()

        }
        viewBinding?.txtNotNow?.setOnClickListener {
            if (dialog != null) {
                dialog!!.dismiss()
            }
        }

        viewBinding?.txtRestore?.setOnClickListener {
            restorePurchase()

        }


    }


    /**
     * Takes the restore path only if both a product id and the purchased flag are stored.
     * Otherwise it falls back to the purchase flow by clicking the purchase button, which runs
     * purchase() through the listener set in onViewCreated.
     */
    private fun restorePurchase() {


        displayProductId = MySharedPreferences.getInstance(requireContext())
            .getString("Subscription_Product_id")
        isAlreadyPurchase = MySharedPreferences.getInstance(requireContext())
            .getBoolean("Ad_Remove_Count")
        if (!AppTextUtils.isTextNullOrEmpty(displayProductId) && isAlreadyPurchase) {

            if (AppTextUtils.isNotNullOrEmptyText(displayProductId) || isAlreadyPurchase) {
                // Cancels any restore still waiting, so that at most one delayed restore is
                // pending.
                if (timer != null) {
                    if (timer != null) {
                        timer!!.cancel()
                    }
                }
                // Restore after a short delay, then go back to the home screen
                val task: TimerTask = object : TimerTask() {
                    // Runs on the Timer's background thread, so the UI work is moved to the main
                    // thread. The activity check skips it if the fragment was detached during the
                    // delay.
                    override fun run() {
                        if (timer != null) {
                            if (timer != null) {
                                timer!!.cancel()
                            }
                        }
                        if (activity != null) {
                            activity!!.runOnUiThread {
                                FBAnalytics.onFirebaseEventLog(
                                    requireContext(),
                                    "subscription_in_app_restored_click"
                                )
                                // Writes the flag as true before navigating, so the next screen
                                // reads the restored state.
                                savePurchaseValueToPref(true)
                                callMainActivity()

                            }
                        }
                    }
                }
                timer = Timer()
                timer!!.schedule(task, SPLASH_DISPLAY_LENGTH.toLong())


            } else {
                FBAnalytics.onFirebaseEventLog(
                    requireContext(),
                    "subscription_in_app_already_purchased"
                )

                complain(resources.getString(R.string.finished_sub))


            }


        } else {
            viewBinding?.txtPurchase?.performClick()
        }
    }

    /**
     * Re-reads the flag instead of trusting the cached field, so a purchase recorded since the
     * view opened is seen here.
     */
    private fun purchase() {
        isAlreadyPurchase = MySharedPreferences.getInstance(requireContext())
            .getBoolean("Ad_Remove_Count")
        if (isAlreadyPurchase) {

            FBAnalytics.onFirebaseEventLog(
                requireContext(),
                "subscription_in_app_already_purchased"
            )
            complain(resources.getString(R.string.finished_sub))


        } else {

            FBAnalytics.onFirebaseEventLog(
                requireContext(),
                "subscription_in_app_purchase_click"
            )

            // Starts the purchase through AppPurchase; the result comes back through the listener
            // methods below.
            AppPurchase.startBillingConnection(2, activity, this@InAppPurchaseBottomFragment)

        }
    }

    /**
     * Logs the message, then shows it to the user with an "Error: " prefix.
     */
    private fun complain(message: String?) {
        AppLog.e( "InAppPurchaseBottomFragment **** Error: $message")
        alert("Error: $message")
    }


    private fun alert(message: String?) {
       // A null or empty message shows nothing.
       if (AppTextUtils.isTextNullOrEmpty(message)){
           return
       }
        // Shows the dialog on the main dispatcher, whatever thread called it. Any exception, such
        // as requireContext throwing once the fragment is detached, is logged instead of thrown.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val bld = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                bld.setIcon(R.mipmap.ic_launcher)
                bld.setTitle(getString(R.string.app_name))
                bld.setMessage(message)
                bld.setNeutralButton(getString(R.string.str_dialog_ok), null)
                AppLog.e( "InAppPurchaseBottomFragment Showing alert dialog: $message")
                bld.create().show()
            }catch (e:Exception){
                AppLog.e( "InAppPurchaseBottomFragment alert $e")
            }
        }

    }

    /**
     * Dismisses the sheet first, then shows a toast, logs the event and restarts at
     * NavigationActivity from a main-thread coroutine. An exception from a context lookup after
     * detaching is caught and logged.
     */
    override fun onPurchaseCallHomeScreen() {

        if (dialog != null) {
            dialog!!.dismiss()
        }
        CoroutineScope(Dispatchers.Main).launch {
            try {
                Toast.makeText(activity, getString(R.string.item_purchased), Toast.LENGTH_SHORT)
                    .show()
                FBAnalytics.onFirebaseEventLog(
                    requireContext(),
                    "subscription_in_app_purchased"
                )
                callMainActivity()
            } catch (e: java.lang.Exception) {
                AppLog.e( "InAppPurchaseBottomFragment call_MainActivity  $e")
            }
        }

    }

    /**
     * Pending, failed and cancelled purchases are handled the same way: they report the message
     * and close the sheet.
     */
    override fun onPurchasePending(errorMsg: String?) {
        complain(errorMsg)
        if (dialog != null) {
            dialog!!.dismiss()
        }

    }

    override fun onPurchaseFailed(errorMsg: String?) {
        complain(errorMsg)
        if (dialog != null) {
            dialog!!.dismiss()
        }

    }

    override fun onPurchaseCancel(errorMsg: String?) {
        complain(errorMsg)
        if (dialog != null) {
            dialog!!.dismiss()
        }

    }

    /**
     * Price text from the billing side is set on the main dispatcher; viewBinding may be null, in
     * which case nothing changes.
     */
    override fun onPurchaseUpdatePrice(price: String?) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                viewBinding?.txtLifetimePrice?.text = price
            } catch (e: java.lang.Exception) {
                AppLog.e( "InAppPurchaseBottomFragment onPurchaseUpdatePrice  $e")
            }
        }

    }

    /**
     * True shows the purchase button and false hides it.
     */
    override fun onPurchaseHidePurchased(isShow: Boolean) {

        if (isShow) {
            viewBinding?.txtPurchase?.visibility = View.VISIBLE
        } else {
            viewBinding?.txtPurchase?.visibility = View.GONE
        }
    }


    /**
     * Reads the same "Ad_Remove_Count" key that purchase() and restorePurchase() check and
     * savePurchaseValueToPref() writes.
     */
    private fun getPurchaseValueFromPref(): Boolean {
        return MySharedPreferences.getInstance(requireContext())
            .getBoolean("Ad_Remove_Count")
    }

    private fun savePurchaseValueToPref(value: Boolean) {
        MySharedPreferences.getInstance(requireContext())
            .putBoolean("Ad_Remove_Count", value)
    }


    private fun callMainActivity() {

        AppLog.e( "InAppPurchaseBottomFragment  callMainActivity  ")

        try {
            // NEW_TASK with CLEAR_TASK starts NavigationActivity as the root of a fresh task.
            // finishAffinity then closes the host activity and the activities below it that share
            // its affinity, so Back does not return to this screen.
            val intent = Intent(activity, NavigationActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            activity?.finishAffinity()
        } catch (e: java.lang.Exception) {
            AppLog.e( "InAppPurchaseBottomFragment call_MainActivity  $e")
        }
    }

    /**
     * Ends the connection of the billing client shared through AppPurchase, so the connection
     * lasts only as long as this fragment. A failure while disconnecting is logged.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (AppPurchase.billingClient != null) {
                AppPurchase.billingClient!!.endConnection()
            }
        } catch (e: java.lang.Exception) {
            AppLog.e( "InAppPurchaseBottomFragment onDestroy responseCode getBillingClient $e")
        }
    }
}
