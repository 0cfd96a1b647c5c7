/*
 * Plays internet radio stations from a list saved in shared preferences, steps through that list,
 * and can record the playing stream to a file. onResume reads back the list and the saved position
 * and picks the station's playlist URL. load_station_stream then either starts one of two fixed
 * stream URLs directly or downloads the playlist through Volley; the playlist's first URL becomes
 * musicUrlPath, which RadioManager plays. The prev and next buttons move station_pos, rewrite the
 * station's history row and reload, and ask to stop any running recording first. A recording
 * thread copies a separate connection to the stream into a timestamped file up to a size cap and
 * saves a recording_data row when it stops. A sleep timer pauses playback when it runs out, and
 * EventBus status events keep the play button in step while the screen is between onStart and
 * onStop.
 */
package com.rendalor.fitness.workout.Activities.liveradio;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rendalor.fitness.workout.AppApplication;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.Model.Stations_Data;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.db.FM_Radio_DBAdapter;
import com.rendalor.fitness.workout.network.InputStreamRequest;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.rendalor.fitness.workout.southcast_player.RadioManager;
import com.rendalor.fitness.workout.southcast_player.RadioService;
import com.rendalor.fitness.workout.utils.AppAdmob;
import com.rendalor.fitness.workout.utils.AppConstants;
import com.rendalor.fitness.workout.utils.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/************************************************************************
 * Activity  :   Live_Radio_Play_Activity.java       *
 * Purpose   :   Activity Class Used for play Radio from Server Side                 *
 *************************************************************************/
