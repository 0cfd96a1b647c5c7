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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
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

/** Jobs S5-S10: sign-in, registration, password reset, sync after sign-in, profile, in-app page. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final String PASS = "secret1";
    private static final String PRIVACY = "https://www.app-maker.example/privacy.html";
    private Application app;

    @Before
    public void setUp() {
        Host.install();
        app = RuntimeEnvironment.getApplication();
        FirebaseAuth.getInstance().signOut();
        MySharedPreferences.Companion.getInstance(app).clearSharePreferences(); // a fresh install
    }

    @Test
    public void emailSignInStoresUserAndOpensHomeOnce() {
        String email = newEmail();
        String uid = account(email);
        LoginActivity login = signIn(email, PASS);
        Intent home = started(NavigationActivity.class);
        assertEquals(uid, home.getStringExtra(ConstantData.USER_ID));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(login.isFinishing());
        MySharedPreferences prefs = MySharedPreferences.Companion.getInstance(app);
        assertEquals(uid, prefs.getString("User_UUID"));
        assertEquals(email, prefs.getString("User_Name"));
        assertTrue(prefs.getBoolean("Is_Login"));
        assertEquals(AppConstants.login_type_normal, prefs.getString("Login_Type"));
    }

    @Test
    public void signInShowsFieldErrorsAndAuthenticationFailure() {
        LoginActivity login = signIn("", "");
        assertEquals("Required.", error(login, R.id.edt_username));
        assertEquals("Required.", error(login, R.id.edt_pass));
        signIn(login, "asha@example", PASS);
        assertEquals("wrong Email ID", error(login, R.id.edt_username));
        String email = newEmail();
        account(email);
        signIn(login, email, "wrong-password");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Authentication failed."));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void googleAndFacebookSignInEndInTheirMessages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity chooser = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        shadowOf(login).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Host.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Authentication failed."));
        login.findViewById(R.id.login_button).performClick();
        Host.idle();
        assertEquals("Authentication onCancel.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void privacyLinkOpensBrowserElseWebViewShowsThePage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.log_privacy).performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(PRIVACY, browser.getDataString());
        shadowOf(app).checkActivities(true); // no browser on this device
        login.findViewById(R.id.log_privacy).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started(WebViewActivity.class)).setup().get();
        assertEquals(PRIVACY, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void registrationCreatesAccountAndGoesHomeSignedIn() {
        RegistartionActivity reg = open(R.id.txt_new_Account, RegistartionActivity.class);
        String email = newEmail();
        fillRegistration(reg, "Asha", email, PASS, PASS);
        Intent home = started(NavigationActivity.class);
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals(FirebaseAuth.getInstance().getUid(), home.getStringExtra(ConstantData.USER_ID));
        MySharedPreferences prefs = MySharedPreferences.Companion.getInstance(app);
        assertEquals("Asha", prefs.getString("name"));
        assertTrue(prefs.getBoolean("Is_Login"));
        assertEquals(AppConstants.login_type_normal, prefs.getString("Login_Type"));
    }

    @Test
    public void registrationChecksFieldsBeforeCreatingAnAccount() {
        RegistartionActivity reg = open(R.id.txt_new_Account, RegistartionActivity.class);
        fillRegistration(reg, "", "", "", "");
        assertEquals("Required.", error(reg, R.id.edt_username_registartion));
        assertEquals("Required.", error(reg, R.id.edt_confirmpass_registration));
        fillRegistration(reg, "Asha", "asha.example.com", PASS, "other1");
        assertEquals(reg.getString(R.string.valid_email), error(reg, R.id.edt_email_registartion));
        assertEquals(reg.getString(R.string.pasword_not_match), error(reg, R.id.edt_confirmpass_registration));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void forgotPasswordMailsAKnownAddressOnly() {
        String email = newEmail();
        account(email);
        ForgetPassword_Activity forgot = open(R.id.txt_forget_password, ForgetPassword_Activity.class);
        forgot.findViewById(R.id.btn_forget_password).performClick();
        assertEquals("Required.", error(forgot, R.id.edt_forget_emailid));
        type(forgot, R.id.edt_forget_emailid, newEmail());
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
        String email = newEmail();
        String uid = account(email);
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 2);
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        int localId = (int) (Math.random() * 1_000_000) + 1_000_000;
        Event local = event(localId, when);
        ConstantData.prefrens_Realm();
        ConstantData.realm.executeTransaction(r -> r.copyToRealmOrUpdate(local));
        Map<String, Object> remote = new HashMap<>();
        remote.put(ConstantData.ID, "" + (localId + 1));
        remote.put(ConstantData.USER_ID, uid);
        remote.put(ConstantData.TITLE, "Remote");
        remote.put(ConstantData.DATE, when.getTime());
        remote.put(ConstantData.YEAR, "" + when.get(Calendar.YEAR));
        remote.put(ConstantData.MONTH, "" + when.get(Calendar.MONTH));
        remote.put(ConstantData.DAY, "" + when.get(Calendar.DAY_OF_MONTH));
        remote.put(ConstantData.HOUR, "" + when.get(Calendar.HOUR_OF_DAY));
        remote.put(ConstantData.MINUTE, "" + when.get(Calendar.MINUTE));
        remote.put(ConstantData.REPEAT, "Daily");
        remote.put(ConstantData.DOCUMENT_ID, "remote-" + localId);
        remote.put(ConstantData.IS_SYNC, true);
        events().document("remote-" + localId).set(remote);

        signIn(email, PASS);
        started(NavigationActivity.class);
        assertNull(shadowOf(app).getNextStartedActivity());
        Map<String, Object> pushed = events().whereEqualTo(ConstantData.ID, "" + localId).get()
                .getResult().getDocuments().get(0).getData();
        assertEquals(uid, pushed.get(ConstantData.USER_ID));
        Event pulled = ConstantData.realm.where(Event.class).equalTo("id", localId + 1).findAll().get(0);
        assertEquals("Remote", pulled.getTitle());
        assertTrue(ConstantData.realm.where(Event.class).equalTo("id", localId).findAll().get(0).isSync());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        int due = 0;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (a.getTriggerAtMs() == when.getTimeInMillis()) due++;
        }
        assertEquals(2, due);
    }

    @Test
    public void profileShowsTheUserAndLogoutLeavesAGuest() {
        String email = newEmail();
        String uid = account(email);
        NavigationActivity home = profileAfterSignIn(email);
        assertEquals(uid, text(home, R.id.txt_display_name)); // the e-mail path stores the uid as name
        assertEquals(email, text(home, R.id.txt_email_or_number));
        assertEquals(home.getString(R.string.str_logout), text(home, R.id.txt_logout));
        home.findViewById(R.id.txt_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent guest = waitForStart();
        assertEquals(NavigationActivity.class.getName(), guest.getComponent().getClassName());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(MySharedPreferences.Companion.getInstance(app).getBoolean("Is_Login"));
    }

    @Test
    public void deleteAccountNeedsAReasonThenRemovesEventsAndAccount() {
        String email = newEmail();
        String uid = account(email);
        Map<String, Object> doc = new HashMap<>();
        doc.put(ConstantData.USER_ID, uid);
        events().document("del-" + uid).set(doc);
        NavigationActivity home = profileAfterSignIn(email);
        home.findViewById(R.id.txtDeleteAccount).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioGroup) reasons.findViewById(R.id.radioGroup)).check(R.id.otherRB);
        reasons.findViewById(R.id.tvSubmit).performClick();
        Host.idle();
        assertEquals(home.getString(R.string.str_add_reason), ShadowToast.getTextOfLatestToast());
        assertTrue(reasons.isShowing());
        ((EditText) reasons.findViewById(R.id.edtSuggestion)).setText("moving on");
        reasons.findViewById(R.id.tvSubmit).performClick();
        Intent next = waitForStart();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        waitFor(() -> events().whereEqualTo(ConstantData.USER_ID, uid).get().getResult().isEmpty());
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, PASS).isSuccessful());
    }

    @Test
    public void guestProfileShowsTheAppAndOffersLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.img_skip).performClick();
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, started(NavigationActivity.class)).setup().get();
        showProfile(home);
        assertEquals(home.getString(R.string.app_name), text(home, R.id.txt_display_name));
        assertEquals(home.getString(R.string.str_login), text(home, R.id.txt_logout));
        assertEquals(View.GONE, home.findViewById(R.id.layoutDeleteAccount).getVisibility());
        home.findViewById(R.id.txt_logout).performClick();
        started(LoginActivity.class);
    }

    // --- helpers

    private static String newEmail() {
        return "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    /** An account made earlier (e.g. on another device); not signed in here. */
    private static String account(String email) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, PASS);
        String uid = FirebaseAuth.getInstance().getUid();
        FirebaseAuth.getInstance().signOut();
        return uid;
    }

    private static CollectionReference events() {
        return FirebaseFirestore.getInstance().collection(ConstantData.CAL_EVENT_TABLE_FIREBASE);
    }

    private static Event event(int id, Calendar when) {
        Event e = new Event();
        e.setId(id);
        e.setTitle("Local");
        e.setDate(when.getTime());
        e.setYear(when.get(Calendar.YEAR));
        e.setMonth(when.get(Calendar.MONTH));
        e.setDay(when.get(Calendar.DAY_OF_MONTH));
        e.setHour(when.get(Calendar.HOUR_OF_DAY));
        e.setMinute(when.get(Calendar.MINUTE));
        e.setRepeat("Never");
        e.setDocument_id("local-" + id);
        return e;
    }

    private LoginActivity signIn(String email, String pass) {
        return signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), email, pass);
    }

    private static LoginActivity signIn(LoginActivity login, String email, String pass) {
        type(login, R.id.edt_username, email);
        type(login, R.id.edt_pass, pass);
        login.findViewById(R.id.btnsignin).performClick();
        Host.idle();
        return login;
    }

    private NavigationActivity profileAfterSignIn(String email) {
        signIn(email, PASS);
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, started(NavigationActivity.class)).setup().get();
        showProfile(home);
        return home;
    }

    private static void showProfile(NavigationActivity home) {
        com.google.android.material.navigation.NavigationView drawer = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.profile));
        Host.idle();
    }

    private <T extends Activity> T open(int link, Class<T> type) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    private static void fillRegistration(RegistartionActivity reg, String name, String email, String pass, String confirm) {
        type(reg, R.id.edt_username_registartion, name);
        type(reg, R.id.edt_email_registartion, email);
        type(reg, R.id.edt_pass_registration, pass);
        type(reg, R.id.edt_confirmpass_registration, confirm);
        reg.findViewById(R.id.btnregister).performClick();
        Host.idle();
    }

    private Intent started(Class<? extends Activity> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Logout and delete finish on a timer thread and a background coroutine. */
    private Intent waitForStart() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            Host.idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
