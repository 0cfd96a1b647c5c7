/*
 * Robolectric tests that drive the live-radio screens through their views, the way a user would:
 * each opens NavigationActivity, taps a card or drawer item, takes the intent the app started from
 * the application shadow and builds the target activity from it. Checks read the app's real state:
 * the radio SQLite tables through the shared AppConstants.dbAdapter, shared preferences, the
 * static recording flag and the playback status posted as a sticky String on the default EventBus.
 * All of that is static or singleton state, which setUp resets before each test. Playback and
 * recording finish on their own time, so tests poll with waitFor, which idles the main looper
 * between checks, instead of asserting right after a tap.
 */
package com.rendalor.fitness.workout;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendalor.fitness.workout.Activities.liveradio.Live_Radio_Play_Activity;
import com.rendalor.fitness.workout.Activities.liveradio.Radio_Station_List_Activity;
import com.rendalor.fitness.workout.db.FM_Radio_DBAdapter;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.rendalor.fitness.workout.recivers.AlarmReceiver;
import com.rendalor.fitness.workout.southcast_player.RadioService;
import com.rendalor.fitness.workout.utils.AppConstants;
import com.karumi.dexter.DexterActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.rendalor.fitness.workout.southcast_player.RadioService.PlaybackStatus_PAUSED;
import static com.rendalor.fitness.workout.southcast_player.RadioService.PlaybackStatus_PLAYING;
import static org.robolectric.Shadows.shadowOf;

/** Live radio: the player, recording, favourites, history, recordings and the station alarm. */
@RunWith(RobolectricTestRunner.class)
public class RadioJobsTest {
    /**
     * Prefix of the playlist URLs stored for the seeded stations; a station id is appended, so PLS
     * + "99102" is the play URL expected for Morning Meditation.
     */
    private static final String PLS = "https://yp.shoutcast.com/sbin/tunein-station.pls?id=";
    private Application app;

    /**
     * Everything reset here is static or singleton state, so without it one test's preferences,
     * playback status, database handle or recording flag would carry into the next.
     */
    @Before
    public void setUp() {
        Host.install();
        app = RuntimeEnvironment.getApplication();
        MySharedPreferences.Companion.getInstance(app);
        MySharedPreferences.Companion.getPreferences().edit().clear().commit();
        // status() reads the sticky String event, so a leftover PLAYING from an earlier test would
        // satisfy waitFor at once.
        EventBus.getDefault().removeAllStickyEvents();
        // Nulling the shared adapter makes db() open a new one for this test.
        AppConstants.dbAdapter = null;
        AppConstants.is_recording = false;
    }