public class Live_Radio_Play_Activity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout ll_recording, ll_timer, ll_favorites, ll_likes_Stations, bannerContainer;
    private AppCompatImageView img_next, img_start, img_prev, img_volume, img_share, img_favorites, img_recording, img_station_logo;
    private AppCompatSeekBar volume_songProgressBar;
    private AppCompatTextView txt_st_name, txt_header;
    private AudioManager audioManager = null;
    /**
     * str_id is the selected station's id as text; start_streamingUrl saves it as
     * station_id_current, and onResume compares the two to avoid restarting a station that is
     * already playing. my_station_id is read from the station_Id preference and keys the favorite
     * lookups.
     */
    private String str_id = null, my_station_name, my_station_url, my_station_logo, my_station_id;
    private final boolean is_recording = false;
    private final boolean is_Alarm = false;
    private boolean isInterrupted;
    /**
     * The recording connection's stream. The recording thread reads it, while the stop paths on
     * the UI thread (toggleRecording, the stop dialogs and the sleep timer) close it.
     */
    private InputStream inputStream;
    /**
     * The stream URL handed to RadioManager. It is set by load_station_stream for the two fixed
     * stations, by the playlist response for the others, and by toggleRecording from
     * station_url_recording. It is also the argument when playback is toggled off.
     */
    private String musicUrlPath;
    private Bundle bundle_data = null;
    private MediaPlayer mediaPlayer;
    private MediaRecorder mediaRecorder;
    private File downloadingMediaFile;
    private RadioManager radioManager = null;
    /**
     * Size cap for one recording, counted in thousands of bytes. It comes from the recording_min
     * preference, and a stored 0 is replaced by 800.
     */
    private int recording_limit_kb = 0;
    private long mediaLengthInKb;
    /**
     * True only after a favorite was set during this visit to the current station; update_UI
     * clears it when the station changes.
     */
    private boolean is_fav_set = false;
    private LinkedList<String> streamingUrlList;
    /**
     * Milliseconds when the recording file was opened. The same value names the file and fills the
     * time_stamp column of its row. It stays null until the recording stream has connected.
     */
    private Long time_stamp;
    private ProgressBar progressbar_load_station;
    private final Gson gson = new Gson();
    private ArrayList<Stations_Data> array_station_list = new ArrayList<>();
    /**
     * Written by the recording thread after each read as bytes so far divided by 1000.
     */
    private int totalKbRead = 0;
    /**
     * Evaluates to 96 * 10 = 960, then 960 / 8 = 120.
     */
    private final int INITIAL_KB_BUFFER = 96 * 10 / 8;
    /**
     * Set by stop_radio_manager. Once true, load_station_stream and the playlist response no
     * longer start playback, so a late response cannot restart a station after the screen is left.
     */
    private boolean is_finish = false;
    /**
     * Created with the activity on the main thread, so runnables posted from the recording thread
     * run on the main thread.
     */
    private final Handler handler = new Handler();
    private CountDownTimer countDownTimer;
    /**
     * Holds what is_fav returned: -1 when the station has no history row, otherwise the row's 0 or
     * 1 flag.
     */
    private int isfavorite_value;
    private Dialog dialog_timer;
    /**
     * Index into array_station_list. It is saved under station_array_possition after each prev or
     * next so onResume can restore it.
     */
    private int station_pos = 0;

    /**
     * The hours and minutes last picked in the sleep-timer dialog; open_dialog_timer resets them
     * to 0 and 1 each time it opens.
     */
    private int number_picker_hours_newVal = 0, number_picker_min_newVal = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exactly API 26 gets its own theme. Every other level gets the main theme, and levels
        // below 26 are also locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setTheme(R.style.Theme_Main_Oreos_Menu);
        } else {
            setTheme(R.style.Theme_Main_Menu);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(R.layout.activity_live_station);
        ViewUtils.set_status_color(this, R.color.colorAccent);
        // Runs before the view setup because it opens the shared database adapter that
        // display_data's favorite lookup uses, and creates the radioManager that onResume needs.
        // init_view must then bind the views before set_On_Click and display_data touch them.
        get_share_pref_intent();
        init_view();
        init_view_header();
        set_On_Click();
        adDisplay();
        display_data();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Paired with the unregister in onStop, so status events arrive only while the screen
            // is visible. Because onEvent is a sticky subscriber, it receives the last posted
            // status as soon as it registers.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            Log.e("onStart ", "" + e);
        }
    }

    @Override
    public void onStop() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            Log.e("onStop ", "" + e);
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on each resume; the next playlist response refills it.
        streamingUrlList = new LinkedList<>();
        station_pos = MySharedPreferences.Companion.getInstance(this).getInt("station_array_possition");
        // A TypeToken is needed because Gson cannot read the element type of a generic ArrayList
        // from a plain class literal.
        Type listType = new TypeToken<ArrayList<Stations_Data>>() {
        }.getType();
        String arraylist_station = MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).getString("station_list");
        try {
            // A saved list string restores the list and position. When no string is saved, only
            // the buttons are set from the current list size, which is 0 on a first visit, so
            // play, next and prev are disabled. A saved but empty string changes nothing here.
            if (arraylist_station != null) {
                if (arraylist_station.length() > 0) {
                    array_station_list = gson.fromJson(arraylist_station, listType);
                    Log.e("st_list_data ", "" + array_station_list.size());
                    set_prev_next_not_click(station_pos, array_station_list.size());
                    str_id = String.valueOf(array_station_list.get(station_pos).getSt_id());
                    my_station_logo = array_station_list.get(station_pos).getSt_logo();
                }
            } else {
                set_first_time_app_installed(array_station_list.size());
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e);
        }
        // The station URL is chosen by name. The two configured names map to fixed stream URLs.
        // Any other name gets the playlist address built from the id, so id 1234 gives the same
        // address ending in "?id=1234".
        if (array_station_list.size() > 0) {
            Log.e("st_list_data", "" + array_station_list.size());
            str_id = String.valueOf(array_station_list.get(station_pos).getSt_id());
            my_station_name = array_station_list.get(station_pos).getSt_name();
            if (my_station_name.equalsIgnoreCase(AppConstants.str_static_name_16kbps)) {
                my_station_url = AppConstants.str_static_url_live16;
            } else if (my_station_name.equalsIgnoreCase(AppConstants.str_static_name_32kbps)) {
                my_station_url = AppConstants.str_static_url_live32;
            } else {
                my_station_url = "https://yp.shoutcast.com/sbin/tunein-station.pls?id=" + str_id;
            }
            MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putString("station_url", my_station_url);
            MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putString("station_name", my_station_name);
            // Playback is reloaded only when it is needed. If nothing is playing, the station
            // loads. If a stream is playing and station_id_current equals str_id, nothing changes,
            // so returning to a playing station does not restart it. If they differ, or no id was
            // saved, the playing stream is toggled off and the new station is loaded. Nothing
            // loads while radioManager is null.
            if (radioManager != null) {
                if (radioManager.isPlaying()) {
                    String station_id_current = MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).getString("station_id_current");
                    if (station_id_current == null) {
                        if (!TextUtils.isEmpty(musicUrlPath)) {
                            radioManager.playOrPause(musicUrlPath);
                        }
                        load_station_stream(my_station_url);
                    } else {
                        if (!station_id_current.equalsIgnoreCase(str_id)) {
                            if (!TextUtils.isEmpty(musicUrlPath)) {
                                radioManager.playOrPause(musicUrlPath);
                            }
                            load_station_stream(my_station_url);
                        }
                    }
                } else {
                    load_station_stream(my_station_url);
                    Log.e("Onresume", "" + my_station_url);
                }
            }
        }
    }

    /**
     * Collects the starting state: the station name and recording cap from preferences, the audio
     * manager, the shared database adapter, the RadioManager and the intent extras.
     */
    public void get_share_pref_intent() {
        my_station_name = MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).getString("station_name");
        recording_limit_kb = MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).getInt("recording_min");
        // A stored value of 0 is treated as unset; 800 means roughly 800,000 bytes per recording.
        if (recording_limit_kb == 0) {
            recording_limit_kb = 800;
        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The adapter is opened once and kept in a static field, so later lookups and inserts
        // reuse it.
        if (AppConstants.dbAdapter == null) {
            AppConstants.dbAdapter = new FM_Radio_DBAdapter(Live_Radio_Play_Activity.this);
            AppConstants.dbAdapter.open();
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaRecorder = new MediaRecorder();
        radioManager = RadioManager.with(Live_Radio_Play_Activity.this);
        Intent i = getIntent();
        Bundle extras = i.getExtras();
        bundle_data = extras;
        if (extras != null) {
            my_station_url = extras.getString("station_url");
            my_station_name = extras.getString("station_name");
            my_station_logo = extras.getString("station_logo");
            my_station_id = extras.getString("station_id");
            Log.e("my_station_url ", "" + my_station_url);
            Log.e("my_station_name ", "" + my_station_name);
            Log.e("my_station_logo ", "" + my_station_logo);
            Log.e("my_station_id ", "" + my_station_id);
        }
        // Replaces any station_id extra, so favorite lookups on this screen always use the
        // station_Id preference.
        my_station_id = MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).getString("station_Id");
    }

    /**
     * Fills the screen for the station chosen at launch, then syncs the volume bar. Both -1 (no
     * row) and 0 show the empty heart; only 1 shows the filled one.
     */
    public void display_data() {
        if(!TextUtils.isEmpty(my_station_name)){
            txt_st_name.setText(my_station_name);
        }
        isfavorite_value = is_fav(my_station_id);
        try {
            if (isfavorite_value == 0) {
                img_favorites.setImageResource(R.drawable.favorite_border_black_24dp);
            } else if (isfavorite_value == -1) {
                img_favorites.setImageResource(R.drawable.favorite_border_black_24dp);
            } else if (isfavorite_value == 1) {
                img_favorites.setImageResource(R.drawable.favorite_black_24dp);
            }
            img_recording.setImageResource(R.drawable.recording_off_black_24dp);
        } catch (Exception e) {
            Log.e("Exception", "" + e);
        }
        try {
            // A missing logo, an empty one or the literal text "null" falls back to the launcher
            // icon. Otherwise Picasso loads it resized to 200 by 200 pixels, with the icon as a
            // placeholder.
            if (my_station_logo != null && !my_station_logo.equalsIgnoreCase("null") && !my_station_logo.equalsIgnoreCase("")) {
                Picasso.get().load(my_station_logo).placeholder(R.mipmap.ic_launcher).resize(200, 200).into(img_station_logo);
            } else {
                img_station_logo.setImageResource(R.mipmap.ic_launcher);
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e);
        }
        initControls();
    }

    public void init_view() {
        //init Views
        img_next = findViewById(R.id.img_next);
        img_start = findViewById(R.id.img_start);
        img_prev = findViewById(R.id.img_prev);
        img_volume = findViewById(R.id.img_volume);
        img_share = findViewById(R.id.img_share);
        img_favorites = findViewById(R.id.img_favorites);
        img_recording = findViewById(R.id.img_recording);
        img_station_logo = findViewById(R.id.img_station_logo);

        bannerContainer = findViewById(R.id.banner_container);

        txt_st_name = findViewById(R.id.txt_st_name);
        volume_songProgressBar = findViewById(R.id.volume_songProgressBar);
        progressbar_load_station = findViewById(R.id.progressbar_load_station);

        ll_recording = findViewById(R.id.ll_recording);
        ll_timer = findViewById(R.id.ll_timer);
        ll_favorites = findViewById(R.id.ll_favorites);
        ll_likes_Stations = findViewById(R.id.ll_likes_Stations);
    }

    private void adDisplay() {
        if (!ConstantData.adRemoveFlag) {
            try {
                AppAdmob.Companion.loadBannerAds(this, bannerContainer);
            } catch (Exception e) {
                Log.e("Exception Native_ad", e.toString());
            }
        }
    }

    /**
     * Replaces the action bar with the shared header layout and wires its back control to onClick.
     */
    public void init_view_header() {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.header_all_activity);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setElevation(0);
        LinearLayout ll_back;
        View view = getSupportActionBar().getCustomView();
        // The custom view sits inside the Toolbar. Zeroing the toolbar's padding and insets lets
        // the header fill the full width.
        Toolbar parent = (Toolbar) view.getParent();
        parent.setPadding(0, 0, 0, 0);
        parent.setContentInsetsAbsolute(0, 0);
        ll_back = view.findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        txt_header = view.findViewById(R.id.txt_header);
        set_header_title(getString(R.string.title_drawer_live_kirtan));
    }

    public void set_On_Click() {
        img_next.setOnClickListener(this);
        img_start.setOnClickListener(this);
        img_prev.setOnClickListener(this);
        img_volume.setOnClickListener(this);
        img_share.setOnClickListener(this);
        ll_likes_Stations.setOnClickListener(this);
        ll_recording.setOnClickListener(this);
        ll_timer.setOnClickListener(this);
        ll_favorites.setOnClickListener(this);
        // The bar's range is set to the music stream's maximum in initControls, so progress is
        // used directly as the volume index. Flag 0 changes the volume without showing the system
        // volume panel.
        volume_songProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });
    }

    /**
     * Matches the bar to the music stream. With a maximum of 15 and a current level of 7, the bar
     * runs from 0 to 15 at 7. setProgress also fires onProgressChanged, which writes 7 back, as
     * does the explicit call.
     */
    private void initControls() {
        try {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("initControls  getStreamMaxVolume ", " " + maxVolume);
            Log.e("initControls  getStreamVolume ", " " + currentVolume);
            volume_songProgressBar.setMax(maxVolume);
            volume_songProgressBar.setProgress(currentVolume);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("initControls  ", " " + e);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            // Stops playback before leaving; onBackPressed and onDestroy call stop_radio_manager
            // again, and it tolerates the repeat.
            stop_radio_manager();
            onBackPressed();
        } else if (id == R.id.ll_likes_Stations) {

        } else if (id == R.id.img_volume) {

        } else if (id == R.id.img_start) {
            // Play/pause depends on having a station URL. Without one, play, next and prev are
            // made unclickable. Otherwise the playing state decides the toggle and the icon shown
            // until onEvent reports the real status. playOrPause works with musicUrlPath, not
            // my_station_url.
            try {
                if (my_station_url != null) {
                    img_start.setClickable(true);
                    img_next.setClickable(true);
                    img_prev.setClickable(true);
                    if (radioManager != null) {
                        img_start.setClickable(true);
                        if (radioManager.isPlaying()) {
                            radioManager.playOrPause(musicUrlPath);
                            img_start.setImageResource(R.drawable.play_circle_outline_black_24dp);
                        } else if (my_station_url != null) {
                            radioManager.playOrPause(musicUrlPath);
                            img_start.setImageResource(R.drawable.pause_circle_outline_black_24dp);
                        } else {
                            radioManager.playOrPause(musicUrlPath);
                            img_start.setImageResource(R.drawable.pause_circle_outline_black_24dp);
                        }
                    }
                } else {
                    img_start.setClickable(false);
                    img_next.setClickable(false);
                    img_prev.setClickable(false);
                }
            } catch (Exception e) {
                Log.e("img_start  ", " " + e);
            }
        } else if (id == R.id.img_prev) {
            try {
                // At position 0 the tap changes nothing. While a recording runs, the move is
                // deferred to the confirmation dialog.
                if (station_pos > 0) {
                    if (AppConstants.is_recording) {
                        alert_Dialog_prev();
                    } else {
                        station_pos--;
                        int radioId_prev = array_station_list.get(station_pos).getSt_id();
                        str_id = String.valueOf(radioId_prev);
                        my_station_name = array_station_list.get(station_pos).getSt_name();
                        MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putString("station_name", my_station_name);
                        my_station_url = "https://yp.shoutcast.com/sbin/tunein-station.pls?id=" + radioId_prev;
                        img_start.setImageResource(R.drawable.play_circle_outline_black_24dp);
                        MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putString("station_Id", str_id);
                        String img_url = array_station_list.get(station_pos).getSt_logo();
                        int st_br = array_station_list.get(station_pos).getSt_br();
                        int st_lc = array_station_list.get(station_pos).getSt_lc();
                        // The playlist request is asynchronous and its response runs later on the
                        // main thread, so calling it before update_UI does not race with the
                        // database rewrite.
                        Call_API_get_station_url(my_station_url);
                        update_UI(str_id, my_station_name, my_station_url, img_url, st_br, st_lc);
                        if (my_station_name != null) {
                            txt_st_name.setText(my_station_name);
                        }
                    }
                } else {
                    station_pos = 0;
                }
                // The position is saved and the arrows retinted even when the tap did not move.
                MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putInt("station_array_possition", station_pos);
                set_prev_next_not_click(station_pos, array_station_list.size());
            } catch (Exception e) {
                Log.e("img_prev  ", " " + e);
            }
        } else if (id == R.id.img_next) {
            try {
                // Moves only while a later station exists. With 5 stations and position 4, the tap
                // keeps position 4.
                if (station_pos < array_station_list.size() - 1) {
                    if (AppConstants.is_recording) {
                        alert_Dialog_next();
                    } else {
                        img_next.setClickable(true);
                        station_pos++;
                        int radioId_next = array_station_list.get(station_pos).getSt_id();
                        str_id = String.valueOf(radioId_next);
                        my_station_name = array_station_list.get(station_pos).getSt_name();
                        MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putString("station_name", my_station_name);
                        my_station_url = "https://yp.shoutcast.com/sbin/tunein-station.pls?id=" + radioId_next;

                        img_start.setImageResource(R.drawable.play_circle_outline_black_24dp);
                        String img_url = array_station_list.get(station_pos).getSt_logo();
                        int st_br = array_station_list.get(station_pos).getSt_br();
                        int st_lc = array_station_list.get(station_pos).getSt_lc();
                        MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putString("station_Id", str_id);
                        update_UI(str_id, my_station_name, my_station_url, img_url, st_br, st_lc);
                        Call_API_get_station_url(my_station_url);
                        if (my_station_name != null) {
                            txt_st_name.setText(my_station_name);
                        }
                    }

                } else {
                    station_pos = array_station_list.size() - 1;
                }
                MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putInt("station_array_possition", station_pos);
                set_prev_next_not_click(station_pos, array_station_list.size());
            } catch (Exception e) {
                Log.e("img_next  ", " " + e);
            }
        } else if (id == R.id.img_share) {
            // Shares the current station's name from preferences plus the app's store link through
            // a chooser, so the user picks the sending app.
            try {
                Toast.makeText(this, getString(R.string.please_wait_for_share_dialog), Toast.LENGTH_SHORT).show();
                String st_name = MySharedPreferences.Companion.getInstance(this).getString("station_name");
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/html");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact from - " + getString(R.string.app_name));
                emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.iam) + " " + st_name + " " + getString(R.string.str_body) + " https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            } catch (Exception e) {
                Log.e("img_share  ", " " + e);
            }
        } else if (id == R.id.ll_recording) {
            // Recording toggles only after storage permissions are granted and a stream is
            // playing; see checkPermissionStorage.
            checkPermissionStorage();
        } else if (id == R.id.ll_timer) {
            try {
                // The sleep timer can be set only while a stream is playing; otherwise the tap
                // does nothing.
                if (radioManager != null && radioManager.isPlaying()) {
                    open_dialog_timer();
                }
            } catch (Exception ignored) {
            }
        } else if (id == R.id.ll_favorites) {
            // is_fav_set remembers a favorite set during this visit, so the next tap clears it without
            // a query. Otherwise the database decides: 0 becomes 1, and anything else (1, or -1
            // for no row) is written as 0.
            try {
                if (!is_fav_set) {
                    my_station_id = MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).getString("station_Id");
                    isfavorite_value = is_fav(my_station_id);
                    if (isfavorite_value == 0) {
                        is_fav_set = true;
                        isfavorite_UpdateData(1, my_station_id);
                        img_favorites.setImageResource(R.drawable.favorite_black_24dp);
                    } else {
                        isfavorite_UpdateData(0, my_station_id);
                        img_favorites.setImageResource(R.drawable.favorite_border_black_24dp);
                    }
                } else {
                    isfavorite_UpdateData(0, my_station_id);
                    img_favorites.setImageResource(R.drawable.favorite_border_black_24dp);
                    is_fav_set = false;
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds the sleep-timer dialog. Hours run from 0 to 15 and minutes from 1 to 59, so the
     * shortest timer is one minute. The selector wheels do not wrap, and keyboard entry is
     * blocked.
     */
    private void open_dialog_timer() {
        dialog_timer = new Dialog(this);
        dialog_timer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_timer.setContentView(R.layout.dialog_alarm);
        dialog_timer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_timer.show();
        AppCompatTextView txt_can;
        txt_can = dialog_timer.findViewById(R.id.txt_can);
        AppCompatTextView txt_disable = dialog_timer.findViewById(R.id.txt_disable);
        AppCompatTextView txt_set = dialog_timer.findViewById(R.id.txt_set);
        NumberPicker number_picker_hours = dialog_timer.findViewById(R.id.number_picker_hours);
        number_picker_hours.setMinValue(0);
        number_picker_hours.setMaxValue(15);
        number_picker_hours.setWrapSelectorWheel(false);
        number_picker_hours.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        NumberPicker number_picker_min = dialog_timer.findViewById(R.id.number_picker_min);
        number_picker_min.setMinValue(1);
        number_picker_min.setMaxValue(59);
        number_picker_min.setWrapSelectorWheel(false);
        number_picker_min.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // The pickers open at 0 h 1 min, and so do the fields read on Set. Those change only when a
        // picker reports a change, so they hold whatever was last picked while the dialog was open.
        number_picker_hours.setValue(0);
        number_picker_min.setValue(1);
        number_picker_hours_newVal = 0;
        number_picker_min_newVal = 1;

        number_picker_hours.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                number_picker_hours_newVal = newVal;
            }
        });
        number_picker_min.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                number_picker_min_newVal = newVal;
            }
        });
        txt_disable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disable cancels the running timer and closes the dialog; when no timer was ever
                // started, the tap leaves the dialog open.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    dialog_timer.dismiss();
                }
            }
        });
        txt_can.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_timer.dismiss();
            }
        });
        txt_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("hours_newVal", "" + number_picker_hours_newVal);
                Log.e("min_newVal", "" + number_picker_min_newVal);
                // Converts the pick to seconds. Two hours and 15 minutes gives 2 * 3600 + 15 * 60
                // = 8100. Any running timer is cancelled first, so only one counts down.
                int sec_hours_newVal = number_picker_hours_newVal * 60 * 60;
                int min_newVal_sec = number_picker_min_newVal * 60;
                int total_sec = sec_hours_newVal + min_newVal_sec;
                dialog_timer.dismiss();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                start_timer(total_sec);
            }
        });
    }

    private void start_timer(int seconds) {
        // The seconds are scaled to milliseconds and
        // one extra second is added, then counted down in one-second ticks. For 1 h 30 min the
        // caller passes 5400, which gives 5,401,000 ms. The largest pick, 15 h 59 min, is 57,540 s
        // or 57,541,000 ms, well inside int range.
        countDownTimer = new CountDownTimer(seconds * 1000 + 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                int sec = (int) (millisUntilFinished / 1000) % 60;
                long min = millisUntilFinished / (60 * 1000) % 60;
                long hours = millisUntilFinished / (60 * 60 * 1000) % 24;
            }

            // When the timer ends, a playing stream is toggled off. A running recording is closed,
            // its row saved under the current station name and time_stamp, and the recording icon
            // reset.
            public void onFinish() {
                try {
                    if (radioManager.isPlaying()) {
                        radioManager.playOrPause(musicUrlPath);
                        img_start.setImageResource(R.drawable.play_circle_outline_black_24dp);
                        if (AppConstants.is_recording) {
                            try {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                                Log.e("Stop_recording", "Stop_recording");
                                recording_InsertDAta(my_station_name, String.valueOf(time_stamp));
                                AppConstants.is_recording = false;
                                img_recording.setImageResource(R.drawable.recording_off_black_24dp);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }.start();
    }

    /**
     * Deleting and re-inserting rewrites the station's history row. The favorite flag is read
     * first and written back, so the rewrite keeps it. A new row is not a favorite, and a favorite
     * set on the previous station is no longer this visit's.
     */
    private void update_UI(String str_id_String, String my_station_name, String my_station_url, String img_url, int st_br, int st_lc) {
        try {
            is_fav_set = false;
            // A station seen before keeps its favorite through the rewrite. For station 1234
            // marked favorite, fav_checked gives 1, the row is deleted and reinserted, and the
            // flag is set back to 1, so the filled heart shows. The id always comes from an int,
            // so parseInt succeeds.
            if (AppConstants.record_exists(str_id_String)) {
                isfavorite_value = AppConstants.fav_checked(str_id_String);
                AppConstants.station_DeleteData(str_id_String);
                AppConstants.station_InsertData(Integer.parseInt(str_id_String), my_station_name, my_station_url, img_url, st_br, st_lc);
                if (isfavorite_value == 1) {
                    AppConstants.isfavorite_UpdateData(1, str_id_String);
                }
            } else {
                AppConstants.station_InsertData(Integer.parseInt(str_id_String), my_station_name, my_station_url, img_url, st_br, st_lc);
                isfavorite_value = 0;
            }
            if (isfavorite_value == 0) {
                img_favorites.setImageResource(R.drawable.favorite_border_black_24dp);
            } else if (isfavorite_value == -1) {
                img_favorites.setImageResource(R.drawable.favorite_border_black_24dp);
            } else if (isfavorite_value == 1) {
                img_favorites.setImageResource(R.drawable.favorite_black_24dp);
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e);
        }
    }

    /**
     * Asks before leaving a station while recording. Yes closes the recording stream, saves the
     * recording row through record_stop, clears the flag, and then moves forward exactly as the
     * next button does. No only closes the dialog.
     */
    private void alert_Dialog_next() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.Recording_Confirmation));
        alert.setMessage(getString(R.string.want_stop_recording));
        alert.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    record_stop();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                AppConstants.is_recording = false;
                if (station_pos < array_station_list.size() - 1) {
                    station_pos++;
                    int radioId_next = array_station_list.get(station_pos).getSt_id();
                    my_station_name = array_station_list.get(station_pos).getSt_name();
                    MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putString("station_name", my_station_name);
                    my_station_url = "https://yp.shoutcast.com/sbin/tunein-station.pls?id=" + radioId_next;
                    img_start.setImageResource(R.drawable.play_circle_outline_black_24dp);
                    String img_url = array_station_list.get(station_pos).getSt_logo();
                    int st_br = array_station_list.get(station_pos).getSt_br();
                    int st_lc = array_station_list.get(station_pos).getSt_lc();
                    MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putString("station_Id", String.valueOf(radioId_next));
                    update_UI(String.valueOf(radioId_next), my_station_name, my_station_url, img_url, st_br, st_lc);
                    Call_API_get_station_url(my_station_url);
                    if (my_station_name != null) {
                        txt_st_name.setText(my_station_name);
                    }
                } else {
                    station_pos = array_station_list.size() - 1;
                }
                MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putInt("station_array_possition", station_pos);
            }
        });

        alert.setNegativeButton(getString(R.string.No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.show();
    }

    /**
     * The prev counterpart of alert_Dialog_next: it stops and saves the recording, then moves back
     * one station when the position is above 0.
     */
    private void alert_Dialog_prev() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.Recording_Confirmation));
        alert.setMessage(getString(R.string.want_stop_recording));
        alert.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    record_stop();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                AppConstants.is_recording = false;
                if (station_pos > 0) {
                    station_pos--;
                    int radioId_prev = array_station_list.get(station_pos).getSt_id();
                    my_station_name = array_station_list.get(station_pos).getSt_name();
                    MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putString("station_name", my_station_name);
                    my_station_url = "https://yp.shoutcast.com/sbin/tunein-station.pls?id=" + radioId_prev;
                    img_start.setImageResource(R.drawable.play_circle_outline_black_24dp);
                    MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putString("station_Id", String.valueOf(radioId_prev));
                    String img_url = array_station_list.get(station_pos).getSt_logo();
                    int st_br = array_station_list.get(station_pos).getSt_br();
                    int st_lc = array_station_list.get(station_pos).getSt_lc();
                    Call_API_get_station_url(my_station_url);
                    update_UI(String.valueOf(radioId_prev), my_station_name, my_station_url, img_url, st_br, st_lc);
                    if (my_station_name != null) {
                        txt_st_name.setText(my_station_name);
                    }
                } else {
                    station_pos = 0;
                }
                MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putInt("station_array_possition", station_pos);
            }
        });
        alert.setNegativeButton(getString(R.string.No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.show();
    }

    private void checkPermissionStorage() {
        // Dexter asks for both storage permissions. Only when both are granted and a stream is
        // playing is the app's audio folder created. Its path goes into
        // AppConstants.direct_sd_audios, which downloadAudioIncrement writes into, and the
        // recording is then toggled.
        Dexter.withActivity(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    try {
                        if (radioManager != null) {
                            if (radioManager.isPlaying()) {
                                try {
                                    AppConstants.direct_sd_audios = AppConstants.create_app_folder_audio(Live_Radio_Play_Activity.this);
                                    toggleRecording();
                                } catch (Exception e) {
                                    Log.e("create_app_folder_audio ", e.toString());
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                }
                report.isAnyPermissionPermanentlyDenied();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // The request continues without showing a rationale first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    public void set_header_title(String str_title) {
        txt_header.setText(str_title);
    }

    /**
     * Writes the given value into the isfavorite column of history_data rows whose st_id equals
     * str_radioId. The first argument is that value, not an id.
     */
    private void isfavorite_UpdateData(int id, String str_radioId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("isfavorite", id);
        try {
            AppConstants.dbAdapter.updateTableData("history_data", contentValues, "st_id=?", new String[]{str_radioId});
        } catch (Exception e) {
            Log.e("FT_Constant.dbAdapter", "" + e);
        }
    }

    /**
     * Returns -1 when there is no row or the query fails, otherwise the isfavorite value. With
     * several matching rows, the last one read wins. A null id becomes the text "null" in the
     * query and so matches no normal id.
     */
    public int is_fav(String id) {
        int is_fav = -1;
        try {
            String sql = "SELECT isfavorite from history_data WHERE st_id='" + id + "'";
            Cursor mCursor = AppConstants.dbAdapter.execQuery(sql, null);
            if (mCursor != null) {
                if ((mCursor.getCount()) > 0) {
                    while (mCursor.moveToNext()) {
                        is_fav = mCursor.getInt(mCursor.getColumnIndex("isfavorite"));
                    }
                }
                mCursor.close();
            }
        } catch (Exception e) {
            Log.e("is_fav  ", " " + e);
        }
        return is_fav;
    }

    /**
     * Both arrows get the colorAccent tint. The branches for a single station or for either end of
     * the list apply that same tint again. Clickability is not changed here.
     */
    private void set_prev_next_not_click(int st_currentPosition, int st_listSize) {
        try {
            img_next.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            img_prev.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            if (st_listSize == 1) {
                img_prev.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                img_next.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            } else if (st_currentPosition == 0) {
                img_prev.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            } else if (st_currentPosition == st_listSize - 1) {
                img_next.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            }
        } catch (Exception e) {
            Log.e("set_prev_next_not_click  ", " " + e);
        }
    }

    /**
     * Called from onResume when no station list is saved. An empty list disables and tints play,
     * next and prev. A single station disables only the arrows. A longer list enables all three.
     */
    private void set_first_time_app_installed(int st_list_size) {
        try {
            if (st_list_size == 0) {
                img_start.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                img_next.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                img_prev.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                img_start.setClickable(false);
                img_next.setClickable(false);
                img_prev.setClickable(false);
            } else if (st_list_size == 1) {
                img_next.setClickable(false);
                img_prev.setClickable(false);
            } else {
                img_start.setClickable(true);
                img_next.setClickable(true);
                img_prev.setClickable(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hides the play button behind the spinner. start_streamingUrl swaps them back once playback
     * starts, and a failed playlist request swaps them back as well.
     */
    private void load_station_stream(String str_url) {
        // Hides the play button behind the spinner. start_streamingUrl swaps them back once
        // playback starts, and a failed playlist request swaps them back as well.
        try {
            img_start.setVisibility(View.GONE);
            progressbar_load_station.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e("ExecuteArrayList_pls_file onPreExecute ", "" + e);
        }
        try {
            Log.e("streamingUrlList my_station_name", "" + my_station_name);
            // The two fixed stations skip the playlist download: their stream URL becomes
            // musicUrlPath and is saved for recording. They start here unless the screen is
            // finishing. Other stations start only after the playlist response arrives.
            if (my_station_name.equalsIgnoreCase(AppConstants.str_static_name_16kbps)) {
                musicUrlPath = AppConstants.str_static_url_live16;
                MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putString("station_url_recording", musicUrlPath);
                if (!is_finish) {
                    start_streamingUrl();
                }
            } else if (my_station_name.equalsIgnoreCase(AppConstants.str_static_name_32kbps)) {
                musicUrlPath = AppConstants.str_static_url_live32;
                MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putString("station_url_recording", musicUrlPath);
                if (!is_finish) {
                    start_streamingUrl();
                }
            } else {
                // An empty URL loads nothing and leaves the spinner showing.
                if (!TextUtils.isEmpty(str_url)) {
                    Log.e("ExecuteArrayList_pls_file after before my_station_url ", "" + str_url);
                    Call_API_get_station_url(str_url);
                    MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putString("station_url", str_url);
                } else {
                    Log.e("ExecuteArrayList_pls_file my_station_url ", " null");
                }
            }
        } catch (Exception e) {
            Log.e("load_station_stream ", " " + e);
        }
    }

    /**
     * Runs on the main thread and, being sticky, also replays the last status on registration.
     * Only the PLAYING status shows the pause icon; any other status shows play, and ERROR also
     * shows a toast.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String status) {
        //Calling this function will update the UI
        try {
            img_start.setImageResource(status.equals(RadioService.PlaybackStatus_PLAYING) ? R.drawable.pause_circle_outline_black_24dp : R.drawable.play_circle_outline_black_24dp);
            switch (status) {
                case RadioService.PlaybackStatus_LOADING:
                    break;
                case RadioService.PlaybackStatus_ERROR:
                    Toast.makeText(this, R.string.no_stream, Toast.LENGTH_LONG).show();
                    break;
            }
        } catch (Exception e) {
            Log.e("onEvent ", "" + e);
        }
    }

    /**
     * Downloads a playlist file and collects every line that contains a URL. The first one becomes
     * musicUrlPath and is also saved as station_url_recording for recording.
     */
    private void Call_API_get_station_url(String str_url) {
        try {
            Log.e("Call_API_get_station_url url", "" + str_url);
            // Volley delivers both listeners on the main thread, so they can change views
            // directly.
            InputStreamRequest playlist_request = new InputStreamRequest(Request.Method.GET, str_url, new Response.Listener<byte[]>() {
                @Override
                public void onResponse(byte[] response) {
                    InputStream playlist_stream = new ByteArrayInputStream(response);
                    LinkedList<String> urlList;
                    try {
                        urlList = new LinkedList<>();
                        String url = null;
                        String line;
                        BufferedReader buffReader = new BufferedReader(new InputStreamReader(playlist_stream));
                        // Reads until readLine returns null. A read that throws is logged and
                        // retried with the next readLine call.
                        while (true) {
                            try {
                                line = buffReader.readLine();
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                                Log.e("Call_API_get_station_url IOException while :", url + " " + ioe);
                                continue;
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("Call_API_get_station_url Exception while :", url + " " + e);
                                continue;
                            }
                            if (line == null) {
                                break;
                            }
                            try {
                                // A line such as "File1=" followed by a URL yields the URL. A line
                                // without "http", such as a title line, yields an empty string and
                                // is skipped, so urlList holds only stream addresses, in file
                                // order.
                                url = parseLine(line);
                                if (url != null && !url.equals("")) {
                                    urlList.add(url);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("Call_API_get_station_url Exception while :", url + " " + e);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // When the response holds no URL, musicUrlPath keeps its previous value.
                    streamingUrlList = urlList;
                    try {
                        if (streamingUrlList.size() > 0) {
                            Log.e("streamingUrlList", "" + streamingUrlList);
                            musicUrlPath = streamingUrlList.get(0);
                            Log.e("Call_API_get_station_url musicUrlPath", "" + musicUrlPath);
                            MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putString("station_url_recording", musicUrlPath);
                        }
                    } catch (Exception e) {
                        Log.e("Call_API_get_station_url streamingUrlList streamingUrlList", "");
                    }
                    if (!is_finish) {
                        start_streamingUrl();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("Call_API_get_station_url ", "error => " + error.toString());
                    // The play button comes back from behind the spinner, as start_streamingUrl
                    // brings it back after a response.
                    img_start.setVisibility(View.VISIBLE);
                    progressbar_load_station.setVisibility(View.GONE);
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    return headers;
                }
            };
            // Caching is off, so each station change fetches a fresh playlist.
            playlist_request.setShouldCache(false);
            AppApplication.Companion.getInstance().addToRequestQueue(playlist_request);
        } catch (Exception e) {
            Log.e("Call_API_get_station_url addToRequestQueue", "" + e);
        }
    }

    /**
     * playOrPause toggles, so a stream already playing is stopped before the current musicUrlPath
     * is started. An empty path starts nothing.
     */
    private void start_streamingUrl() {
        try {
            if (radioManager != null) {
                if (!is_finish) {
                    // The stop step is skipped once the screen is finishing. Both callers check
                    // is_finish before calling, so this method only runs while the screen is
                    // active.
                    if (radioManager.isPlaying()) {
                        radioManager.playOrPause(musicUrlPath);
                    }
                }
            }
            if (!TextUtils.isEmpty(musicUrlPath)) {
                Log.e("musicUrlPath playOrPause", "" + musicUrlPath);
                radioManager.playOrPause(musicUrlPath);
            }
        } catch (Exception e) {
            Log.e("start_streamingUrl Exception", "" + e);
        }
        try {
            img_start.setVisibility(View.VISIBLE);
            progressbar_load_station.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e("start_streamingUrl onPreExecute ", "" + e);
        }
        // The pause icon and station_id_current are set even when the path was empty and nothing
        // started; onEvent corrects the icon from the service's real status. The saved id lets
        // onResume recognize this station as already playing.
        img_start.setImageResource(R.drawable.pause_circle_outline_black_24dp);
        MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).putString("station_id_current", str_id);
    }

    /**
     * Returns the line from its first "http" onward, which also covers "https". A line of "
     * File1=" followed by a URL is trimmed and cut to the URL. A line without "http" returns an
     * empty string, and null returns null.
     */
    private String parseLine(String currentLine) {
        if (currentLine == null) {
            return null;
        }
        currentLine = currentLine.trim();
        if (currentLine.indexOf("http") >= 0) {
            currentLine = currentLine.substring(currentLine.indexOf("http"));
        } else {
            currentLine = "";
        }
        return currentLine;
    }

    /**
     * The same control both starts and stops a recording, depending on AppConstants.is_recording.
     * Starting needs a non-null musicUrlPath and clears time_stamp, so the recording thread's
     * error path can tell that the stream never connected. Stopping clears the flag, saves the row
     * and closes the stream.
     */
    private void toggleRecording() {
        if (!AppConstants.is_recording) {
            if (musicUrlPath != null) {
                try {
                    AppConstants.is_recording = true;
                    time_stamp = null;
                    // The recorded URL is the playing stream's, saved under station_url_recording
                    // by the latest playlist response or fixed-URL station. It replaces
                    // musicUrlPath, which playback also uses.
                    musicUrlPath = MySharedPreferences.Companion.getInstance(Live_Radio_Play_Activity.this).getString("station_url_recording");
                    startRecordingThread(musicUrlPath);
                    img_recording.setImageResource(R.drawable.recording_on_black_24dp);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("toggleRecording ", "" + e);
                }
            }
        } else {
            try {
                AppConstants.is_recording = false;
                img_recording.setImageResource(R.drawable.recording_off_black_24dp);
                Log.e("Stop_recording", "Stop_recording");
                Log.e("Stop_recording", my_station_name + time_stamp);
                recording_InsertDAta(my_station_name, String.valueOf(time_stamp));
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("toggleRecording ", "" + e);
            }
        }
    }

    /**
     * Starts a plain thread with no handle kept. A recording ends when its stream closes, its size
     * cap is reached, or the server ends the stream.
     */
    private void startRecordingThread(final String mediaUrl) throws IOException {
        Runnable r = new Runnable() {
            public void run() {
                try {
                    downloadAudioIncrement(mediaUrl);
                    Log.e("Start_recording", "Start_recording");
                } catch (IOException e) {
                    Log.e(getClass().getName(), "Unable to initialize the MediaPlayer for fileUrl=" + mediaUrl, e);
                }
            }
        };

        new Thread(r).start();
    }

    /**
     * Runs on the thread started by startRecordingThread. It opens its own connection to the stream,
     * separate from playback.
     */
    private void downloadAudioIncrement(String mediaUrl) throws IOException {
        try {
            Log.e("downloadAudioIncrement mediaUrl ", "" + mediaUrl);
            URLConnection cn = new URL(mediaUrl).openConnection();
            Log.e("downloadAudioIncrement cn", "" + cn.toString());
            cn.connect();
            inputStream = cn.getInputStream();
            if (inputStream == null) {
                Log.e("downloadAudioIncrement ", " Unable to create InputStream for mediaUrl:" + mediaUrl);
            }
            time_stamp = Calendar.getInstance().getTimeInMillis();
            Log.e("downloadAudioIncrement time_stamp ", "" + time_stamp);
            Log.e("downloadAudioIncrement recording_limit_kb ", "" + recording_limit_kb);

            // The file is named after time_stamp, the same value stored in the recording row,
            // which is how a row points to its file.
            downloadingMediaFile = new File(AppConstants.direct_sd_audios, time_stamp + ".mp3");
            FileOutputStream out = new FileOutputStream(downloadingMediaFile);
            byte buf[] = new byte[16384];
            int totalBytesRead = 0;
            // Copies the stream into the file until the server ends it, a read fails, or
            // recording_limit_kb thousand bytes have been written. With the default of 800 and
            // full 16,384-byte reads, 48 reads give 786,432 bytes (786 KB). The 49th read gives
            // 802,816 bytes (802 KB), which ends the loop.
            do {
                int numread = inputStream.read(buf);

                if (numread <= 0)
                    break;

                out.write(buf, 0, numread);
                totalBytesRead += numread;
                totalKbRead = totalBytesRead / 1000;
                if (totalKbRead >= recording_limit_kb) {
                    break;
                }
                Log.e("downloadAudioIncrement totalKbRead", "" + totalKbRead);
                testMediaBuffer();
            } while (validateNotInterrupted());
            out.close();

            // The flag is still set only when the loop ended on its own, at the size cap or at the
            // end of the stream. In that case this thread closes the stream and saves the row.
            // When the user stopped the recording, toggleRecording has already saved it.
            if (AppConstants.is_recording) {
                inputStream.close();
                record_stop();
            }

            if (validateNotInterrupted()) {
                fireDataFullyLoaded();
            }

        } catch (Exception e) {
            Log.e("downloadAudioIncrement ", " " + e);
            // A recording that never got its stream (no URL, no connection) is cleared without a
            // row; one that broke off while still flagged is saved as the size limit saves it.
            if (AppConstants.is_recording) {
                if (time_stamp == null) {
                    update_img_record();
                } else {
                    record_stop();
                }
            }
        }

    }

    /**
     * Called from the recording thread after each read; posting through handler moves the runnable
     * onto the main thread.
     */
    private void testMediaBuffer() {
        Runnable updater = new Runnable() {
            public void run() {
                int totalKbRead = Live_Radio_Play_Activity.this.totalKbRead;
            }
        };
        handler.post(updater);
    }

    private void fireDataLoadUpdate() {
        Runnable updater = new Runnable() {
            public void run() {

                try {
                    float loadProgress = (float) totalKbRead / mediaLengthInKb;
                    Log.e("loadProgress", "" + loadProgress);
                } catch (Exception e) {
                    Log.e("fireDataLoadUpdate  ", " " + e);
                }

            }
        };
        handler.post(updater);
    }

    private void fireDataFullyLoaded() {
        Runnable updater = new Runnable() {
            public void run() {}
        };
        handler.post(updater);
    }

    /**
     * The copy loop in downloadAudioIncrement continues only while isInterrupted is false.
     */
    private boolean validateNotInterrupted() {
        if (isInterrupted) {
            return false;
        } else { return true; }
    }

    /**
     * May run on the recording thread. The row is inserted there, and update_img_record posts the
     * icon reset and the clearing of the flag to the UI thread, so the flag drops a moment later.
     */
    private void record_stop() {
        try {
            Log.e("record_stop ", time_stamp + " " + my_station_name);
            recording_InsertDAta(my_station_name, String.valueOf(time_stamp));
            update_img_record();
        } catch (Exception e) {
            Log.e("record_stop ", "" + e);
        }
    }

    /**
     * Clears the recording flag and icon together on the UI thread, whichever thread asked.
     */
    private void update_img_record() {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    img_recording.setImageResource(R.drawable.recording_off_black_24dp);
                    AppConstants.is_recording = false;
                } catch (Exception e) {
                    Log.e("update_img_record ", "" + e);
                }
            }
        });
    }

    /**
     * Adds a recording_data row that holds the station name and the time_stamp as text; the same
     * value names the saved .mp3 file.
     */
    private void recording_InsertDAta(String st_name, String time_stamp) {
        ContentValues cValues = new ContentValues();

        try {
            cValues.put("record_st_name", st_name);
            cValues.put("time_stamp", time_stamp);
            AppConstants.dbAdapter.insertTableData("recording_data", cValues);
        } catch (Exception e) {
            Log.e("Exception", "" + e);
        }
    }

    @Override
    public void onBackPressed() {
        // stop_radio_manager runs after super, so playback and the service stop on every back
        // exit.
        super.onBackPressed();
        stop_radio_manager();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Toggles off any playing stream and unregisters from EventBus before stop_radio_manager
        // stops the service, each inside its own guard so one failure does not skip the others.
        super.onDestroy();
        try {
            if (radioManager != null) {
                if (radioManager.isPlaying()) {
                    radioManager.playOrPause(musicUrlPath);
                }
            }
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            Log.e("onDestroy radioManager ", "" + e);
        }
        stop_radio_manager();
    }

    /**
     * Marks the screen as finishing, so playback starts that are still pending are skipped. A
     * playing stream is toggled off and the service stopped. When nothing is playing, the service
     * is stopped and radioManager is dropped. It can run several times on one exit, from the back
     * control, onBackPressed and onDestroy, and its try block absorbs repeat calls.
     */
    private void stop_radio_manager() {
        try {
            is_finish = true;
            Log.e("onDestroy  is_finish ", " " + is_finish);
            if (radioManager != null) {
                if (radioManager.isPlaying()) {
                    radioManager.playOrPause(musicUrlPath);
                    RadioManager.getService().stop();
                } else {
                    RadioManager.getService().stop();
                    radioManager = null;
                }
            }
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            Log.e("onDestroy radioManager ", "" + e);
        }
    }
}
