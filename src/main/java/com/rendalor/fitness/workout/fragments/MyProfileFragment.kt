/*
 * Shows the user's profile and lets them log out, log in or delete their account. onCreate reads
 * the name, email, photo URL, login type and login flag from MySharedPreferences and takes the
 * Firebase Auth and Firestore instances; onCreateView binds the views, wires the clicks and fills
 * them. Logout asks for confirmation, signs out of Firebase for some login types and, one second
 * later, clears preferences and restarts at NavigationActivity. Deletion runs through a
 * confirmation, a reason survey, a user-id check, removal of the user's Firestore event records
 * and finally deletion of the Firebase user, ending at LoginActivity.
 */
package com.rendalor.fitness.workout.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.rendalor.fitness.workout.R
import com.rendalor.fitness.workout.Activities.Login.LoginActivity
import com.rendalor.fitness.workout.Data.ConstantData
import com.rendalor.fitness.workout.NavigationActivity
import com.rendalor.fitness.workout.pref.MySharedPreferences
import com.rendalor.fitness.workout.utils.AppConstants
import com.rendalor.fitness.workout.utils.AppLog
import com.rendalor.fitness.workout.utils.AppTextUtils
import com.rendalor.fitness.workout.utils.FBAnalytics
import com.rendalor.fitness.workout.utils.KeyboardUtils
import com.rendalor.fitness.workout.utils.NetworkUtils
import com.rendalor.fitness.workout.utils.ViewUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.fenbetor.sastasundar.widgets.sstoast.AppToast

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment is its own click listener, so the logout text, the delete text and the photo all
 * report to the single onClick, which tells them apart by view id.
 */
class MyProfileFragment : Fragment(), View.OnClickListener {
    var progressBar: ContentLoadingProgressBar? = null
    var txt_display_name: AppCompatTextView? = null
    private var txtDeleteAccount: AppCompatTextView? = null
    var txt_email_or_number: AppCompatTextView? = null
    var img_user_photo: AppCompatImageView? = null
    var ll_main_profile: LinearLayout? = null
    private var txt_logout: AppCompatTextView? = null
    /**
     * Filled from preferences in onCreate and shown by display_data; an empty value leaves the
     * layout's own text or image in place.
     */
    var DisplayName = ""
    var Email = ""
    var PhotoUrl = ""
    var byteArrayImage: ByteArray? = null
        private set
    var yourbitmap: Bitmap? = null
        private set
    val PICK_IMAGE = 1
    var fileUri: Uri? = null
        private set
    /**
     * Stays nullable because the null branch in onCreate replaces the profile texts with the app
     * and company names.
     */
    var Login_Type: String? = ""
    var isLogin: Boolean = false

    var currentUser: FirebaseUser? = null
    var firestore: FirebaseFirestore? = null
    var mFirebaseAuth: FirebaseAuth? = null
    var UUId = ""
    /**
     * Holds the reason-survey dialog so the Submit and Skip handlers, which are set up before the
     * dialog is built, can dismiss it later.
     */
    var dialog: AlertDialog? = null
    var layoutDeleteAccount: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        // Each value is read with an empty default and toString(), so a missing key leaves an
        // empty string rather than null.
        DisplayName =
            MySharedPreferences.getInstance(activity as Context).getString("name", "").toString()
        Email = MySharedPreferences.getInstance(activity as Context)
            .getString("User_Name", "").toString()
        Login_Type =
            MySharedPreferences.getInstance(activity as Context).getString("Login_Type")
        isLogin = MySharedPreferences.getInstance(activity as Context).getBoolean("Is_Login")
        PhotoUrl = MySharedPreferences.getInstance(activity as Context)
            .getString("Photo Url", "").toString()
        // Matching is exact and case-sensitive here; a login type that matches no branch leaves
        // the values as read from preferences.
        when (Login_Type) {
            AppConstants.login_type_normal -> {
                //Normal Login
            }
            AppConstants.login_type_FACEBOOK -> {
                //Facebook Login
                if (!TextUtils.isEmpty(PhotoUrl) && PhotoUrl.contains("graph.facebook.com")) {
                    PhotoUrl = "$PhotoUrl?type=large"
                }
            }
            AppConstants.login_type_Gmail -> {
                //Google Login
            }
            AppConstants.login_type_Phone -> {
                //Phone Login
            }
            // No stored login type means no profile, so the app name and company name are shown
            // instead and the photo is cleared, which stops display_data from calling Glide.
            null -> {
                DisplayName = "" + resources.getString(R.string.app_name)
                Email = "" + resources.getString(R.string.str_company_name)
                PhotoUrl = ""
            }
        }
        firestore = FirebaseFirestore.getInstance()
        mFirebaseAuth = FirebaseAuth.getInstance()
        // With no signed-in user the uid is null and toString() stores the text "null" in UUId.
        if (mFirebaseAuth != null) {
            currentUser = mFirebaseAuth!!.currentUser
            UUId = mFirebaseAuth!!.uid.toString()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_my_profile, container, false)
        // Order matters: set_On_Click and display_data dereference the view fields with !!, so
        // init_view must fill them first.
        init_view(rootView)
        set_On_Click()
        display_data()

