/*
 * Tests the yoga place list, the place detail screen and the proximity job against the replacement
 * server's place data. setUp installs the host pieces, clears all stored preferences, drops the
 * static current location and sets a Places key the server accepts; tearDown removes the server
 * clock property and restores the US locale. Fixes come from at, which sets the same last-known
 * location for GPS and network. Place and detail data arrive from background tasks posting to the
 * main looper, so rows, detail and waitFor idle the looper until the expected view state appears.
 * Methods run in name order, putting the proximityJob tests last.
 */
package com.rendalor.fitness.workout;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.rendalor.fitness.workout.Activities.Yoga_Place.FinderDetailScreen;
import com.rendalor.fitness.workout.Activities.Yoga_Place.Yoga_Place_List_Activity;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.NearBy.ProximityJobService;
import com.rendalor.fitness.workout.pref.MySharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Yoga places, against the replacement server's places data around Ahmedabad. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the proximityJob tests last: the job's timer keeps running
public class PlacesJobsTest {
    /**
     * Both location permissions, used for granting and for the permission result the list
     * receives.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The nearest place; its name is checked in the list row, the detail title, the map marker,
     * the saved alarm data and the notification.
     */
    private static final String LOTUS = "Lotus Breath Yoga Studio";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.install();
        MySharedPreferences.Companion.getInstance(app);
        // commit writes the cleared preferences synchronously, before the test's activity reads
        // them.
        MySharedPreferences.Companion.getPreferences().edit().clear().commit();
        // A fix kept by an earlier test would otherwise stand in for the one this test sets.
        ConstantData.currentLocation = null;
        // The server accepts this key; the error test empties it to get the server's error
        // message.
        ConstantData.Android_google_api_key = "local-places-key";
    }

    @After
    public void tearDown() {
        // Removes the pinned server time set by the detail test, so later tests run on the real
        // clock.
        System.clearProperty("localserver.now");
        // Restored because the miles check switches the default locale to German.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void listAsksForLocationThenShowsPlacesNearestFirst() {
        at(23.0225, 72.5714);
        Yoga_Place_List_Activity list = Robolectric.buildActivity(Yoga_Place_List_Activity.class, new Intent(app, Yoga_Place_List_Activity.class)).setup().get();
        // Without a granted permission the list asks for it with request code 101 during setup.
        assertEquals(101, shadowOf(list).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(LOCATION);
        // The grant is applied to the app before the result is delivered, so the activity's
        // permission check passes when it loads.
        list.onRequestPermissionsResult(101, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        RecyclerView rows = rows(list);
        // ad row, the 12 yoga places within reach, footer
        assertEquals(14, rows.getChildCount());
        // Row 0 is the ad: its place layout is hidden and its ad headline shown.
        assertFalse(rows.getChildAt(0).findViewById(R.id.linearMain_RowMosque).isShown());
        assertTrue(rows.getChildAt(0).findViewById(R.id.ad_headline).isShown());
        // Distances grow down the list, 0.80, 1.49, up to 19.56 km, so the nearest place comes
        // first.
        assertRow(rows.getChildAt(1), LOTUS, "0.80 km");
        assertRow(rows.getChildAt(2), "Sunrise Vinyasa Shala", "1.49 km");
        assertRow(rows.getChildAt(12), "Village Green Yoga Ashram", "19.56 km");
        assertNotNull(rows.getChildAt(13).findViewById(R.id.powered_by_google));
    }

    @Test
    public void messagesForNoLocationAndNoPlacesAndMilesSetting() {
        shadowOf(app).grantPermissions(LOCATION);
        // Permission is granted but no fix was set, so the list shows the unable-to-locate text.
        Yoga_Place_List_Activity nowhere = Robolectric.buildActivity(Yoga_Place_List_Activity.class).setup().get();
        Host.idle();
        assertEquals(app.getString(R.string.str_unable_location), text(nowhere, R.id.txtNoData));

        // A fix far from the server's places leaves nothing within reach.
        at(51.5007, -0.1246);
        Yoga_Place_List_Activity far = Robolectric.buildActivity(Yoga_Place_List_Activity.class).setup().get();
        waitFor(() -> far.findViewById(R.id.txtNoData).isShown());
        assertEquals(app.getString(R.string.str_unable_place_data), text(far, R.id.txtNoData));

        at(23.0225, 72.5714);
        // Unit_Dist 1 switches to miles: 0.80 km / 1.609 ≈ 0.497, shown to two decimals as 0.50,
        // with a comma under the German locale.
        MySharedPreferences.Companion.getInstance(app).putInt("Unit_Dist", 1);
        Locale.setDefault(Locale.GERMANY); // decimal comma
        assertRow(rows(Robolectric.buildActivity(Yoga_Place_List_Activity.class).setup().get()).getChildAt(1), LOTUS, "0,50 miles");
    }

    @Test
    public void errorFromTheServerShowsItsMessageOnListAndDetail() {
        // With an empty key the server answers with its error message, which the list shows as a
        // toast.
        ConstantData.Android_google_api_key = "";
        shadowOf(app).grantPermissions(LOCATION);
        at(23.0225, 72.5714);
        Robolectric.buildActivity(Yoga_Place_List_Activity.class).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String message = "You must use an API key to authenticate each request to Google Maps Platform APIs.";
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Cleared so the detail screen's own toast is the one checked next.
        ShadowToast.reset();
        // Not waited on as loaded, since the detail never gets a title when the server errors.
        FinderDetailScreen detail = detail(new Intent(app, FinderDetailScreen.class).putExtra("Reference", "CmRlocalRef0001"), false);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // without place details the eye and share buttons do nothing
        detail.findViewById(R.id.btnawake).performClick();
        detail.findViewById(R.id.btnShare).performClick();
        // Alarm_Data was cleared in setUp, so null means the eye click saved nothing.
        assertEquals(null, alarmData());
    }

    @Test
    public void compassArrowsTurnWithTheDeviceAndTheListenersEndWithTheScreen() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetic);
        shadowOf(app).grantPermissions(LOCATION);
        at(23.0225, 72.5714);
        ActivityController<Yoga_Place_List_Activity> screen = Robolectric.buildActivity(Yoga_Place_List_Activity.class).setup();
        RecyclerView rows = rows(screen.get());
        // One accelerometer reading with 9.8 on z (lying flat) and one magnetic reading; after
        // both, the first place row's compass arrow has an animation.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0, 0, 9.8f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetic).setValues(new float[]{0, 30, -40}).build());
        assertNotNull(rows.getChildAt(1).findViewById(R.id.imageView_compass).getAnimation());

        screen.pause().stop().destroy();
        // The activity itself is the sensor listener; destroy must unregister it and the location
        // updates.
        assertFalse(shadowOf(sensors).hasListener(screen.get()));
        assertTrue(shadowOf(app.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void detailShowsThePlaceWithPhotosMapAndItsIntents() {
        // Pins the server's clock so the opening-hours text is fixed; tearDown removes it.
        System.setProperty("localserver.now", "1717389000000"); // a Monday, 10:00 in Ahmedabad
        FinderDetailScreen detail = openDetail();
        assertEquals("14 Lotus Lane, Ahmedabad, Gujarat 380005, India", text(detail, R.id.txtAddressdetail));
        assertEquals("0.80 km", text(detail, R.id.txtdiatancedetail));
        assertEquals("079 4000 1201", text(detail, R.id.txtContactdetailcall));
        ListView info = detail.findViewById(R.id.lstDetail);
        // The adapter builds the rating row directly, without the list having laid it out.
        View rating = info.getAdapter().getView(1, null, info);
        assertEquals("4.7", ((TextView) rating.findViewById(R.id.txtNameValue)).getText().toString()); // the place's, not a review's
        assertEquals(View.VISIBLE, rating.findViewById(R.id.llRating).getVisibility());
        assertEquals(R.drawable.fav_select, shadowOf(((ImageView) rating.findViewById(R.id.img4)).getDrawable()).getCreatedFromResId());
        // The last adapter row holds the opening hours, open at the pinned time.
        View hours = info.getAdapter().getView(info.getAdapter().getCount() - 1, null, info);
        assertTrue(((TextView) hours.findViewById(R.id.txtNameValue)).getText().toString().startsWith("(Open Now!) \n\nMon : 06:00 AM 08:00 PM"));

        ViewGroup strip = detail.findViewById(R.id.llimages);
        assertEquals(3, strip.getChildCount());
        // Clicking the strip of 3 photos opens a dialog whose pager pages the same 3 photos.
        strip.performClick();
        ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.vw_photos);
        assertEquals(3, pager.getAdapter().getCount());

        // A one-element array lets the callback lambda hand the map back to the test.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Runs the posted map callback so map[0] is set before it is read.
        Host.idle();
        assertEquals(LOTUS, map[0].getMarkers().get(0).getTitle());
        assertEquals("Current Location", map[0].getMarkers().get(1).getTitle());
        assertEquals(1, map[0].getPolylines().size());

        detail.findViewById(R.id.btnDirection).performClick();
        // saddr is the fix set by at; daddr is the place's position, the same coordinates the
        // proximity test saves.
        assertEquals("http://maps.google.com/maps?saddr=23.0225,72.5714&daddr=23.028005,72.576419", started().getDataString());
        detail.findViewById(R.id.txtContactdetailweb).performClick();
        assertEquals("https://lbys01.example/", started().getDataString());
        detail.findViewById(R.id.btnShare).performClick();
        // Confirming the share dialog starts a chooser, whose EXTRA_INTENT holds the send intent
        // read below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Distance: 0.80 km"));
        detail.findViewById(R.id.llContactdetailcall).performClick();
        // The call is confirmed through a dialog before the dial intent starts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:079 4000 1201", dial.getDataString());
    }

    @Test
    public void eyeButtonSavesThePlaceSchedulesTheJobAndRemovesIt() {
        FinderDetailScreen detail = openDetail();
        detail.findViewById(R.id.btnawake).performClick();
        // The eye saves the place into Alarm_Data as JSON, which is why the title appears quoted.
        assertTrue(alarmData().contains("\"title\":\"" + LOTUS + "\""));
        // Saving also schedules job 125, run by ProximityJobService.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(125);
        assertEquals(ProximityJobService.class.getName(), job.getService().getClassName());

        // opened again, the screen shows the place as saved; the eye then removes it
        detail = detail(detail.getIntent(), true);
        ImageView eye = detail.findViewById(R.id.btnawake);
        assertEquals(R.mipmap.finder_eye_hide, shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        // Removing the only saved place leaves an empty JSON array.
        assertEquals("[]", alarmData());
        assertEquals(R.drawable.eye, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void proximityJobEachRunReplacesTheTimerAndLocationListenerOfTheRunBefore() {
        shadowOf(app).grantPermissions(LOCATION);
        // Timer threads are counted first so only threads added by the two runs are compared.
        int timers = timerThreads();
        // Two consecutive starts of fresh service instances, with null job parameters.
        for (int run = 0; run < 2; run++) Robolectric.buildService(ProximityJobService.class).create().get().onStartJob(null);
        // At most one new timer thread left means the second run cancelled the first run's timer.
        waitFor(() -> timerThreads() <= timers + 1);
        assertEquals(1, shadowOf(app.getSystemService(LocationManager.class)).getLocationUpdateListeners().size());
    }

    private static int timerThreads() {
        // Timer's worker thread class is not public, so it is matched by name.
        return (int) Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().equals("java.util.TimerThread")).count();
    }

    @Test
    public void proximityJobNearASavedPlaceRaisesTheNearByNotification() {
        // One saved place at the coordinates of LOTUS, which the detail test shows is 0.80 km from
        // the fix below.
        MySharedPreferences.Companion.getInstance(app).putString("Alarm_Data", "[{\"title\":\"" + LOTUS + "\",\"latitude\":23.028005,\"longitude\":72.576419}]");
        shadowOf(app).grantPermissions(LOCATION);
        ProximityJobService job = Robolectric.buildService(ProximityJobService.class).create().get();
        job.onStartJob(null);
        Location here = location(23.0225, 72.5714);
        // The job's location listener gets a fix 0.80 km from the saved place, which makes it
        // schedule an alarm.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        ConstantData.currentLocation = null; // the job's timer outlives the test
        // Firing the alarm and idling the looper raises notification 2.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Host.idle();
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2);
        assertEquals("You are near by: " + LOTUS, shown.extras.getString(Notification.EXTRA_TITLE));
        Intent[] opens = shadowOf(shown.contentIntent).getSavedIntents();
        // The content intent holds a stack of intents; the last one opens NavigationActivity.
        assertEquals(NavigationActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    private FinderDetailScreen openDetail() {
        // Grants permission and sets the fix first so the list loads without asking.
        shadowOf(app).grantPermissions(LOCATION);
        at(23.0225, 72.5714);
        RecyclerView rows = rows(Robolectric.buildActivity(Yoga_Place_List_Activity.class).setup().get());
        // Child 1 is the nearest place, since child 0 is the ad row.
        rows.getChildAt(1).findViewById(R.id.linearMain_RowMosque).performClick();
        Intent intent = started();
        assertEquals("CmRlocalRef0001", intent.getStringExtra("Reference"));
        return detail(intent, true);
    }

    private FinderDetailScreen detail(Intent intent, boolean loaded) {
        FinderDetailScreen detail = Robolectric.buildActivity(FinderDetailScreen.class, intent).setup().get();
        // The detail counts as loaded once its action bar title shows the place name.
        if (loaded) waitFor(() -> LOTUS.equals(text(detail, R.id.txt_actionbar_title)));
        return detail;
    }

    private static RecyclerView rows(Yoga_Place_List_Activity list) {
        RecyclerView rows = list.findViewById(R.id.lstMosque);
        // More than two children means the list holds rows beyond the ad and the footer; a list
        // that never loads fails the wait.
        waitFor(() -> rows.getChildCount() > 2);
        return rows;
    }

    private static void assertRow(View row, String name, String distance) {
        assertEquals(name, ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        assertEquals(distance, ((TextView) row.findViewById(R.id.txtDistance)).getText().toString());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    private String alarmData() {
        return MySharedPreferences.Companion.getInstance(app).getString("Alarm_Data");
    }

    /** The device's last fix, for the GPS and network providers. */
    private void at(double lat, double lng) {
        // The same fix for both providers, so whichever the screen reads gives the same place
        // distances.
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(lat, lng));
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(lat, lng));
    }

    private static Location location(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The fix carries the current time rather than none.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Runs the main looper until the condition holds (background tasks answer on it). */
    private static void waitFor(BooleanSupplier condition) {
        // Up to 600 passes of idling then sleeping 25 ms, about 15 s, giving background threads
        // time to post to the looper.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Host.idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails the test if the condition never held within the passes.
        assertTrue(condition.getAsBoolean());
    }
}
