/*
 * Wraps a Google Play Billing client for one one-time in-app product and records in shared
 * preferences whether buying it has removed ads, using the "Ad_Remove_Count" flag. Callers enter
 * through startBillingConnection, which stores the activity, listener and requested option in
 * companion fields. It then reuses a ready client or connects a new one, and either fetches
 * product details through initiatePurchase or queries purchases already owned. Results from the
 * purchase flow, the already-owned case and the owned-purchase query all end in handlePurchases,
 * which checks the signature, records the product id and acknowledges new purchases through
 * ackPurchase. A separate preference counter decides when the upsell bottom sheet appears, and
 * because all state is static, a later call replaces the activity and listener that pending
 * callbacks will use.
 */
package com.rendalor.fitness.workout.inAppBilling

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.rendalor.fitness.workout.Data.ConstantData
import com.rendalor.fitness.workout.R
import com.rendalor.fitness.workout.pref.MySharedPreferences
import com.rendalor.fitness.workout.utils.AppLog
import com.rendalor.fitness.workout.utils.AppTextUtils
import com.rendalor.fitness.workout.utils.FBAnalytics
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.common.collect.ImmutableList
import java.io.IOException
import java.util.Locale

/**
 * Has no instance state: every member lives in the companion object, so it is used as
 * AppPurchase.member without creating an instance.
 */
class AppPurchase {