        return rootView
    }

    override fun onResume() {
        super.onResume()
    }

    fun display_data() {
        try {
            // The display-name and photo views are used with !! while the email view is
            // null-checked; an exception here is caught below, which stops the rest of
            // display_data from running.
            if (!TextUtils.isEmpty(DisplayName)) txt_display_name!!.text = DisplayName
            if (!TextUtils.isEmpty(Email) && txt_email_or_number != null) txt_email_or_number!!.text =
                Email
            if (!TextUtils.isEmpty(PhotoUrl)) {
                Log.e("PhotoUrl", "" + PhotoUrl)
                // circleCrop makes Glide load the image cropped to a circle into the photo view,
                // tied to the hosting activity's lifecycle.
                Glide.with(requireActivity()).load(PhotoUrl).circleCrop().into(img_user_photo!!)
            }
            // Delete account is offered only to logged-in users
            if (isLogin) {
                // isLogin is read only once in onCreate, so this visibility and the logout/login
                // label keep that value for the fragment's life.
                layoutDeleteAccount!!.visibility = View.VISIBLE
                txt_logout?.text = resources.getString(R.string.str_logout)
            } else {
                layoutDeleteAccount!!.visibility = View.GONE
                txt_logout?.text = resources.getString(R.string.str_login)
            }
        } catch (e: Exception) {
            Log.e("Exception", "" + e)
        }
    }

    fun progress_bar_hide() {
        progressBar!!.hide()
    }

    fun progress_bar_show() {
        progressBar!!.show()
        // Blanking the logout text while the bar is visible keeps the button label from showing
        // beside the spinner.
        if (txt_logout != null) txt_logout!!.text = ""
    }

    fun init_view(rootView: View) {
        progressBar =
            rootView.findViewById(R.id.progressBar)
        img_user_photo =
            rootView.findViewById(R.id.img_user_photo)
        ll_main_profile = rootView.findViewById(R.id.ll_main_profile)
        txt_display_name = rootView.findViewById(R.id.txt_display_name)
        txt_email_or_number =
            rootView.findViewById(R.id.txt_email_or_number)
        txt_logout = rootView.findViewById(R.id.txt_logout)
        txtDeleteAccount = rootView.findViewById(R.id.txtDeleteAccount)
        layoutDeleteAccount = rootView.findViewById(R.id.layoutDeleteAccount)
    }


    fun set_On_Click() {
        txt_logout?.setOnClickListener(this)
        txtDeleteAccount?.setOnClickListener(this)
        // The photo gets the listener too, but onClick has branches only for the logout and delete
        // ids, so a tap on it does nothing.
        img_user_photo!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.txt_logout) {
            // The same text acts as Logout for a logged-in user and as Login otherwise; the login
            // path passes true so callHomeOrLoginActivity opens LoginActivity.
            if (isLogin) {
                logoutUserAccountDialog()
            } else {
                callHomeOrLoginActivity(true)
            }
        } else if (v.id == R.id.txtDeleteAccount) {
            deleteUserAccountDialog()
        }
    }

    private fun logoutUserAccountDialog() {
        try {
            val builder = AlertDialog.Builder(
                requireActivity()
            )
            builder.setIcon(R.mipmap.ic_launcher)
            builder.setTitle(getString(R.string.str_logout_account))
            builder.setMessage(getString(R.string.str_do_you_want_logout_your_account))
            // Only the positive button leads to logoutUserAccount; the negative button's empty
            // lambda just lets the dialog close.
            builder.setPositiveButton(
                getString(R.string.str_logout_account)
            ) { arg0: DialogInterface?, arg1: Int -> logoutUserAccount() }
            builder.setNegativeButton(
                getString(R.string.Cancel)
            ) { arg0: DialogInterface?, arg1: Int -> }
            builder.show()
        } catch (e: Exception) {
            Log.e("showAlertDialog_Positive_Button  ", e.toString())
        }
    }

    private fun logoutUserAccount() {
        // Offline, nothing is signed out or cleared; the internet alert is shown instead.
        if (NetworkUtils.isNetworkAvailable(requireActivity())) {
            KeyboardUtils.hideSoftKeyboard(requireActivity(), requireActivity())
            AppToast.lBottom(
                requireActivity(),
                getString(R.string.please_wait_for_while)
            )
            try {
                // An unset login type falls back to the skip type, which is not in the sign-out
                // list below, so only preferences are cleared.
                val loginType = MySharedPreferences.getInstance(requireActivity()).getString(
                    "Login_Type", AppConstants.login_type_SKIP
                )
                // Cancelling the previous timer first means repeated confirmations leave only one
                // pending redirect.
                if (timer != null) {
                    timer!!.cancel()
                }
                val task = object : TimerTask() {
                    override fun run() {
                        if (timer != null) {
                            timer!!.cancel()
                        }
                        // TimerTask.run executes on the Timer's background thread, so the
                        // analytics call, toast and activity start are posted to the UI thread.
                        requireActivity().runOnUiThread {
                            FBAnalytics.onFirebaseEventLog(
                                requireActivity(),
                                "logout"
                            )
                            AppToast.lBottom(
                                requireActivity(),
                                getString(R.string.your_account_logout_successfully)
                            )
                            callHomeOrLoginActivity(false)
                        }
                    }
                }
                timer = Timer()
                // The redirect fires after 1000 ms, giving time for the please-wait toast; the
                // Firebase sign-out below runs at once, before the redirect.
                timer!!.schedule(task, 1000L)
                // Compared case-insensitively; only Gmail, normal and phone logins call
                // FirebaseAuth.signOut, and a sign-out failure is logged without stopping the
                // scheduled redirect.
                if (loginType.equals(AppConstants.login_type_Gmail, ignoreCase = true)
                    || loginType.equals(AppConstants.login_type_normal, ignoreCase = true)
                    || loginType.equals(AppConstants.login_type_Phone, ignoreCase = true)
                ) {
                    try {
                        if (mFirebaseAuth == null) {
                            mFirebaseAuth = FirebaseAuth.getInstance()
                        }
                        mFirebaseAuth!!.signOut()
                    } catch (e: Exception) {
                        Log.e("Exception", "" + e)
                    }
                }
            } catch (e: Exception) {
                Log.e("Exception", e.toString())
            }
        } else {
            ViewUtils.showAlertDialog_InterNet(requireActivity())
        }
    }

    /**
     * Continue moves on to the reason survey; nothing is deleted until that survey is submitted.
     */
    private fun deleteUserAccountDialog() {
        try {
            val builder = AlertDialog.Builder(
                requireContext()
            )
            builder.setIcon(R.mipmap.ic_launcher)
            builder.setTitle(getString(R.string.str_delete_account))
            builder.setMessage(getString(R.string.delete_user_confirmation))
            builder.setPositiveButton(
                getString(R.string.str_Continue)
            ) { arg0: DialogInterface?, arg1: Int -> deleteUserAccountFAQ() }
            builder.setNegativeButton(
                getString(R.string.Cancel)
            ) { arg0: DialogInterface?, arg1: Int -> }
            builder.show()
        } catch (e: Exception) {
            Log.e("showAlertDialog_Positive_Button  ", e.toString())
        }
    }

    private fun deleteUserAccountFAQ() {
        try {
            val inflater = this.layoutInflater
            val alertLayout: View =
                inflater.inflate(R.layout.dailog_faq_for_delete_account, null)
            val tvSubmit = alertLayout.findViewById<TextView>(R.id.tvSubmit)
            val tvSkip = alertLayout.findViewById<TextView>(R.id.tvSkip)
            val radioGroup = alertLayout.findViewById<RadioGroup>(R.id.radioGroup)
            val edtSuggestion = alertLayout.findViewById<EditText>(R.id.edtSuggestion)
            // Only the Other choice needs free text, so the suggestion box is shown for it and
            // hidden for the rest; INVISIBLE keeps its space so the dialog does not resize.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                when (group.checkedRadioButtonId) {
                    R.id.manyAdsRB -> {
                        edtSuggestion.visibility = View.INVISIBLE
                    }
                    R.id.appNotUseFuRB -> {
                        edtSuggestion.visibility = View.INVISIBLE
                    }
                    R.id.switchingAppRB -> {
                        edtSuggestion.visibility = View.INVISIBLE
                    }
                    R.id.otherRB -> {
                        edtSuggestion.visibility = View.VISIBLE
                    }
                }
            }
            tvSubmit.setOnClickListener {
                val checkedId = radioGroup.checkedRadioButtonId
                // RadioGroup reports -1 when no button is checked, so Submit first insists on a
                // choice.
                if (checkedId == -1) {
                    AppToast.sBottom(
                        requireActivity(),
                        getString(R.string.str_select_one_option)
                    )
                } else {
                    // Each radio id maps to a fixed reason code for analytics; the free-text
                    // reason is filled only for Other and stays empty otherwise.
                    var reasonType = ""
                    var deleteAccountReason = ""
                    when (checkedId) {
                        R.id.manyAdsRB -> {
                            reasonType = "too_many_ads"
                        }
                        R.id.appNotUseFuRB -> {
                            reasonType = "app_is_not_useful"
                        }
                        R.id.switchingAppRB -> {
                            reasonType = "another_app"
                        }
                        R.id.otherRB -> {
                            reasonType = "other"
                            deleteAccountReason =
                                edtSuggestion.text.toString().trim { it <= ' ' }
                        }
                    }
                    // Choosing Other with an empty box keeps the dialog open with a prompt; every
                    // other valid case falls through to the network check and then dismisses the
                    // dialog.
                    if (checkedId == R.id.otherRB && AppTextUtils.isTextNullOrEmpty(
                            deleteAccountReason
                        )
                    ) {
                        AppToast.sBottom(
                            requireActivity(),
                            getString(R.string.str_add_reason)
                        )
                    } else {
                        if (NetworkUtils.isNetworkAvailable(requireActivity())) {
                            KeyboardUtils.hideSoftKeyboard(
                                requireActivity(),
                                requireActivity()
                            )
                            try {
                                val params = Bundle()
                                params.putString("reason_type", reasonType)
                                params.putString("reason", deleteAccountReason)
                                FBAnalytics.onFirebaseEventLog(
                                    requireActivity(),
                                    "delete_account_submit", params
                                )
                                // checkUserAccount only starts the deletion, which runs in the
                                // background, so the please-wait toast appears while it is still
                                // in progress.
                                checkUserAccount()
                                AppToast.lBottom(
                                    requireActivity(),
                                    getString(R.string.please_wait_for_while)
                                )
                            } catch (e: Exception) {
                                Log.e("Exception", e.toString())
                            }
                        } else {
                            ViewUtils.showAlertDialog_InterNet(requireActivity())
                        }
                        // The dialog closes after a valid submit whether or not the network was
                        // available, so offline users must start again from Delete Account.
                        dialog?.dismiss()
                    }
                }
            }
            // Skip records an analytics event and closes the survey without touching the account.
            tvSkip.setOnClickListener {
                FBAnalytics.onFirebaseEventLog(
                    requireContext(),
                    "delete_account_skip"
                )
                dialog?.dismiss()
            }
            val builder = AlertDialog.Builder(requireActivity())

            // this is set the view from XML inside AlertDialog
            builder.setView(alertLayout)
            builder.setCancelable(true)
            // create() is used rather than show() on the builder so the dialog field holds the
            // instance the button handlers dismiss.
            dialog = builder.create()
            dialog?.show()
        } catch (e: Exception) {
            Log.e("showAlertDialog_Positive_Button  ", e.toString())
        }
    }

    /**
     * Deletion starts only when the id stored at login matches the current Firebase user's uid,
     * compared ignoring case; on a mismatch the user sees the invalid-user toast and nothing is
     * removed.
     */
    private fun checkUserAccount() {
        if (mFirebaseAuth == null) {
            mFirebaseAuth = FirebaseAuth.getInstance()
        }
        // The user is read fresh from FirebaseAuth here instead of reusing the value taken in
        // onCreate.
        currentUser = if (mFirebaseAuth != null) {
            mFirebaseAuth!!.currentUser
        } else {
            null
        }
        var firebaseUserId: String? = null
        if (currentUser != null) {
            firebaseUserId = currentUser!!.uid
        }
        val savedUserId =
            MySharedPreferences.getInstance(requireActivity()).getString("User_UUID")
        AppLog.e(
            "Setting firebaseUserId = $firebaseUserId"
        )
        AppLog.e("Setting savedUserId = $savedUserId")
        if (savedUserId.equals(firebaseUserId, ignoreCase = true)) {
            // deleteAllData returns as soon as its coroutine is launched; it deletes the account
            // itself once the Firestore records have been removed, while the user is still signed in.
            deleteAllData()
        } else {
            AppToast.sBottom(
                requireActivity(),
                getString(R.string.str_invalid_user)
            )
        }
    }

    /**
     * Delete the user's event records from Firestore
     */
    private fun deleteAllData() {
        // The coroutine runs in a new IO scope that is not tied to the fragment; it only builds
        // the query and registers the listener, and Firestore delivers the snapshot and task
        // callbacks on the main thread by default.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (firestore == null) {
                    firestore = FirebaseFirestore.getInstance()
                }
                var userId: String? = null
                if (currentUser != null) {
                    userId = currentUser!!.uid
                }
                AppLog.e("deleteData userId $userId")

                // The first snapshot reports every matching document as a change, so each record
                // is deleted once. The listener is removed at that first snapshot, so later
                // snapshots from this query never reach deleteData.
                var registration: ListenerRegistration? = null
                // The query selects every document in the calendar-event collection whose user-id
                // field equals the current uid.
                registration = firestore!!.collection(ConstantData.CAL_EVENT_TABLE_FIREBASE)
                    .whereEqualTo(ConstantData.USER_ID, userId)
                    .addSnapshotListener { snapshots: QuerySnapshot?, e: FirebaseFirestoreException? ->
                        registration?.remove()
                        // On a query error the listener has already been removed, so nothing
                        // further happens: no records are deleted and the account is kept.
                        if (e != null) {
                            Log.e(
                                "deleteAllData ",
                                "New FirebaseFirestoreException ",
                                e
                            )
                            return@addSnapshotListener
                        }
                        if (snapshots != null) {
                            // The account is deleted after the last record's delete has completed.
                            var pending = snapshots.documentChanges.size
                            // A user with no records has nothing to wait for, so the account is
                            // deleted straight away.
                            if (pending == 0) deleteUserAccount()
                            for (dc in snapshots.documentChanges) {
                                AppLog.e("deleteData id " + dc.document.id)
                                // Example: three changes set pending to 3; each delete completion,
                                // successful or not, lowers it, and only the third reaches 0 and
                                // calls deleteUserAccount once.
                                deleteData(dc).addOnCompleteListener { if (--pending == 0) deleteUserAccount() }
                            }
                        }
                    }
            } catch (e: Exception) {
                AppLog.e("deleteData $e")
            }
        }
    }

    /**
     * addOnCompleteListener returns the same delete Task, so the caller can attach its own
     * completion listener after this logging one.
     */
    private fun deleteData(dc: DocumentChange): Task<Void> {
        return dc.document.reference.delete().addOnCompleteListener { task: Task<Void?> ->
            if (task.isSuccessful) {
                AppLog.e("deleteData OK! Works fine!")
            } else {
                // A failed record delete is only logged and reported to analytics; it does not
                // stop the account deletion that the caller's counter triggers.
                val eventParam = Bundle()
                eventParam.putString("error_reason", task.exception.toString())
                FBAnalytics.onFirebaseEventLog(
                    requireActivity(),
                    "delete_records", eventParam
                )
                AppLog.e("deleteData Something is wrong!")
            }
        }
    }

    /**
     * Starting delete logged in user Account
     * Callback [OnCompleteListener]
     * **/
    private fun deleteUserAccount() {
        if (mFirebaseAuth == null) {
            mFirebaseAuth = FirebaseAuth.getInstance()
        }
        // The user is re-read because the deletion path has run through asynchronous callbacks;
        // with no signed-in user this method does nothing and shows no message.
        currentUser = if (mFirebaseAuth != null) {
            mFirebaseAuth!!.currentUser
        } else {
            null
        }
        if (currentUser != null) {
            val deleteTask: Task<Void>? = currentUser!!.delete()
            deleteTask?.addOnCompleteListener { task: Task<Void?> ->
                if (task.isSuccessful) {
                    FBAnalytics.onFirebaseEventLog(
                        requireActivity(),
                        "delete_account_success"
                    )
                    AppLog.e("deleteUserAccount " + getString(R.string.str_account_deleted))
                    requireActivity().runOnUiThread {
                        AppToast.lBottom(
                            requireActivity(),
                            getString(R.string.str_account_deleted)
                        )
                        callHomeOrLoginActivity(true)
                    }
                } else {
                    AppToast.lBottom(
                        requireActivity(),
                        getString(R.string.something_went_wrong_please_try_again_later)
                    )
                    val params = Bundle()
                    params.putString(
                        "error_reason",
                        task.exception.toString()
                    )
                    FBAnalytics.onFirebaseEventLog(
                        requireActivity(),
                        "delete_account_fail", params
                    )
                    AppLog.e("deleteUserAccount Something is wrong!" + task.exception)
                }
            }
        }
    }

    private fun callHomeOrLoginActivity(isFromDeleteAccount: Boolean) {
        // Preferences are cleared on every path, including the plain login tap, before the next
        // activity starts.
        MySharedPreferences.getInstance(requireActivity()).clearUserSharePreferences()
        var intent: Intent

        intent = Intent(requireActivity(), NavigationActivity::class.java)
        if (isFromDeleteAccount) {
            // True sends the user to LoginActivity with the isFromDeleteAccount extra; false keeps
            // the NavigationActivity intent built above.
            intent = Intent(requireActivity(), LoginActivity::class.java)
            intent.putExtra("isFromDeleteAccount", true)
        }
        // CLEAR_TASK with NEW_TASK empties the back stack, so Back cannot return to this profile
        // after logout or deletion.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Shared between logoutUserAccount and the task it schedules, which cancels it when it fires.
     */
    var timer: Timer? = null
    var timerTask: TimerTask? = null
    val SPLASH_DISPLAY_LENGTH_LOGOUT = 1500
}
