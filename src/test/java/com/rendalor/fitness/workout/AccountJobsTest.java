/*
 * Drives the account screens end to end under Robolectric against the Firebase Auth and Firestore
 * instances and shared preferences. Each test starts signed out with cleared preferences. Tests
 * run activities, click their views and read back started intents, field errors, toasts, dialogs
 * and stored data. Helpers build accounts and fill forms. started consumes the next started intent
 * and checks its class, and waitFor polls with Host.idle for work that finishes off the main
 * thread. Host.idle() is called after each action whose result the next assertion reads.
 */
package com.rendalor.fitness.workout;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rendalor.fitness.workout.Activities.Login.ForgetPassword_Activity;
import com.rendalor.fitness.workout.Activities.Login.LoginActivity;
import com.rendalor.fitness.workout.Activities.Login.RegistartionActivity;
import com.rendalor.fitness.workout.Activities.info.WebViewActivity;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.Model.Event;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.rendalor.fitness.workout.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, registration, password reset, sync after sign-in, profile, in-app page. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Six characters long, used both to create accounts and to sign in and register.
     */
    private static final String PASS = "secret1";
    private static final String PRIVACY = "https://www.app-maker.example/privacy.html";
    private Application app;
    private String email;
    private String uid;

    @Before
    public void setUp() {
        Host.install();
        app = RuntimeEnvironment.getApplication();
        // Sign-out plus cleared preferences give every test the same signed-out guest starting
        // point.
        FirebaseAuth.getInstance().signOut();
        MySharedPreferences.Companion.getInstance(app).clearSharePreferences(); // a fresh install
    }

    @Test
    public void emailSignInStoresUserAndOpensHomeOnce() {
        account();
        LoginActivity login = signIn(login(), email, PASS);
        // started consumes the home intent. The following null check proves no second activity was
        // started, which gives the "once" in the name.
        assertEquals(uid, started(NavigationActivity.class).getStringExtra(ConstantData.USER_ID));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(login.isFinishing());
        MySharedPreferences prefs = MySharedPreferences.Companion.getInstance(app);
        assertTrue(prefs.getBoolean("Is_Login"));
        assertEquals(AppConstants.login_type_normal, prefs.getString("Login_Type"));
    }

    @Test
    public void signInShowsFieldErrorsAndAuthenticationFailure() {
        // Both fields blank: each one gets its own "Required." error, so both are checked.
        LoginActivity login = signIn(login(), "", "");
        assertEquals("Required.", error(login, R.id.edt_username));
        assertEquals("Required.", error(login, R.id.edt_pass));
        signIn(login, "asha@example", PASS);
        assertEquals("wrong Email ID", error(login, R.id.edt_username));
        // An address with a subdomain, a hyphen and a long top-level part passes the format check.
        // No error is set, and error() renders the null as the string "null".
        signIn(login, "asha@mail.my-site.online", PASS); // subdomain, hyphen, long top-level part
        assertEquals("null", error(login, R.id.edt_username));
        account();
        // The account exists but the password is wrong, so the failure comes from Firebase and not
        // from field checks.
        signIn(login, email, "wrong-password");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Authentication failed."));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void googleAndFacebookSignInEndInTheirMessages() {
        LoginActivity login = login();
        login.findViewById(R.id.sign_in_button).performClick();
        // The sign-in button starts SignInActivity for a result. The test runs that activity with
        // the same intent and feeds its result code and intent back to the login screen, which
        // ends in the failure toast.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        Activity chooser = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        shadowOf(login).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Host.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Authentication failed."));
        // The Facebook button's flow ends in its cancel toast.
        login.findViewById(R.id.login_button).performClick();
        Host.idle();
        assertEquals("Authentication onCancel.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyLinkOpensBrowserElseWebViewShowsThePage() {
        LoginActivity login = login();
        login.findViewById(R.id.log_privacy).performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(PRIVACY, browser.getDataString());
        // With checkActivities on, Robolectric makes startActivity throw when nothing resolves the
        // intent. The second click must then fall back to WebViewActivity with the same page.
        shadowOf(app).checkActivities(true); // no browser on this device
        login.findViewById(R.id.log_privacy).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started(WebViewActivity.class)).setup().get();
        assertEquals(PRIVACY, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void registrationCreatesAccountAndGoesHomeSignedIn() {
        RegistartionActivity reg = open(R.id.txt_new_Account, RegistartionActivity.class);
        // A random address gives every run a new account, so the create call cannot hit an
        // existing one.
        register(reg, "Asha", "asha." + UUID.randomUUID() + "@example.com", PASS, PASS);
        Intent home = started(NavigationActivity.class);
        assertEquals(FirebaseAuth.getInstance().getUid(), home.getStringExtra(ConstantData.USER_ID));
        MySharedPreferences prefs = MySharedPreferences.Companion.getInstance(app);
        assertEquals("Asha", prefs.getString("name"));
        assertTrue(prefs.getBoolean("Is_Login"));
    }

    @Test
    public void registrationChecksFieldsBeforeCreatingAnAccount() {
        RegistartionActivity reg = open(R.id.txt_new_Account, RegistartionActivity.class);
        // With every field blank, the confirm-password field is checked to show "Required.".
        register(reg, "", "", "", "");
        assertEquals("Required.", error(reg, R.id.edt_confirmpass_registration));
        // This case has a malformed address and a mismatched confirmation. It asserts both errors,
        // and that no account or screen came from either attempt.
        register(reg, "Asha", "asha.example.com", PASS, "other1");
        assertEquals(reg.getString(R.string.valid_email), error(reg, R.id.edt_email_registartion));
        assertEquals(reg.getString(R.string.pasword_not_match), error(reg, R.id.edt_confirmpass_registration));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void forgotPasswordMailsAKnownAddressOnly() {
        account();
        ForgetPassword_Activity forgot = open(R.id.txt_forget_password, ForgetPassword_Activity.class);
        forgot.findViewById(R.id.btn_forget_password).performClick();
        assertEquals("Required.", error(forgot, R.id.edt_forget_emailid));
        // The "x" prefix yields a well-formed address that has no account, so Firebase rejects it
        // and its message lands on the field.
        type(forgot, R.id.edt_forget_emailid, "x" + email);
        forgot.findViewById(R.id.btn_forget_password).performClick();
        Host.idle();
        assertTrue(error(forgot, R.id.edt_forget_emailid).contains("no user record"));
        type(forgot, R.id.edt_forget_emailid, email);
        forgot.findViewById(R.id.btn_forget_password).performClick();
        Host.idle();
        assertEquals(forgot.getString(R.string.sent_Email), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInPushesLocalEventsPullsTheUsersEventsAndSchedulesThem() {
        account();
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 2);
        // Seconds and milliseconds are zeroed because the remote event stores only year to minute.
        // An alarm rebuilt from those fields can then equal when.getTimeInMillis() exactly.
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        // The id falls between 1,000,000 and 1,999,999. The remote event uses id + 1, so the two
        // events never share an id.
        int id = (int) (Math.random() * 1_000_000) + 1_000_000;
        Event local = new Event(); // made as a guest, not yet synced
        local.setId(id);
        local.setDate(when.getTime());
        local.setYear(when.get(Calendar.YEAR));
        local.setMonth(when.get(Calendar.MONTH));
        local.setDay(when.get(Calendar.DAY_OF_MONTH));
        local.setHour(when.get(Calendar.HOUR_OF_DAY));
        local.setMinute(when.get(Calendar.MINUTE));
        local.setRepeat("Never");
        local.setDocument_id("local-" + id);
        // Realm is set up before ConstantData.realm is used.
        ConstantData.prefrens_Realm();
        ConstantData.realm.executeTransaction(r -> r.copyToRealmOrUpdate(local));
        Map<String, Object> remote = new HashMap<>(); // as the event screen writes it
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        String[] keys = {ConstantData.YEAR, ConstantData.MONTH, ConstantData.DAY, ConstantData.HOUR, ConstantData.MINUTE};
        // Each field is stored as a string, for example Calendar.MONTH's zero-based value, the
        // same way the event screen writes it.
        for (int i = 0; i < keys.length; i++) remote.put(keys[i], "" + when.get(fields[i]));
        remote.put(ConstantData.ID, "" + (id + 1));
        remote.put(ConstantData.USER_ID, uid);
        remote.put(ConstantData.TITLE, "Remote");
        remote.put(ConstantData.DATE, when.getTime());
        remote.put(ConstantData.REPEAT, "Daily");
        events().document("remote-" + id).set(remote);

        signIn(login(), email, PASS);
        started(NavigationActivity.class);
        // The local event is found by its id as a string. Its owner must now be the signed-in uid,
        // which shows sign-in pushed it.
        Map<String, Object> pushed = events().whereEqualTo(ConstantData.ID, "" + id).get().getResult().getDocuments().get(0).getData();
        assertEquals(uid, pushed.get(ConstantData.USER_ID));
        assertEquals("Remote", ConstantData.realm.where(Event.class).equalTo("id", id + 1).findAll().get(0).getTitle());
        assertTrue(ConstantData.realm.where(Event.class).equalTo("id", id).findAll().get(0).isSync());
        // Both the pushed local event and the pulled remote one fall on when, so exactly two
        // alarms fire at that instant.
        assertEquals(2, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()
                .stream().filter(a -> a.getTriggerAtMs() == when.getTimeInMillis()).count());
    }

    @Test
    public void profileShowsTheUserAndLogoutLeavesAGuest() throws Exception {
        NavigationActivity home = profileAfterSignIn();
        assertEquals(uid, text(home, R.id.txt_display_name)); // the e-mail path stores the uid as name
        assertEquals(email, text(home, R.id.txt_email_or_number));
        assertEquals(home.getString(R.string.str_logout), text(home, R.id.txt_logout));
        home.findViewById(R.id.txt_logout).performClick();
        // Confirms the logout dialog. The new home screen arrives off the main thread, hence
        // waitForStart.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForStart(NavigationActivity.class);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(MySharedPreferences.Companion.getInstance(app).getBoolean("Is_Login"));
    }

    @Test
    public void deleteAccountNeedsAReasonThenRemovesEventsAndAccount() throws Exception {
        NavigationActivity home = profileAfterSignIn();
        events().document("del-" + uid).set(Collections.singletonMap(ConstantData.USER_ID, uid));
        home.findViewById(R.id.txtDeleteAccount).performClick();
        // The first dialog's confirm opens the reasons dialog, which is read back as the latest
        // dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioGroup) reasons.findViewById(R.id.radioGroup)).check(R.id.otherRB);
        reasons.findViewById(R.id.tvSubmit).performClick();
        Host.idle();
        // Choosing "other" with no text shows the reason toast and leaves the dialog open.
        assertEquals(home.getString(R.string.str_add_reason), ShadowToast.getTextOfLatestToast());
        assertTrue(reasons.isShowing());
        ((EditText) reasons.findViewById(R.id.edtSuggestion)).setText("moving on");
        reasons.findViewById(R.id.tvSubmit).performClick();
        waitForStart(LoginActivity.class);
        // Deletion ends at the login screen and then by emptying the user's events, which is
        // polled because it runs in the background.
        waitFor(() -> events().whereEqualTo(ConstantData.USER_ID, uid).get().getResult().isEmpty());
        // Read straight after the call, the task result shows sign-in with the deleted account no
        // longer succeeds.
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, PASS).isSuccessful());
        events().document("later-" + uid).set(Collections.singletonMap(ConstantData.USER_ID, uid));
        Host.idle(); // the deletion is over: its query no longer listens
        assertFalse(events().whereEqualTo(ConstantData.USER_ID, uid).get().getResult().isEmpty());
    }

    @Test
    public void guestProfileShowsTheAppAndOffersLogin() {
        // Skipping sign-in leaves a guest, so the profile shows the app name, a login action and
        // no delete option.
        login().findViewById(R.id.img_skip).performClick();
        NavigationActivity home = profile();
        assertEquals(home.getString(R.string.app_name), text(home, R.id.txt_display_name));
        assertEquals(home.getString(R.string.str_login), text(home, R.id.txt_logout));
        assertEquals(View.GONE, home.findViewById(R.id.layoutDeleteAccount).getVisibility());
        home.findViewById(R.id.txt_logout).performClick();
        started(LoginActivity.class);
    }

    // --- helpers

    /** An account made earlier (e.g. on another device); not signed in here. */
    private void account() {
        // Eight characters of a random UUID make a fresh address for each test.
        email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, PASS);
        // The uid is read right after the create call, before sign-out clears it.
        uid = FirebaseAuth.getInstance().getUid();
        FirebaseAuth.getInstance().signOut();
    }

    private static CollectionReference events() {
        return FirebaseFirestore.getInstance().collection(ConstantData.CAL_EVENT_TABLE_FIREBASE);
    }

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static LoginActivity signIn(LoginActivity login, String email, String pass) {
        type(login, R.id.edt_username, email);
        type(login, R.id.edt_pass, pass);
        login.findViewById(R.id.btnsignin).performClick();
        Host.idle();
        return login;
    }

    private NavigationActivity profileAfterSignIn() {
        account();
        signIn(login(), email, PASS);
        return profile();
    }

    /** Home as started, then its drawer's profile item. */
    private NavigationActivity profile() {
        // Home is built from the intent sign-in or skip actually started, then its drawer's
        // profile item is selected directly.
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, started(NavigationActivity.class)).setup().get();
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.profile));
        Host.idle();
        return home;
    }

    private <T extends Activity> T open(int link, Class<T> type) {
        login().findViewById(link).performClick();
        // The clicked link must start an activity of the given type, which is then built from that
        // intent.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    private static void register(RegistartionActivity reg, String name, String email, String pass, String confirm) {
        type(reg, R.id.edt_username_registartion, name);
        type(reg, R.id.edt_email_registartion, email);
        type(reg, R.id.edt_pass_registration, pass);
        type(reg, R.id.edt_confirmpass_registration, confirm);
        reg.findViewById(R.id.btnregister).performClick();
        Host.idle();
    }

    private Intent started(Class<? extends Activity> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Fails when nothing was started or the wrong activity was, and consumes the intent either
        // way.
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Logout and delete finish on a timer thread and a background coroutine. */
    private void waitForStart(Class<? extends Activity> type) throws InterruptedException {
        // peek leaves the intent in place for started to check and consume.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        started(type);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds, calling Host.idle on each round, and fails with
        // "timed out" after that.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Host.idle();
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String error(Activity a, int id) {
        // String.valueOf turns a field with no error into "null", which the tests compare against.
        return String.valueOf(((EditText) a.findViewById(id)).getError());
    }

    private static String text(Activity a, int id) {
        // Returns the view's current text as a String so it can be compared with resource strings.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
