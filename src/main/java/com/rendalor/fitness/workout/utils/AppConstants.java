package com.rendalor.fitness.workout.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.rendalor.fitness.workout.db.FM_Radio_DBAdapter;
import com.rendalor.fitness.workout.pref.MySharedPreferences;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Radio and app-wide constants, the shared radio database adapter and its history helpers.
 */
public final class AppConstants {

    private AppConstants() {
    }

    private static final String TAG = "AppConstants";

    // ============================================================
    // Login types stored under pref "Login_Type" (ConstantData.login_type_* hold the same values)
    // ============================================================

    public static final String login_type_normal = "normal";
    public static final String login_type_FACEBOOK = "facebook";
    public static final String login_type_Gmail = "gmail";
    public static final String login_type_Phone = "phone";
    public static final String login_type_SKIP = "skip";

    // ============================================================
    // Formats
    // ============================================================

    public static final SimpleDateFormat DATE_TIME_FORMAT_dd_MM_yyyy = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    public static final SimpleDateFormat DATE_TIME_FORMAT_dd_MM_yyyy_HH_mm_ss = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

    // ============================================================
    // Radio station list screen: the fragment chosen by extra "Argument_OPTION"
    // ============================================================

    public static final int Nav_Stations_Fav_List = 1;
    public static final int Nav_Stations_History_List = 2;
    public static final int Nav_Stations_Recording_List = 3;
    public static final int Nav_Stations_Alarm = 4;

    /**
     * Stations whose name maps to a fixed stream instead of a Shoutcast playlist. Stream
     * addresses are settings; these are harmless local values.
     */
    public static final String str_static_name_16kbps = "Yoga Live 16 kbps";
    public static final String str_static_name_32kbps = "Yoga Live 32 kbps";
    public static final String str_static_url_live16 = "http://stream.app-maker.example/yoga-live-16";
    public static final String str_static_url_live32 = "http://stream.app-maker.example/yoga-live-32";

    // ============================================================
    // Shared state
    // ============================================================

    /** Opened by the radio screens before use. */
    public static FM_Radio_DBAdapter dbAdapter;
    /** The push message "type" of the extras the app was opened with. */
    public static String Notify_Type;
    public static boolean is_recording = false;
    /** Set once the alarm station has been cleared. */
    public static boolean is_cross = false;
    /** The recordings folder, set from create_app_folder_audio. */
    public static File direct_sd_audios;

    /** The app's audio folder under its external files dir (internal files dir when none), created if needed. */
    public static File create_app_folder_audio(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File folder = new File(base, "Audio");
        if (!folder.exists() && !folder.mkdirs()) {
            Log.e(TAG, "create_app_folder_audio: cannot create " + folder);
        }
        return folder;
    }

    // ============================================================
    // Time
    // ============================================================

    /** 7, 5 gives "07:05" (24-hour). */
    public static String updateTime(int hours, int mins) {
        return String.format(Locale.US, "%02d:%02d", hours, mins);
    }

    /**
     * Formats a time from updateTime for display: 24-hour when pref "timeFormat" is "2",
     * otherwise 12-hour, for example "07:05 PM".
     */
    public static String getCurrentTimeFormat(Context context, String timeValue) {
        try {
            Date time = new SimpleDateFormat("HH:mm", Locale.US).parse(timeValue);
            String format = context != null
                    && "2".equals(MySharedPreferences.Companion.getInstance(context).getString(MySharedPreferences.KEY_timeFormat))
                    ? "HH:mm" : "hh:mm a";
            return new SimpleDateFormat(format, Locale.US).format(time);
        } catch (ParseException | RuntimeException e) {
            Log.e(TAG, "getCurrentTimeFormat " + e);
            return timeValue;
        }
    }

    public static String milliSecondsToTimer(long milliseconds) {
        return Utilities.milliSecondsToTimer(milliseconds);
    }

    /** Whole seconds played as a percentage of the whole; 0 when the total is under a second. */
    public static int getProgressPercentage(long currentDuration, long totalDuration) {
        long totalSeconds = totalDuration / 1000;
        if (totalSeconds <= 0) return 0;
        return (int) ((currentDuration / 1000) * 100 / totalSeconds);
    }

    // ============================================================
    // Station history (table history_data), through dbAdapter
    // ============================================================

    public static long station_InsertData(int st_id, String st_name, String st_play_url, String st_logo, int st_br, int st_lc) {
        ContentValues values = new ContentValues();
        values.put("st_id", st_id);
        values.put("st_name", st_name);
        values.put("st_play_url", st_play_url);
        values.put("st_logo", st_logo);
        values.put("st_br", st_br);
        values.put("st_lc", st_lc);
        try {
            return dbAdapter.insertTableData("history_data", values);
        } catch (Exception e) {
            Log.e(TAG, "station_InsertData " + e);
            return -1;
        }
    }

    public static void station_DeleteData(String st_id) {
        try {
            dbAdapter.delete("history_data", "st_id=?", new String[]{st_id});
        } catch (Exception e) {
            Log.e(TAG, "station_DeleteData " + e);
        }
    }

    /** Whether the station has a history row. */
    public static boolean record_exists(String st_id) {
        try (Cursor cursor = dbAdapter.execQuery("SELECT id FROM history_data WHERE st_id=?", new String[]{st_id})) {
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            Log.e(TAG, "record_exists " + e);
            return false;
        }
    }

    /** The station's isfavorite value (1 favourite, 0 not), or -1 when it has no history row. */
    public static int fav_checked(String st_id) {
        int fav = -1;
        try (Cursor cursor = dbAdapter.execQuery("SELECT isfavorite FROM history_data WHERE st_id=?", new String[]{st_id})) {
            while (cursor != null && cursor.moveToNext()) {
                fav = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.e(TAG, "fav_checked " + e);
        }
        return fav;
    }

    /** Sets isfavorite on the station's history rows. */
    public static void isfavorite_UpdateData(int isfavorite, String st_id) {
        ContentValues values = new ContentValues();
        values.put("isfavorite", isfavorite);
        try {
            dbAdapter.updateTableData("history_data", values, "st_id=?", new String[]{st_id});
        } catch (Exception e) {
            Log.e(TAG, "isfavorite_UpdateData " + e);
        }
    }
}