    @Test
    public void yogaMusicPlaysPausesNextWritesHistoryFavouriteShareVolumeSleepTimer() throws Exception {
        Live_Radio_Play_Activity player = openPlayer();
        // Playback starts asynchronously, so the test polls the sticky status rather than
        // asserting right after setup.
        waitFor(RadioJobsTest::playing);
        assertEquals("Yoga Live 16 kbps", text(player, R.id.txt_st_name));
        assertEquals(R.drawable.pause_circle_outline_black_24dp, icon(player, R.id.img_start));
        // Tapping start while playing must both post PAUSED and swap the icon to the play
        // drawable.
        player.findViewById(R.id.img_start).performClick();
        assertEquals(PlaybackStatus_PAUSED, status());
        assertEquals(R.drawable.play_circle_outline_black_24dp, icon(player, R.id.img_start));

        player.findViewById(R.id.img_next).performClick();
        // Requiring the preference to name the 32 kbps stream ties the PLAYING status to the new
        // station rather than to the one just paused.
        waitFor(() -> "http://stream.app-maker.example/yoga-live-32".equals(pref("station_url_recording")) && playing());
        assertEquals("Yoga Live 32 kbps", text(player, R.id.txt_st_name));
        // The history row holds the playlist URL (PLS + id), not the stream URL kept in the
        // preference, and isfavorite stays 0 until the heart is tapped.
        assertEquals(PLS + "99002", row("SELECT st_play_url FROM history_data WHERE st_name='Yoga Live 32 kbps' AND isfavorite=0"));
        player.findViewById(R.id.ll_favorites).performClick();
        assertEquals("1", row("SELECT isfavorite FROM history_data WHERE st_id=99002"));
        assertEquals(R.drawable.favorite_black_24dp, icon(player, R.id.img_favorites));

        player.findViewById(R.id.img_share).performClick();
        // Share starts a chooser, so the message itself is read from the chooser's EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Yoga Live 32 kbps"));
        ((SeekBar) player.findViewById(R.id.volume_songProgressBar)).setProgress(3);
        // Progress 3 on the volume bar is expected to set the music stream volume to exactly 3.
        assertEquals(3, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        player.findViewById(R.id.ll_timer).performClick();
        NumberPicker hours = ShadowDialog.getLatestDialog().findViewById(R.id.number_picker_hours);
        hours.setValue(2);
        // NumberPicker.setValue does not call the change listener, so the test calls it as a
        // user's scroll would.
        shadowOf(hours).getOnValueChangeListener().onValueChange(hours, 0, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_set).performClick();
        // The dialog is opened a second time and confirmed unchanged; the checks below expect that
        // second setting, not the two-hour one, to govern: still playing at 59 s, paused by 62 s
        // (59 + 3).
        player.findViewById(R.id.ll_timer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_set).performClick();
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertTrue(playing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(PlaybackStatus_PAUSED, status());
    }

    @Test
    public void recordingAsksForStorageAndSavesTheStreamWithARow() throws Exception {
        Live_Radio_Play_Activity player = openPlayer();
        waitFor(() -> pref("station_url_recording") != null && playing());
        // Recording first asks for storage permission through a Dexter activity, built here from
        // the intent the tap started.
        player.findViewById(R.id.ll_recording).performClick();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED value (0) for each of the two entries passed back.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        // The recording ends on its own; the test waits until its row has a time stamp and the
        // static flag is false again.
        waitFor(() -> row("SELECT time_stamp FROM recording_data") != null && !AppConstants.is_recording);
        assertEquals("Yoga Live 16 kbps", row("SELECT record_st_name FROM recording_data"));
        // The file is named from the row's time_stamp plus .mp3 in the app's audio folder, so a
        // stamp of 1700000000000 gives 1700000000000.mp3.
        File file = new File(AppConstants.create_app_folder_audio(app), row("SELECT time_stamp FROM recording_data") + ".mp3");
        // More than 15000 bytes shows stream data was written, not just a file created.
        assertTrue(file.length() > 15000);
        assertEquals(R.drawable.recording_off_black_24dp, icon(player, R.id.img_recording));
    }

    @Test
    public void favouritesTapPlaysAndLongPressDeletes() throws Exception {
        Radio_Station_List_Activity list = openFromDrawer("Favourites", true);
        RecyclerView rows = list.findViewById(R.id.lst_view);
        // openFromDrawer seeded one favourite (99103) and one plain history station (99102), so
        // exactly one row is expected.
        assertEquals(1, rows.getChildCount());
        assertEquals("Favourites", text(list, R.id.txt_header));
        rows.getChildAt(0).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        Live_Radio_Play_Activity player = Robolectric.buildActivity(Live_Radio_Play_Activity.class, play).setup().get();
        waitFor(RadioJobsTest::playing);
        assertEquals("Om Mantra Chants", text(player, R.id.txt_st_name));

        deleteFirstRow(rows);
        // Deleting a favourite removes its whole history_data row, not just the flag, and the list
        // falls back to its empty text.
        assertNull(row("SELECT id FROM history_data WHERE st_id=99103"));
        assertEquals("No favourite stations yet", text(list, R.id.txtNoData));
    }

    @Test
    public void historyTapPlaysWithItsUrlAndLogoAndLongPressDeletes() throws Exception {
        Radio_Station_List_Activity list = openFromDrawer("History", true);
        RecyclerView rows = list.findViewById(R.id.lst_view);
        // Both seeded stations are listed; row 0 is expected to be Morning Meditation, the one
        // seeded at 128 kbps.
        assertEquals(2, rows.getChildCount());
        assertEquals("128 kbps", text(rows.getChildAt(0), R.id.txt_radio_br));
        rows.getChildAt(0).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(Live_Radio_Play_Activity.class.getName(), play.getComponent().getClassName());
        // The tap hands the stored playlist URL and logo to the player as extras rather than a
        // resolved stream URL.
        assertEquals(PLS + "99102", play.getStringExtra("station_url"));
        assertEquals("logo-99102", play.getStringExtra("station_logo"));

        deleteFirstRow(rows);
        assertEquals(1, rows.getChildCount());
        assertNull(row("SELECT id FROM history_data WHERE st_id=99102"));
    }

    @Test
    public void recordingTapPlaysWithSeekBarAndLongPressDeletes() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 16000-byte file named like a recording, paired with the row inserted below, stands for
        // a saved recording.
        Files.write(new File(AppConstants.create_app_folder_audio(app), "1700000000000.mp3").toPath(), new byte[16000]);
        ContentValues values = new ContentValues();
        values.put("record_st_name", "Yoga Flow Radio");
        values.put("time_stamp", "1700000000000");
        db().insertTableData("recording_data", values);
        List<MediaPlayer> players = new ArrayList<>();
        // The screen's MediaPlayer is not reachable from the test, so every player created is
        // collected and the last one is taken as the screen's.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Radio_Station_List_Activity list = openFromDrawer("Recordings", false);
        RecyclerView rows = list.findViewById(R.id.lst_view);
        assertEquals("Yoga Flow Radio", text(rows.getChildAt(0), R.id.txt_radio_Name));
        rows.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying() && list.findViewById(R.id.ll_recording_play).isShown());
        // The length is shown as minutes:seconds, here 8 seconds as 0:08.
        assertEquals("0:08", text(list, R.id.txt_full_duration));
        SeekBar bar = list.findViewById(R.id.recording_volume_songProgressBar);
        bar.setProgress(50);
        // A programmatic setProgress never reports the end of tracking, and the seek is expected
        // on that callback, so the test calls it; progress 50 is expected to mean half of the 8 s
        // length, 4000 ms.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Host.idle();
        assertEquals(4000, player.getCurrentPosition());
        // The same button that started playback now pauses it.
        list.findViewById(R.id.img_recording_play).performClick();
        assertFalse(player.isPlaying());

        deleteFirstRow(rows);
        // Deleting the row that is playing must leave the player stopped as well as remove the row
        // and the file's entry.
        assertFalse(player.isPlaying());
        assertNull(row("SELECT record_id FROM recording_data"));
        assertTrue(list.findViewById(R.id.txtNoData).isShown());
    }

