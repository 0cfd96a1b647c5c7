/*
 * Checks under Robolectric the home screen and the features around it: the daily thought, the
 * drawer and about-page links, the remove-ads sheet, purchase signature checks, the rewarded-ad
 * screen, push messages, copying remote config into preferences, analytics and crash logging, and
 * app-open ads. Before each test, setUp empties the shared preferences and the captured activity
 * result, so nothing written in one test reaches another. Screens open through open, which sets
 * them up and idles, and tap clicks a view and returns the next started intent or null.
 * ResultAtFinish is the Activity shadow for this class, so a result set by a screen can still be
 * read after it has finished. Work on other threads is waited for with await.
 */
package com.rendalor.fitness.workout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.rendalor.fitness.workout.Activities.Login.LoginActivity;
import com.rendalor.fitness.workout.Activities.YogaPosses.Yoga_Posses;
import com.rendalor.fitness.workout.Activities.liveradio.Radio_Station_List_Activity;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.fragments.InfoActivity;
import com.rendalor.fitness.workout.inAppBilling.Security;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.rendalor.fitness.workout.pushnotify.MyFirebaseMessagingService;
import com.rendalor.fitness.workout.utils.AppConstants;
import com.rendalor.fitness.workout.utils.FBAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeJobsTest.ResultAtFinish.class)
public class HomeJobsTest {
    private Application app;
    private MySharedPreferences prefs;

    /** Android hands the caller the result set when the activity finishes: this keeps it. */
    @Implements(Activity.class)
    public static class ResultAtFinish extends ShadowActivity {
        /**
         * These fields are static so a test can read them after the activity is gone, and setUp
         * resets them because static values would otherwise carry over between tests.
         */
        static int code;
        static Intent data;

        @Implementation
        @Override
        protected void finish() {
            // Only the first finish records the result, so a second call while the activity is
            // already finishing keeps the first code and data.
            if (!isFinishing()) {
                code = getResultCode();
                data = getResultIntent();
            }
            // Finishing still runs the normal shadow behaviour, so isFinishing() becomes true as
            // the rewarded-ad tests expect.
            super.finish();
        }
    }

    @Before
    public void setUp() {
        Host.install();
        app = RuntimeEnvironment.getApplication();
        prefs = MySharedPreferences.Companion.getInstance(app);
        // Emptied preferences make each test begin from defaults, for example with Ad_Remove_Count
        // and purchase_popup_counter unset.
        prefs.clearSharePreferences();
        ResultAtFinish.code = 0;
        ResultAtFinish.data = null;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, and the idle that follows lets posted work run
        // before the test reads any views.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Host.idle();
        return activity;
    }

    private NavigationActivity home(String... typeExtra) {
        Intent intent = new Intent(app, NavigationActivity.class);
        // Only the first argument is used, as the "type" extra: home("news") adds it, and home()
        // sends a plain intent.
        return open(NavigationActivity.class, typeExtra.length > 0 ? intent.putExtra("type", typeExtra[0]) : intent);
    }

    private Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.idle();
        // The started-activity queue is not cleared here, so this returns the oldest intent not
        // yet read, or null if nothing started.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String day(long offsetMillis) {
        // An offset of -86_400_000 ms gives yesterday's date and 0 gives today's, formatted "dd
        // MMM yyyy" in the default locale.
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static boolean shows(Window window, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case,
        // anywhere under the window's decor view.
        window.getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Picasso and analytics work on their own threads (Picasso also waits on the clock). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of a 20 ms sleep plus 50 ms of main-looper time, about 4 s real
        // and 10 s simulated. It returns without failing when time runs out, so the caller's
        // assertion decides.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static List<Bundle> logged(String event) {
        List<Bundle> found = new ArrayList<>();
        // Events are kept in logged order, so the index taken before an action points to the first
        // event logged after it.
        for (Pair<String, Bundle> e : FirebaseAnalytics.getLoggedEvents()) if (e.first.equals(event)) found.add(e.second);
        return found;
    }