    companion object {
        /**
         * Values for purchaseOption: CHECK restores purchases already owned, GET_PRODUCTS only
         * fetches the price, and BUY_PRODUCT fetches the product and then launches the purchase
         * flow.
         */
        const val PURCHASE_OPTION_CHECK: Int = 0
        const val PURCHASE_OPTION_GET_PRODUCTS: Int = 1
        const val PURCHASE_OPTION_BUY_PRODUCT: Int = 2
        /**
         * Set internally right after launchBillingFlow; ackPurchase checks for it to decide
         * whether to send the user to the home screen, and callers cannot pass it in.
         */
        private const val PURCHASE_OPTION_LAUNCH_BILLING_FLOW: Int = 3
        private const val PURCHASE_OPTION_UNKNOWN: Int = -1

        /**
         * Preference key whose value is the popup frequency stored as a string, read with "7" as
         * the default.
         */
        const val ANDROID_PURCHASE_POP_UP_FREQEUNCY: String = "android_in_app_purchase_popup"
        /**
         * Counter value written once ads are removed; -1 is not greater than the default frequency
         * of 7, so the sheet does not open.
         */
        private const val DEFAULT_PURCHASE_POP_UP_OPEN_FINISH = -1
        private const val DEFAULT_PURCHASE_POP_UP_OPEN_START = 1
        private const val DEFAULT_PURCHASE_POP_UP_OPEN_FREQUENCY = 7
        private const val PURCHASE_POP_UP_COUNTER = "purchase_popup_counter"
        /**
         * Assigned only in checkInAppPurchaseBottomFragment, just before it is read there; reading
         * it anywhere else first throws UninitializedPropertyAccessException.
         */
        lateinit var purchasePopUpFrequency: String

        /**
         * Replaced whenever a new connection is made, and shared by initiatePurchase, the purchase
         * queries and the acknowledgement.
         */
        var billingClient: BillingClient? = null
        private const val PRODUCT_ID_1 = "com.rendalor.fitness.workout.removeads"
        internal var listenerPurchase: OnAppPurchaseListener? = null
        private const val TAG = "AppPurchase"
        internal var purchaseOption = PURCHASE_OPTION_CHECK
        /**
         * Holds the last activity passed to startBillingConnection; the callbacks use it for
         * preferences, strings, analytics and launchBillingFlow.
         */
        internal var activity: Activity? = null


        /**
         * Adds one to the popup counter on each call while ads are not removed, and pins it to -1
         * once they are.
         */
        fun setPurchasePopUpCounter(activity: AppCompatActivity?){
            if (activity != null && !activity.isFinishing){
                if (MySharedPreferences.getInstance(activity).getBoolean("Ad_Remove_Count")){
                    MySharedPreferences.getInstance(activity).putInt(PURCHASE_POP_UP_COUNTER, DEFAULT_PURCHASE_POP_UP_OPEN_FINISH)
                }else{
                    // With no stored value the default 1 is read, so the first call stores 2.
                    var purchasePopUpCounter = MySharedPreferences.getInstance(activity).getInt(PURCHASE_POP_UP_COUNTER, DEFAULT_PURCHASE_POP_UP_OPEN_START) + 1
                    MySharedPreferences.getInstance(activity).putInt(PURCHASE_POP_UP_COUNTER, purchasePopUpCounter)
                }
            }
        }

        /**
         * Opens the upsell sheet when the counter has passed the configured frequency, then
         * restarts the count.
         */
        fun checkInAppPurchaseBottomFragment(activity: AppCompatActivity?){
            try {
                if (activity != null && !activity.isFinishing) {
                    if (MySharedPreferences.getInstance(activity).getBoolean("Ad_Remove_Count")){
                        MySharedPreferences.getInstance(activity).putInt(PURCHASE_POP_UP_COUNTER, DEFAULT_PURCHASE_POP_UP_OPEN_FINISH)
                    }else{
                        // A frequency value that is not numeric makes toInt below throw
                        // NumberFormatException; the catch logs it and no sheet opens.
                        purchasePopUpFrequency = MySharedPreferences.getInstance(activity).getString(ANDROID_PURCHASE_POP_UP_FREQEUNCY, "$DEFAULT_PURCHASE_POP_UP_OPEN_FREQUENCY").toString()
                        var purchasePopUpCounter = MySharedPreferences.getInstance(activity).getInt(PURCHASE_POP_UP_COUNTER, DEFAULT_PURCHASE_POP_UP_OPEN_START)
                        AppLog.e("$TAG  purchasePopUpCounter: $purchasePopUpCounter")
                        // With frequency "7", counters up to 7 do nothing and a counter of 8 opens
                        // the sheet.
                        if (purchasePopUpCounter > purchasePopUpFrequency.toInt()){
                            openInAppPurchaseBottomFragment(activity = activity)
                            // Resets to 1 so that setPurchasePopUpCounter must run past the
                            // frequency again before the next showing.
                            MySharedPreferences.getInstance(activity).putInt(PURCHASE_POP_UP_COUNTER, DEFAULT_PURCHASE_POP_UP_OPEN_START)
                        }
                    }
                }
            }catch (e: Exception){
                AppLog.e("$TAG  checkInAppPurchaseBottomFragment: $e")
            }
        }

        /**
         * Shows the sheet without checking the counter or the ad flag; the tag identifies it in
         * the fragment manager.
         */
        fun openInAppPurchaseBottomFragment(activity: AppCompatActivity?) {
            try {
                if (activity != null && !activity.isFinishing) {
                        val fragmentManager = activity.supportFragmentManager
                        val bottomSheetFragment: BottomSheetDialogFragment = InAppPurchaseBottomFragment()
                        bottomSheetFragment.show(fragmentManager, "InAppPurchaseBottomFragment")
                }
            }catch (e: Exception){
                AppLog.e("$TAG openInAppPurchaseBottomFragment  $e")
            }
        }

        /**
         * Attached to every client built in startBillingConnection, so it receives the outcome of
         * each launchBillingFlow.
         */
        private val purchasesUpdatedListener =
            PurchasesUpdatedListener { billingResult, purchases ->
                AppLog.e("$TAG PurchasesUpdatedListener responseCode ${billingResult.responseCode}")
                // An OK result that carries a null list does not match any of the next two
                // branches and is reported through the final else as an error.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    handlePurchases(purchases)
                } else if (BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED == billingResult.responseCode) {
                    AppLog.e("$TAG PurchasesUpdatedListener responseCode ITEM_ALREADY_OWNED ${billingResult.responseCode}")
                    // For an item already owned, re-queries the owned INAPP purchases so that
                    // handlePurchases records the existing one; a non-OK or empty result changes
                    // nothing.
                    billingClient?.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(
                            BillingClient.ProductType.INAPP).build()) { billingResult: BillingResult, queryPurchases: MutableList<Purchase> ->

                        AppLog.e("$TAG PurchasesUpdatedListener queryPurchasesAsync responseCode ${billingResult.responseCode}")
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                            if (queryPurchases.size>0){
                                handlePurchases(purchases = queryPurchases)
                            }
                        }
                    }
                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    AppLog.e("$TAG PurchasesUpdatedListener responseCode USER_CANCELED ${billingResult.responseCode}")