    @Test
    public void alarmPicksFavouriteDayAndTimeAndFiresIntoThePlayerWithTheStationPickedLast() throws Exception {
        Radio_Station_List_Activity alarm = openFromDrawer("Alarm", true);
        pickFavourite(alarm, 0);
        assertEquals("Om Mantra Chants", text(alarm, R.id.txt_select_station));
        alarm.findViewById(R.id.txt_mon).performClick();
        // One character per weekday starting with Sunday, matching the days array further down, so
        // tapping Monday sets index 1.
        assertEquals("0100000", pref("days_array"));
        alarm.findViewById(R.id.txt_select_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(23, 59);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Preferences were cleared in setUp, so the default format shows 23:59 as 11:59 PM.
        assertEquals("11:59 PM", text(alarm, R.id.txt_select_time));
        alarm.findViewById(R.id.img_on_off).performClick();
        // A second favourite is added after the alarm is set; the later pick of index 0 is
        // expected to yield Morning Meditation, the station the alarm finally plays.
        AppConstants.isfavorite_UpdateData(1, "99102");
        pickFavourite(alarm, 0);
        // Reopening the time picker and confirming it unchanged reschedules with the newly picked
        // station while keeping 23:59.
        alarm.findViewById(R.id.txt_select_time).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ShadowAlarmManager.ScheduledAlarm due = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(due.getTriggerAtMs());
        // Compared as minutes of the day: 23 * 60 + 59 = 1439.
        assertEquals(23 * 60 + 59, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        // The alarm shadow only records alarms, so the test hands the pending intent's saved
        // intent to the receiver itself.
        new AlarmReceiver().onReceive(app, shadowOf(due.operation).getSavedIntent());
        Intent play = shadowOf(app).getNextStartedActivity();
        Live_Radio_Play_Activity player = Robolectric.buildActivity(Live_Radio_Play_Activity.class, play).setup().get();
        waitFor(() -> "http://stream.yoga-radio.example/station/99102".equals(pref("station_url_recording")) && playing());
        assertEquals("Morning Meditation", text(player, R.id.txt_st_name));
    }

    @Test
    public void favouriteIconFollowsTheStationReachedByPrevAndNext() throws Exception {
        Live_Radio_Play_Activity player = openPlayer();
        // The moves run back to back without waiting for playback; each tap still has to settle
        // which station the icon shows.
        player.findViewById(R.id.img_next).performClick();
        player.findViewById(R.id.img_prev).performClick();
        player.findViewById(R.id.img_next).performClick();
        // Returning to the 32 kbps station (99002) before any favourite tap shows the empty heart.
        assertEquals(R.drawable.favorite_border_black_24dp, icon(player, R.id.img_favorites));
        player.findViewById(R.id.ll_favorites).performClick();
        player.findViewById(R.id.img_prev).performClick();
        // Marking 99002 must not fill the heart on the previous station.
        assertEquals(R.drawable.favorite_border_black_24dp, icon(player, R.id.img_favorites));
        player.findViewById(R.id.img_next).performClick();
        // Coming back to 99002 by next shows it filled again, read per station rather than kept
        // from the last tap.
        assertEquals(R.drawable.favorite_black_24dp, icon(player, R.id.img_favorites));
        player.findViewById(R.id.img_next).performClick();
        assertEquals(R.drawable.favorite_border_black_24dp, icon(player, R.id.img_favorites));
        player.findViewById(R.id.ll_favorites).performClick();
        // The second favourite tap landed on the station after 99002, id 99101; both rows keep
        // isfavorite 1.
        assertEquals("1", row("SELECT isfavorite FROM history_data WHERE st_id=99101"));
        assertEquals("1", row("SELECT isfavorite FROM history_data WHERE st_id=99002"));
    }

    @Test
    public void streamThatCannotPlayShowsTheErrorAndThePlayIcon() throws Exception {
        // Setting this URL as a data source on any MediaPlayer now throws, standing for a refused
        // stream.
        ShadowMediaPlayer.addException(DataSource.toDataSource(AppConstants.str_static_url_live16), new IOException("refused"));
        Live_Radio_Play_Activity player = openPlayer();
        waitFor(() -> RadioService.PlaybackStatus_ERROR.equals(status()));
        assertEquals("This station cannot be played right now", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.play_circle_outline_black_24dp, icon(player, R.id.img_start));
    }

    @Test
    public void playlistThatFailsBringsThePlayButtonBack() throws Exception {
        // As in openFromDrawer, db() runs before station_InsertData so the shared adapter is open.
        db();
        AppConstants.station_InsertData(99999, "Retired Station", PLS + "99999", "logo-99999", 64, 1);
        RecyclerView rows = openFromDrawer("History", true).findViewById(R.id.lst_view);
        // The station inserted here, before the two that openFromDrawer seeds, is expected at
        // index 2, the last of three rows.
        rows.getChildAt(2).performClick();
        Live_Radio_Play_Activity player = Robolectric.buildActivity(Live_Radio_Play_Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The play button showing again with the loading spinner hidden is how the test sees the
        // failed playlist was handled.
        waitFor(() -> player.findViewById(R.id.img_start).isShown());
        assertFalse(player.findViewById(R.id.progressbar_load_station).isShown());
    }

    @Test
    public void recordingWhoseStreamIsStillConnectingStopsWhenTheStationMoves() throws Exception {
        Live_Radio_Play_Activity player = openPlayer();
        waitFor(RadioJobsTest::playing);
        // Only the static flag is set, with no recording begun through the screen, so moving
        // station goes through the confirm dialog for a recording in progress.
        AppConstants.is_recording = true;
        player.findViewById(R.id.img_next).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // Confirming must clear the flag and still move to the next station.
        assertFalse(AppConstants.is_recording);
        assertEquals("Yoga Live 32 kbps", text(player, R.id.txt_st_name));
    }

    @Test
    public void recordingsAreListedWithoutANetwork() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContentValues values = new ContentValues();
        values.put("record_st_name", "Yoga Flow Radio");
        values.put("time_stamp", "1700000000000");
        db().insertTableData("recording_data", values);
        // With the default network inactive, the recordings list must still load from the
        // database.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        Radio_Station_List_Activity list = openFromDrawer("Recordings", false);
        assertEquals("Yoga Flow Radio", text(((RecyclerView) list.findViewById(R.id.lst_view)).getChildAt(0), R.id.txt_radio_Name));
    }

    @Test
    public void alarmSwitchedOnAgainOrOnAWeekdayGoesOffAheadAtTheShownTime() throws Exception {
        Radio_Station_List_Activity alarm = openFromDrawer("Alarm", false);
        // Three taps toggle the switch an odd number of times, through one off-then-on cycle; a
        // future alarm must be pending afterwards.
        for (int i = 0; i < 3; i++) alarm.findViewById(R.id.img_on_off).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertTrue(at.getTimeInMillis() > System.currentTimeMillis());
        // The scheduled hour and minute, formatted as the screen formats them, must equal the time
        // the screen shows.
        String shown = AppConstants.getCurrentTimeFormat(app, AppConstants.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        assertEquals(text(alarm, R.id.txt_select_time), shown);

        int[] days = {R.id.txt_sun, R.id.txt_mon, R.id.txt_tue, R.id.txt_wed, R.id.txt_thu, R.id.txt_fri, R.id.txt_sat};
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday); on a Monday (2) this gives (2 + 5) % 7 = 0,
        // the Sunday view, the day before today, so the weekly alarm cannot fall on a day already
        // passed.
        alarm.findViewById(days[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7]).performClick();
        ShadowAlarmManager.ScheduledAlarm weekly = alarms.peekNextScheduledAlarm();
        // A weekday alarm repeats every 7 days and must still be scheduled after now.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, weekly.getIntervalMs());
        assertTrue(weekly.getTriggerAtMs() > System.currentTimeMillis());
    }

    @Test
    public void alarmTimeIs24HourWhenTimeFormatIs2() throws Exception {
        Radio_Station_List_Activity alarm = openFromDrawer("Alarm", false);
        // The format is changed after the screen opened, so the picker must read the preference
        // when it is tapped.
        MySharedPreferences.Companion.getInstance(app).putString("timeFormat", "2");
        alarm.findViewById(R.id.txt_select_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(picker).getIs24HourView());
        picker.updateTime(23, 59);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("23:59", text(alarm, R.id.txt_select_time));
    }

    /** Home's drawer item opens the list; stations: a favourite and a history row stored first. */
    private Radio_Station_List_Activity openFromDrawer(String item, boolean stations) {
        // Home is set up before the stations are seeded, so the list built later reads them from
        // the database.
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        if (stations) {
            db();
            AppConstants.station_InsertData(99103, "Om Mantra Chants", PLS + "99103", "logo-99103", 64, 18);
            // Only 99103 is made a favourite; 99102 stays a plain history row.
            AppConstants.isfavorite_UpdateData(1, "99103");
            AppConstants.station_InsertData(99102, "Morning Meditation", PLS + "99102", "logo-99102", 128, 35);
        }
        // The drawer item is found by its visible text rather than by id.
        click(nav.findViewById(R.id.nav_view), item);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Radio_Station_List_Activity list = Robolectric.buildActivity(Radio_Station_List_Activity.class, intent).setup().get();
        Host.idle();
        return list;
    }

    /** The alarm's station field opens the favourites for a result, and the row at index is picked. */
    private void pickFavourite(Radio_Station_List_Activity alarm, int index) {
        alarm.findViewById(R.id.txt_select_station).performClick();
        // The station field starts the favourites list for a result, captured here rather than
        // launched.
        ShadowActivity.IntentForResult pick = shadowOf(alarm).getNextStartedActivityForResult();
        Radio_Station_List_Activity favourites = Robolectric.buildActivity(Radio_Station_List_Activity.class, pick.intent).setup().get();
        ((RecyclerView) favourites.findViewById(R.id.lst_view)).getChildAt(index).performClick();
        // Picking a row must finish the picker, which hands its result intent back to the alarm
        // screen below.
        assertTrue(favourites.isFinishing());
        shadowOf(alarm).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(favourites).getResultIntent());
    }

    private Live_Radio_Play_Activity openPlayer() {
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // The yoga music card opens the player on the 16 kbps yoga stream.
        nav.findViewById(R.id.card_yoga_Music).performClick();
        return Robolectric.buildActivity(Live_Radio_Play_Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Presses the row past the long-press time, releases it and deletes; the press starts nothing else. */
    private void deleteFirstRow(RecyclerView rows) {
        View row = rows.getChildAt(0);
        // The same down time is reused for the release so both events form one gesture.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // One second exceeds the platform's long-press timeout, so the long click fires while the
        // finger is still down.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        Host.idle();
        // A long press must not also count as a tap that opens the player.
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
    }

    /**
     * Depth-first search for a TextView whose text equals the given one; it returns true only when
     * performClick reports a handled click, so a matching view without a click listener is passed
     * over and the search continues.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The radio database as the app's screens open it. */
    private FM_Radio_DBAdapter db() {
        // Opened lazily into the static field that row() also reads, so both query the same
        // adapter; row() throws a NullPointerException if none was opened.
        if (AppConstants.dbAdapter == null) AppConstants.dbAdapter = new FM_Radio_DBAdapter(app).open();
        return AppConstants.dbAdapter;
    }

    private static boolean playing() {
        return PlaybackStatus_PLAYING.equals(status());
    }

    private static String status() {
        // Null until a status is posted, so playing() is false before playback starts.
        return EventBus.getDefault().getStickyEvent(String.class);
    }

    private String pref(String key) {
        return MySharedPreferences.Companion.getInstance(app).getString(key);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int icon(Activity activity, int id) {
        // Drawables can't be compared directly, so the icon is identified by the resource id it
        // was created from.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The first value a query finds, or null. */
    private static String row(String sql) {
        // The cursor is closed by try-with-resources; only the first column of the first row is
        // read.
        try (Cursor c = AppConstants.dbAdapter.execQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Runs the main looper until the condition holds (the replacement server answers on other threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idling and 20 ms sleeps, about 10 s in all; the final assert fails
        // the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Host.idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