    @Test
    public void homeShowsHeaderThoughtAndGameCardOpensItsPage() throws Exception {
        prefs.putString("name", "Asha Rao");
        prefs.putString("Photo Url", "https://yoga-daily.example/images/five-hand-mudras.png");
        // Yesterday's date with thought number 1 makes home move on one quote, so quotes[2] is
        // expected below.
        prefs.putString("thought_date", day(-86_400_000L));
        prefs.putInt("thought_number", 1);
        NavigationActivity nav = home();
        String[] quotes = nav.getResources().getStringArray(R.array.motivational_quotes);
        assertEquals("Asha Rao", text(nav.findViewById(R.id.textView_user)));
        ImageView photo = nav.findViewById(R.id.imageView);
        // Polls until the drawable on the view is the one Picasso sets, compared by its simple
        // class name.
        await(() -> photo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        assertEquals("PicassoDrawable", photo.getDrawable().getClass().getSimpleName());
        assertEquals(quotes[2], text(nav.findViewById(R.id.txt_thought)));
        Intent game = tap(nav, R.id.llGameZop);
        assertEquals(Intent.ACTION_VIEW, game.getAction());
        // The game card starts a VIEW intent whose data is the URL string resource.
        assertEquals(nav.getString(R.string.url_game_gamezop), game.getDataString());
    }

    @Test
    public void thoughtStaysForTheDayAndWrapsAfterTheLast() {
        String[] quotes = app.getResources().getStringArray(R.array.motivational_quotes);
        // On the same day the stored number is kept: 3 shows quotes[3].
        prefs.putString("thought_date", day(0));
        prefs.putInt("thought_number", 3);
        assertEquals(quotes[3], text(home().findViewById(R.id.txt_thought)));
        prefs.putString("thought_date", day(-86_400_000L));
        // On a new day with the last index, the count wraps to quotes[0] instead of running past
        // the array.
        prefs.putInt("thought_number", quotes.length - 1);
        assertEquals(quotes[0], text(home().findViewById(R.id.txt_thought)));
    }

    @Test
    public void startUpReadsTapExtrasClearsBadgeCountsAndChecksPurchases() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted before home opens so the test can check that start-up removes
        // it.
        nm.notify(7, new Notification.Builder(app, "x").setSmallIcon(R.drawable.notification).build());
        prefs.putBoolean("Ad_Remove_Count", true);
        NavigationActivity nav = home("news");
        assertEquals("news", AppConstants.Notify_Type);
        assertEquals(0, shadowOf(nm).size());
        // With emptied preferences, the popup counter reads -1 after start-up.
        assertEquals(-1, prefs.getInt("purchase_popup_counter"));
        assertTrue(ConstantData.adRemoveFlag);
        // The flag read at start keeps the banner hidden, even though the stored preference ends
        // up false after the purchase check.
        assertFalse(nav.findViewById(R.id.banner_container).isShown());
        // the purchase check finds nothing bought, so the ads come back
        assertFalse(prefs.getBoolean("Ad_Remove_Count"));
    }

    @Test
    public void drawerItemsSetLanguageAndOpenTheirScreens() {
        NavigationActivity nav = home();
        tap(nav, R.id.llFontLanguage);
        ((AlertDialog) getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals(2, prefs.getInt("keu_laguege"));
        Yoga_Posses poses = open(Yoga_Posses.class, tap(nav, R.id.card_yoga_posses));
        assertTrue(shows(poses.getWindow(), ConstantData.posses_Image_Name_guj[0]));
        assertEquals(InfoActivity.class.getName(), tap(nav, R.id.info).getComponent().getClassName());
        Intent history = tap(nav, R.id.lst_view);
        assertEquals(Radio_Station_List_Activity.class.getName(), history.getComponent().getClassName());
        // The same station-list screen becomes the history list through the Argument_OPTION extra.
        assertEquals(AppConstants.Nav_Stations_History_List, history.getIntExtra("Argument_OPTION", -1));
        // From here on, a start that no activity can handle throws instead of being recorded, so
        // the rate row must start nothing and tap returns null.
        shadowOf(app).checkActivities(true); // no store app: rate opens nothing, not a web view
        assertNull(tap(nav, R.id.ll_Rate_This_App));
        assertEquals(LoginActivity.class.getName(), tap(nav, R.id.logout).getComponent().getClassName());
    }

    @Test
    public void aboutShowsVersionMailsAndShares() throws Exception {
        InfoActivity info = open(InfoActivity.class, new Intent(app, InfoActivity.class));
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // The label joins the version string resource and versionName with two spaces.
        assertEquals(info.getString(R.string.version) + "  " + version, text(info.findViewById(R.id.txt_app_version)));
        // The started intent wraps the mail intent in EXTRA_INTENT, as a chooser does, and the
        // inner one has type message/rfc822.
        Intent mail = tap(info, R.id.ll_ContactUS).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        tap(info, R.id.ll_Share_App);
        ((AlertDialog) getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));
    }