                    // A user cancel goes to onPurchaseCancel with a fixed message rather than the
                    // billing debug message.
                    listenerPurchase?.onPurchaseCancel(activity?.getString(R.string.purchase_canceled))

                    FBAnalytics.onFirebaseEventLog(activity, "subscription_in_app_canceled")

                } else {
                    AppLog.e("$TAG PurchasesUpdatedListener responseCode else ${billingResult.responseCode}")
                    // Any other code is also reported through onPurchaseCancel, with the error
                    // title followed by the library's debug message, and is logged to analytics
                    // along with the full result text.
                    var message: String = "${activity?.getString(R.string.error_title)}: ${billingResult.debugMessage}"
                    listenerPurchase?.onPurchaseCancel( message)

                    var bundle = Bundle()
                    bundle.putString("error_reason", billingResult.toString())
                    FBAnalytics.onFirebaseEventLog(activity, "subscription_in_app_failed", bundle)
                }
            }

        /**
         * Entry point for every billing action; the option chosen here decides what happens once a
         * client is ready.
         */
        fun startBillingConnection(
            purchaseOptionValue: Int,
            activityMain: Activity?,
            listener: OnAppPurchaseListener?
        ) {


            // CHECK needs only a live activity, while the other options also need a listener; if a
            // precondition fails the method returns without changing any state.
            if (purchaseOptionValue == PURCHASE_OPTION_CHECK) {
                if (activityMain == null || activityMain.isFinishing) return
            } else if (listener == null || activityMain == null || activityMain.isFinishing) return

            // Stored before connecting because every callback reads these companion fields, not
            // the parameters.
            activity = activityMain
            listenerPurchase = listener
            purchaseOption = purchaseOptionValue

            AppLog.e("$TAG checkInAppPurchase purchaseOption $purchaseOption")


            // An already connected client can query the product right away
            if (purchaseOption == PURCHASE_OPTION_BUY_PRODUCT ||
                purchaseOption == PURCHASE_OPTION_GET_PRODUCTS
            ) {
                // Reuses a client that is already connected for product requests; CHECK always
                // builds a new client.
                if (billingClient != null && billingClient!!.isReady) {
                    initiatePurchase()
                    return
                }
            }

            // The new client replaces the shared reference, so later queries and acknowledgements
            // go through it.
            billingClient = BillingClient.newBuilder(activity!!)
                .setListener(purchasesUpdatedListener).enablePendingPurchases().build()

            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {

                    AppLog.e("$TAG checkInAppPurchase onBillingSetupFinished ${billingResult.responseCode}")
                    FBAnalytics.onFirebaseEventLog(activity, "subscription_service_finished")

                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                        // GET_PRODUCTS and BUY_PRODUCT continue into initiatePurchase; every other
                        // option queries owned purchases instead.
                        if (purchaseOption == PURCHASE_OPTION_BUY_PRODUCT ||
                            purchaseOption == PURCHASE_OPTION_GET_PRODUCTS
                        )
                            initiatePurchase()
                        else billingClient?.queryPurchasesAsync(
                                QueryPurchasesParams.newBuilder().setProductType(
                                    BillingClient.ProductType.INAPP
                                ).build()
                            ) { billingResult: BillingResult, queryPurchases: MutableList<Purchase> ->
                                AppLog.e("$TAG checkInAppPurchase queryPurchasesAsync responseCode ${billingResult.responseCode}")
                                // A non-OK query leaves the stored product id and ad flag as they
                                // were.
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    if (queryPurchases.size>0) {
                                        handlePurchases(purchases = queryPurchases)
                                    } else {
                                        AppLog.e("$TAG checkInAppPurchase queryPurchasesAsync queryPurchases empty")
                                        // When nothing is owned, clears the product id and sets
                                        // the ad flag to false, so ads return after a check that
                                        // finds no purchase.
                                        MySharedPreferences.getInstance(activity)
                                            .putString("Subscription_Product_id", null)
                                        MySharedPreferences.getInstance(activity)
                                            .putBoolean("Ad_Remove_Count", false)
                                    }
                                }
                            }

                    } else {

                        // A setup failure is reported through onPurchaseFailed, and the pending
                        // option is not carried out.
                        var message: String = "${activity?.getString(R.string.error_title)}: ${billingResult.debugMessage}"
                        listenerPurchase?.onPurchaseFailed(message)
                    }

                }

                // Only logged; the client is not reconnected here, and the next product request
                // builds a new one because isReady is then false.
                override fun onBillingServiceDisconnected() {
                    AppLog.e("$TAG checkInAppPurchase onBillingServiceDisconnected")

                    FBAnalytics.onFirebaseEventLog(activity, "subscription_service_disconnected")
                }
            })
        }


        /**
         * Queries details for the single INAPP product; for each returned entry it reports the
         * price, and under BUY_PRODUCT it also launches the purchase flow.
         */
        internal fun initiatePurchase() {

            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(PRODUCT_ID_1)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                ).build()

            billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult,productDetailsList->
                AppLog.e("$TAG initiatePurchase queryProductDetailsAsync responseCode ${billingResult.responseCode}")

                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {

                        // An OK result with an empty list means the product was not found and goes
                        // to the else branch below.
                        if (productDetailsList.size>0){

                            for (i in productDetailsList.indices) {
                                val productDetails = productDetailsList[i]


                                // The price step has its own try, so a failure there does not stop
                                // the purchase launch below.
                                try {
                                    val oneTimePurchaseOfferDetails =
                                        productDetails.oneTimePurchaseOfferDetails
                                    if (oneTimePurchaseOfferDetails != null) {
                                        AppLog.e("$TAG initiatePurchase getFormattedPrice ${oneTimePurchaseOfferDetails.formattedPrice}")
                                        AppLog.e("$TAG initiatePurchase getPriceCurrencyCode ${oneTimePurchaseOfferDetails.priceCurrencyCode}")
                                        // The price is reported under both GET_PRODUCTS and
                                        // BUY_PRODUCT.
                                        listenerPurchase?.onPurchaseUpdatePrice(oneTimePurchaseOfferDetails.formattedPrice)
                                    }
                                }catch (e: Exception){
                                    AppLog.e("$TAG initiatePurchase $e")
                                }

                                try {

                                    AppLog.e("$TAG initiatePurchase queryProductDetailsAsync purchaseOption $purchaseOption")


                                    // Only BUY_PRODUCT goes on to launch the flow; GET_PRODUCTS
                                    // stops once the price has been reported.
                                    if (purchaseOption == PURCHASE_OPTION_BUY_PRODUCT) {

                                        var offerToken = ""

                                        try {

                                            // When the details carry subscription offers, the loop
                                            // leaves offerToken set to the last offer's token;
                                            // with no offers it stays empty and the params below
                                            // are built without a token.
                                            val subscriptionOfferDetails = productDetails.subscriptionOfferDetails
                                            if (subscriptionOfferDetails != null && subscriptionOfferDetails.size>0){
                                                for (j in subscriptionOfferDetails.indices) {
                                                    offerToken = subscriptionOfferDetails[j].offerToken
                                                }
                                            }

                                        }catch (e: Exception){
                                            AppLog.e("$TAG initiatePurchase  getSubscriptionOfferDetails $e")
                                        }

                                        val productDetailsParamsList =
                                            if (AppTextUtils.isTextNullOrEmpty(offerToken)) {
                                                ImmutableList.of(
                                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                                        .setProductDetails(productDetails)
                                                        .build()
                                                )
                                            } else {
                                                ImmutableList.of(
                                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                                        .setProductDetails(productDetails)
                                                        .setOfferToken(offerToken)
                                                        .build()
                                                )
                                            }


                                        val billingFlowParams = BillingFlowParams.newBuilder()
                                            .setProductDetailsParamsList(productDetailsParamsList)
                                            .build()

                                        // The outcome of the flow arrives later through
                                        // purchasesUpdatedListener, not from this call.
                                        billingClient?.launchBillingFlow(
                                            activity!!,
                                            billingFlowParams
                                        )
                                        AppLog.e("$TAG initiatePurchase  launchBillingFlow")
                                        // After this change, further entries in the list do not
                                        // launch a second flow, and ackPurchase treats the
                                        // purchase as made in this flow.
                                        purchaseOption = PURCHASE_OPTION_LAUNCH_BILLING_FLOW
                                    }
                                }catch (e: Exception) {
                                    AppLog.e("$TAG initiatePurchase  launchBillingFlow $e")
                                }
                            }
                        }else{
                            // The message uses only the not-found string, with no debug text.
                            var message: String = "${activity?.getString(R.string.purchase_item_not_found)}"
                            listenerPurchase?.onPurchaseFailed(message)
                        }
                    }
                    else -> {
                        var message: String = "${activity?.getString(R.string.error_title)}: ${billingResult.debugMessage}"
                        listenerPurchase?.onPurchaseFailed(message)
                    }
                }
            }
        }


        /**
         * The ad flag becomes true only when the acknowledgement succeeds; any failure stores
         * false.
         */
        private val ackPurchase =
            AcknowledgePurchaseResponseListener { billingResult ->
                AppLog.e("$TAG ackPurchase responseCode ${billingResult.responseCode}")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    MySharedPreferences.getInstance(activity).putBoolean("Ad_Remove_Count",true)

                    AppLog.e("$TAG ackPurchase purchaseOption $purchaseOption")

                    // The home screen is requested only for a purchase made in the flow launched
                    // by initiatePurchase, not for one restored by CHECK.
                    if (purchaseOption == PURCHASE_OPTION_LAUNCH_BILLING_FLOW) {
                        listenerPurchase?.onPurchaseCallHomeScreen()
                    }

                } else {
                    MySharedPreferences.getInstance(activity).putBoolean("Ad_Remove_Count",false)
                }
            }


        /**
         * Walks each purchase and acts only on those that contain the product id; the branch taken
         * depends on the purchase state.
         */
        internal fun handlePurchases(purchases: List<Purchase>) {
            try {
                AppLog.e("$TAG handlePurchases purchases.size ${purchases.size}")

                // Holds the first product id of the purchase being handled; it is stored below
                // only when that purchase matches.
                var productId: String = ""

                for (i in purchases.indices) {
                    val purchase = purchases[i]

                    AppLog.e("$TAG handlePurchases getProducts ${purchase.products.size}")

                    if (purchase.products.size > 0) {
                        for (i in purchase.products.indices) {
                            val productIdValue = purchase.products[i]
                            // Overwritten for each purchase, so after two single-product purchases
                            // the second one's id is the value written at the store below.
                            if (i == 0) productId = productIdValue
                            AppLog.e("$TAG handlePurchases productId $productIdValue")
                        }
                    }


                    AppLog.e("$TAG handlePurchases purchaseState ${purchase.purchaseState}")
                    AppLog.e("$TAG handlePurchases acknowledged ${purchase.isAcknowledged}")

                    // Only a PURCHASED entry for this product grants ad removal; PENDING and
                    // UNSPECIFIED_STATE are handled in the branches below.
                    if (purchase.products.contains(PRODUCT_ID_1.lowercase(Locale.getDefault())) &&
                        purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                    ) {
                        AppLog.e("$TAG handlePurchases PURCHASED ")

                        val originalJson = purchase.originalJson
                        val signature = purchase.signature
                        // A failed check returns from the whole method, so any later purchases in
                        // the list are not processed.
                        if (!verifyValidSignature(originalJson, signature)) {
                            AppLog.e("$TAG handlePurchases verifyValidSignature not")
                            return
                        }
                        MySharedPreferences.getInstance(activity).putString("Subscription_Product_id","${productId}")

                        // An unacknowledged purchase is acknowledged first; the ad flag is set
                        // only in the ackPurchase callback.
                        if (!purchase.isAcknowledged) {
                            AppLog.e("$TAG handlePurchases isAcknowledged ${purchase.isAcknowledged}")

                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken).build()

                            billingClient?.acknowledgePurchase(acknowledgePurchaseParams, ackPurchase)
                        } else {
                            AppLog.e("$TAG handlePurchases isAcknowledged ${purchase.isAcknowledged}")
                            // An already acknowledged purchase sets the ad flag straight away,
                            // which is how a CHECK restores ad removal.
                            MySharedPreferences.getInstance(activity).putBoolean("Ad_Remove_Count",true)
                            // The toast and the home-screen call occur only while the option is
                            // still BUY_PRODUCT, as in the already-owned path, because a launched
                            // flow has already changed it to LAUNCH_BILLING_FLOW.
                            if (purchaseOption == PURCHASE_OPTION_BUY_PRODUCT) {

                                Toast.makeText(activity, activity?.getString(R.string.item_purchased), Toast.LENGTH_SHORT).show()

                                listenerPurchase?.onPurchaseCallHomeScreen()
                            }
                        }
                    } else if (purchase.products.contains(PRODUCT_ID_1.lowercase(Locale.getDefault()
                        )) &&
                        purchase.purchaseState == Purchase.PurchaseState.PENDING
                    ) {
                        AppLog.e("$TAG handlePurchases PENDING ")
                        // A pending purchase leaves the stored flag and product id unchanged and
                        // only informs the listener.
                        var message: String? = activity?.getString(R.string.purchase_pending_please_complete_transaction)
                        listenerPurchase?.onPurchasePending(message)

                    } else if (purchase.products.contains(PRODUCT_ID_1.lowercase(Locale.getDefault())) &&
                        purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE
                    ) {
                        AppLog.e("$TAG handlePurchases UNSPECIFIED_STATE ")

                        // An unspecified state hides the purchased display, clears the stored
                        // product id and the ad flag, and reports the unknown status through
                        // onPurchasePending.
                        listenerPurchase?.onPurchaseHidePurchased(true)
                        MySharedPreferences.getInstance(activity).putString("Subscription_Product_id",null)
                        MySharedPreferences.getInstance(activity).putBoolean("Ad_Remove_Count",false)

                        var message: String? = activity?.getString(R.string.purchase_status_unknown)
                        listenerPurchase?.onPurchasePending(message)

                    } else {
                        // Purchases for other products, and any other state, are only logged.
                        AppLog.e("$TAG handlePurchases else")
                    }
                }
            } catch (e: Exception) {
                // An exception stops the loop, so the remaining purchases are skipped and nothing
                // is reported to the listener.
                AppLog.e("$TAG handlePurchases  $e")
            }
        }

        /**
         * Delegates to Security.verifyPurchase with the key from ConstantData; an IOException
         * counts as a failed check, and other exceptions reach the catch in handlePurchases.
         */
        private fun verifyValidSignature(signedData: String, signature: String): Boolean {
            return try {
                val base64Key = ConstantData.base_public_key

                Security.verifyPurchase(base64Key, signedData, signature)
            } catch (e: IOException) {
                false
            }
        }

        /**
         * Implemented by the screens that start billing; the strings passed in come from resources
         * through the stored activity, and they are null whenever that activity is null.
         */
        interface OnAppPurchaseListener {
            fun onPurchaseFailed(errorMsg: String?)
            fun onPurchaseCancel(errorMsg: String?)
            fun onPurchasePending(errorMsg: String?)
            fun onPurchaseHidePurchased(isShow: Boolean)
            fun onPurchaseUpdatePrice(price: String?)
            fun onPurchaseCallHomeScreen()
        }
    }
}