    @Test
    public void aboutSocialRowsTryTheAppLinkThenTheWebThenTheInAppPage() {
        InfoActivity info = open(InfoActivity.class, new Intent(app, InfoActivity.class));
        // Before checkActivities, intents are recorded without being resolved, so the first
        // choice, the app link, is what tap returns.
        assertEquals("fb://profile/samplestudiohq", tap(info, R.id.ll_like_us_on_facebook).getDataString());
        shadowOf(app).checkActivities(true); // no app can open the links, not even a browser
        // Once nothing resolves, both the app link and the web intent fail, and the row opens an
        // in-app page that gets the web address in the "URL" extra.
        assertEquals("https://twitter.com/SampleStudio", tap(info, R.id.ll_follow_us_on_twitter).getStringExtra("URL"));
        assertEquals("https://www.facebook.com/samplestudiohq", tap(info, R.id.ll_like_us_on_facebook).getStringExtra("URL"));
    }

    @Test
    public void removeAdsShowsPriceAndPurchaseEndsUnpaid() throws Exception {
        NavigationActivity nav = home();
        tap(nav, R.id.action_subscription);
        Dialog sheet = getLatestDialog();
        // The sheet shows the lifetime price before the user acts.
        assertEquals("$0.99", text(sheet.findViewById(R.id.txtLifetimePrice)));
        sheet.findViewById(R.id.txtRestore).performClick();
        Host.idle();
        // Restore closes the sheet, and the dialog that follows carries the purchase-canceled
        // text, so nothing is bought.
        assertFalse(sheet.isShowing());
        assertTrue(shows(getLatestDialog().getWindow(), nav.getString(R.string.purchase_canceled)));
        tap(nav, R.id.action_subscription);
        Dialog again = getLatestDialog();
        // Not now only closes the second sheet.
        again.findViewById(R.id.txtNotNow).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void gridOffersTheSheetOnlyOnceTheCounterPassesTheFrequency() {
        prefs.putLong("Ad_Interstitial_Timestamp", System.currentTimeMillis());
        // The counter starts at 6: the first grid opening shows no dialog, the second shows the
        // purchase sheet, and the counter then reads 1.
        prefs.putInt("purchase_popup_counter", 6);
        open(Yoga_Posses.class, tap(home(), R.id.card_yoga_posses));
        assertNull(getLatestDialog());
        open(Yoga_Posses.class, tap(home(), R.id.card_yoga_posses));
        assertNotNull(getLatestDialog().findViewById(R.id.txtPurchase));
        assertEquals(1, prefs.getInt("purchase_popup_counter"));
    }

    @Test
    public void securityAcceptsOnlyTheSignatureOfTheConsoleKey() throws Exception {
        // A fresh key pair is made on each run, so only the signature made in this test can match.
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String json = "{\"productId\":\"removeads\",\"purchaseState\":0}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(json.getBytes(StandardCharsets.UTF_8));
        // Base64.DEFAULT wraps lines, so verifyPurchase is tested with Base64 text that contains
        // line breaks.
        String signature = Base64.encodeToString(signer.sign(), Base64.DEFAULT);
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        assertTrue(Security.verifyPurchase(key, json, signature));
        // Changing purchaseState from 0 to 1 after signing must fail verification, and so must a
        // different public key.
        assertFalse(Security.verifyPurchase(key, json.replace(":0", ":1"), signature));
        assertFalse(Security.verifyPurchase(ConstantData.base_public_key, json, signature));
    }

    private ActivityRewardedAds rewarded() {
        // The "screenType" extra is the value the watched path must return to the caller.
        return open(ActivityRewardedAds.class, new Intent(app, ActivityRewardedAds.class).putExtra("screenType", "mudra"));
    }

    @Test
    public void rewardedAdWatchedReturnsTheExtras() {
        ActivityRewardedAds ads = rewarded();
        ads.findViewById(R.id.tvWatchNow).performClick();
        Host.idle();
        assertTrue(ads.isFinishing());
        assertEquals(Activity.RESULT_OK, ResultAtFinish.code);
        // The result is read from ResultAtFinish because the activity has finished by now.
        assertEquals("mudra", ResultAtFinish.data.getStringExtra("screenType"));
    }

    @Test
    public void rewardedAdOfflineWarnsAndClosingReturnsOkWithoutTheExtras() {
        // With no active network the screen opens offline and shows the no-internet dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityRewardedAds ads = rewarded();
        assertTrue(shows(getLatestDialog().getWindow(), app.getString(R.string.dialog_Title_No_InternetConncetion)));
        ads.findViewById(R.id.tvClose).performClick();
        assertTrue(ads.isFinishing());
        assertEquals(Activity.RESULT_OK, ResultAtFinish.code);
        // The result data exists but has no extras: getStringExtra would throw on a null intent,
        // so only the extra is missing.
        assertNull(ResultAtFinish.data.getStringExtra("screenType"));
    }

    @Test
    public void pushMessagePostsNotificationThatOpensHomeAndTokenIsStored() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle message = new Bundle();
        message.putString("gcm.n.title", "Evening yoga");
        message.putString("gcm.n.image", "https://yoga-daily.example/images/five-hand-mudras.png");
        message.putString("type", "news");
        // Keys starting with "gcm.n." form the notification part of the message, and "type" is a
        // data value.
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.default_notification_channel_id), posted.getChannelId());
        // A message with an image posts a BigPictureStyle notification, and one without an image
        // has no template.
        assertEquals(Notification.BigPictureStyle.class.getName(), posted.extras.getString(Notification.EXTRA_TEMPLATE));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(NavigationActivity.class.getName(), tap.getComponent().getClassName());
        // Tapping the notification opens home with the same "type", which home copies into
        // Notify_Type as the start-up test shows.
        assertEquals("news", tap.getStringExtra("type"));
        message.remove("gcm.n.image");
        service.onMessageReceived(new RemoteMessage(message));
        assertNull(shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEMPLATE));
        service.onNewToken("token-1");
        // A new token is stored under FIREBASE_TOKEN.
        assertEquals("token-1", prefs.getString("FIREBASE_TOKEN"));
    }

    @Test
    public void remoteConfigCopiesOnlyNonEmptyValues() {
        // The empty popup default must not replace the stored "5", while the non-empty open-ad
        // time "120" is copied.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("android_admob_open_ad_time", "120", "android_in_app_purchase_popup", ""));
        prefs.putString("android_in_app_purchase_popup", "5");
        String placesKey = ConstantData.Android_google_api_key;
        home();
        // The defaults are emptied again so later tests do not see these values.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of());
        assertEquals("120", prefs.getString("android_admob_open_ad_time"));
        assertEquals("5", prefs.getString("android_in_app_purchase_popup"));
        // With no remote value for it, the API key field keeps its earlier value.
        assertEquals(placesKey, ConstantData.Android_google_api_key);
    }

    @Test
    public void analyticsAndCrashLogsReachTheirStandIns() throws Exception {
        // The count is taken first so only events logged after this tap are checked.
        int before = logged("subscription_page_visit").size();
        tap(home(), R.id.action_subscription);
        await(() -> logged("subscription_page_visit").size() > before);
        assertEquals("10.6", logged("subscription_page_visit").get(before).getString("app_version"));
        FBAnalytics.Companion.logError("home failed to load");
        // logError's message must appear in the Crashlytics logs.
        assertTrue(FirebaseCrashlytics.getLogs().contains("home failed to load"));
    }

    @Test
    public void appOpenAdShowsOnReturnAfterItsIntervalAndNotWhenAdsRemoved() {
        // The controller is kept so the same home activity can be sent to the background and
        // brought back on each round.
        ActivityController<NavigationActivity> c = Robolectric.buildActivity(NavigationActivity.class).setup();
        Host.idle();
        // time since the last app-open ad (the interval is 60 s), and whether ads are removed
        long[] cases = {10_000L, 120_000L, 120_000L};
        boolean[] removed = {false, false, true};
        boolean[] shown = {false, true, false};
        for (int i = 0; i < cases.length; i++) {
            c.pause().stop();
            // Advancing 700 ms while in the background lets any delayed main-looper post up to
            // that long run before the timestamp is written, so it cannot overwrite it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            long stamp = System.currentTimeMillis() - cases[i];
            prefs.putLong("Ad_Open_Timestamp", stamp);
            prefs.putBoolean("Ad_Remove_Count", removed[i]);
            c.restart().resume();
            Host.idle();
            // The ad is detected only through the stored stamp changing: 10 s since the last ad is
            // inside the 60 s interval, 120 s is past it, and removed ads block it even at 120 s.
            assertEquals(shown[i], prefs.getLong("Ad_Open_Timestamp") != stamp);
        }
    }
}
