/*
 * A Fragment that sets up a radio alarm: the user picks a station, a time and weekdays, and the
 * choices are kept in MySharedPreferences and scheduled with AlarmManager as a broadcast to
 * AlarmReceiver. onCreate reads the station arguments. onCreateView wires every click to onClick
 * and restores the saved day mask, the on/off state and the station name. The switch calls
 * setAlarm or dismiss_alarm, the time picker may reschedule, and each weekday toggle calls forday
 * or dismiss_alarm. All of these share cal, days and one PendingIntent, which setAlarm must create
 * before forday or dismiss_alarm can act.
 */
package com.rendalor.fitness.workout.Activities.liveradio;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.rendalor.fitness.workout.recivers.AlarmReceiver;
import com.rendalor.fitness.workout.utils.AppConstants;

import java.util.Calendar;

public class Stations_Alarm_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach by a cast. onCreateView uses it for the header title, so the host must be a
     * Radio_Station_List_Activity.
     */
    private Radio_Station_List_Activity radio_station_list_activity;
    private Bundle bundle_data;

    private LinearLayout ll_fv_layout, days_group;
    private AppCompatImageView img_cancel_st, img_on_off;
    private AppCompatTextView txt_select_station, txt_select_time, txt_sun, txt_mon, txt_tue, txt_wed, txt_thu, txt_fri, txt_sat;
    private AlarmManager alarmManager;
    /**
     * Holds the date and time shown on screen. The time picker writes hour and minute into it, and
     * setAlarm and forday also change it, so its date can move to another weekday.
     */
    private Calendar cal;

    /**
     * Filled from the arguments or from a station-pick result and sent as extras by setAlarm.
     * display_station_name replaces my_station_name with the saved preference value.
     */
    private String my_station_url, my_station_name, my_station_logo, my_station_id;
    private String timeValue;
    /**
     * Seven-character mask, Sunday first, '1' for a selected day, in the same order as days.
     */
    private String strDays = "0000000";

    private boolean is_check_day = false;
    private boolean is_sun = false;
    private boolean is_mon = false;
    private boolean is_tue = false;
    private boolean is_wed = false;
    private boolean is_thu = false;
    private boolean is_fri = false;
    private boolean is_sat = false;

    /**
     * Mirrors the "set_alarm_on" preference. display_station_name loads it, and it decides whether
     * forday and the time picker schedule anything.
     */
    private boolean is_set_alarm = false;
    /**
     * Null until setAlarm runs in this fragment instance; forday and dismiss_alarm do nothing
     * while it is null.
     */
    private PendingIntent pendingIntent;

    /**
     * Starting values for the time picker, read from cal each time it opens.
     */
    private int hour;
    private int minute;
    /**
     * Time used to schedule. display_data and the time picker set it, and turning the alarm off or
     * clearing the station resets it to 0.
     */
    private int set_hour;
    private int set_minute;

    /**
     * Index 0 is Sunday through index 6 Saturday, matching both the weekday views and strDays.
     */
    private boolean[] days = new boolean[]{false, false, false, false, false, false, false};

    public Stations_Alarm_Fragment() {
        this.cal = Calendar.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Taken from the host activity, so this needs the fragment to be attached, which it is by
        // the time onCreate runs.
        alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        cal = Calendar.getInstance();
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);

        bundle_data = getArguments();
        if (bundle_data != null) {
            my_station_url = bundle_data.getString("station_url");
            my_station_name = bundle_data.getString("station_name");
            my_station_logo = bundle_data.getString("station_logo");
            my_station_id = bundle_data.getString("station_id");

            Log.e("my_station_url_is_Alarm", "" + my_station_url);
            Log.e("my_station_url_is_Alarm", "" + my_station_name);
            Log.e("my_station_url_is_Alarm", "" + my_station_logo);
            Log.e("my_station_url_is_Alarm", "" + my_station_id);

            // The URL is stored because setAlarm reads it back from "station_url_alr" rather than
            // from the field.
            MySharedPreferences.Companion.getInstance(getActivity()).putString(
                    "station_url_alr", my_station_url);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_alarm, container, false);

        init_view(view);
        set_On_Click();

        // Relies on onAttach having already stored the host activity.
        radio_station_list_activity.set_header_title(getString(R.string.title_drawer_Alarm));

        display_data();

        return view;
    }

    /**
     * Restores the screen. set_hour and set_minute start as the current time, so switching on
     * without picking a time targets this minute, which setAlarm then pushes to the next day.
     */
    private void display_data() {

        set_hour = cal.get(Calendar.HOUR_OF_DAY);
        set_minute = cal.get(Calendar.MINUTE);
        Log.e("selectedHour", "" + set_hour);
        Log.e("selectedMinute", "" + set_minute);

        timeValue = AppConstants.updateTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

        txt_select_time.setText(AppConstants.getCurrentTimeFormat(getActivity(), timeValue));

        // A null result means no mask was ever saved, so every day starts unselected.
        strDays = MySharedPreferences.Companion.getInstance(getActivity()).getString(
                "days_array");
        if (strDays == null) {
            strDays = "0000000";
        }

        // The mask must be parsed into days before setWeekDaysValues paints the backgrounds from
        // it.
        setRepeatWeekDays(strDays);
        setWeekDaysValues();
        display_station_name();
    }

    private void display_station_name() {
        // Loads the on/off state and the saved station name from preferences. An empty or null
        // name gets a gray background. Otherwise the name is shown with the cancel icon.
        is_set_alarm = MySharedPreferences.Companion.getInstance(getActivity()).getBoolean(
                "set_alarm_on");
        if (is_set_alarm) {
            img_on_off.setImageResource(R.mipmap.on);
        } else {
            img_on_off.setImageResource(R.mipmap.off);
        }

        my_station_name = MySharedPreferences.Companion.getInstance(getActivity()).getString(
                "station_name_set_alarm");

        if (TextUtils.isEmpty(my_station_name)) {
            txt_select_station.setBackgroundResource(R.drawable.textview_gray);
        } else {
            ll_fv_layout.setBackgroundResource(R.drawable.shape_textview);
            txt_select_station.setText(my_station_name);
            img_cancel_st.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is any other activity type.
        radio_station_list_activity = (Radio_Station_List_Activity) activity;
    }

    public void init_view(View view) {
        ll_fv_layout = view.findViewById(R.id.ll_fv_layout);
        days_group = view.findViewById(R.id.days_group);
        img_cancel_st = view.findViewById(R.id.img_cancel_st);
        img_on_off = view.findViewById(R.id.img_on_off);

        txt_select_station = view.findViewById(R.id.txt_select_station);
        txt_select_time = view.findViewById(R.id.txt_select_time);
        txt_sun = view.findViewById(R.id.txt_sun);
        txt_mon = view.findViewById(R.id.txt_mon);
        txt_tue = view.findViewById(R.id.txt_tue);
        txt_wed = view.findViewById(R.id.txt_wed);
        txt_thu = view.findViewById(R.id.txt_thu);
        txt_fri = view.findViewById(R.id.txt_fri);
        txt_sat = view.findViewById(R.id.txt_sat);
    }

    /**
     * Every clickable view goes to the one onClick below, which branches on the view id.
     */
    public void set_On_Click() {
        txt_select_time.setOnClickListener(this);
        txt_select_station.setOnClickListener(this);
        img_on_off.setOnClickListener(this);
        img_cancel_st.setOnClickListener(this);

        txt_sun.setOnClickListener(this);
        txt_mon.setOnClickListener(this);
        txt_tue.setOnClickListener(this);
        txt_wed.setOnClickListener(this);
        txt_thu.setOnClickListener(this);
        txt_fri.setOnClickListener(this);
        txt_sat.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // The request code the station list is opened with from onClick.
            if (requestCode == Radio_Station_List_Activity.REQUEST_PICK_STATION) {
                bundle_data = data.getExtras();
                if (bundle_data != null) {
                    my_station_url = bundle_data.getString("station_url");

                    my_station_name = bundle_data.getString("station_name");
                    my_station_logo = bundle_data.getString("station_logo");
                    my_station_id = bundle_data.getString("station_id");

                    Log.e("my_station_url_is_Alarm", "" + my_station_url);
                    Log.e("my_station_url_is_Alarm", "" + my_station_name);
                    Log.e("my_station_url_is_Alarm", "" + my_station_logo);
                    Log.e("my_station_url_is_Alarm", "" + my_station_id);

                    MySharedPreferences.Companion.getInstance(getActivity()).putString(
                            "station_url_alr", my_station_url);
                    // The name shown comes from the "station_name_set_alarm" preference, not from
                    // the extras just read.
                    display_station_name();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_select_station) {
            // Opens the station list in alarm mode showing favourites. Its result comes back
            // through onActivityResult with the same request code.
            Bundle bundle = new Bundle();
            bundle.putInt("Argument_OPTION", AppConstants.Nav_Stations_Fav_List);
            bundle.putString("Argument_TITLE", getString(R.string.title_drawer_Favorites));
            bundle.putBoolean("Argument_IsAlarm", true);

            Intent intent = new Intent(getActivity(), Radio_Station_List_Activity.class);
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, Radio_Station_List_Activity.REQUEST_PICK_STATION);
        } else if (view.getId() == R.id.img_on_off) {
            // AppConstants.is_cross is set true when the station is cleared. While it is true, a
            // tap only makes the switch unclickable and leaves the alarm state unchanged.
            if (AppConstants.is_cross) {
                img_on_off.setClickable(false);
            } else {
                img_on_off.setClickable(true);

                // Switching on saves the flag and schedules a one-shot alarm. For example, opened
                // at 07:30:20 with no time picked, it fires at 07:30:00 the next day.
                if (!is_set_alarm) {
                    is_set_alarm = true;
                    img_on_off.setImageResource(R.mipmap.on);
                    MySharedPreferences.Companion.getInstance(getActivity()).putBoolean(
                            "set_alarm_on", true);
                    // This uses the time on screen, which cal holds. The off branch below zeroes
                    // set_hour and set_minute, so they are taken from cal again here.
                    set_hour = cal.get(Calendar.HOUR_OF_DAY);
                    set_minute = cal.get(Calendar.MINUTE);
                    setAlarm(set_hour, set_minute, true);
                } else {
                    // Switching off saves the flag and cancels the shared PendingIntent, which
                    // stops any one-shot or weekly schedule.
                    MySharedPreferences.Companion.getInstance(getActivity()).putBoolean(
                            "set_alarm_on", false);
                    is_set_alarm = false;
                    img_on_off.setImageResource(R.mipmap.off);
                    dismiss_alarm();
                    set_hour = 0;
                    set_minute = 0;
                }
            }
        } else if (view.getId() == R.id.txt_select_time) {
            openTimePickerDialog();
        } else if (view.getId() == R.id.txt_sun) {
            days[0] = !days[0];
            if (days[0]) {
                txt_sun.setBackgroundResource(R.drawable.shape_textview_selected);
                forday(Calendar.SUNDAY);
            } else {
                txt_sun.setBackgroundResource(R.drawable.shape_textview);
                dismiss_alarm();
            }
            // Repaints all seven day views from days and then saves the mask, so the screen and
            // preferences agree after every toggle.
            setWeekDaysValues();

            // For example, Sunday and Wednesday selected give "1001000", saved under "days_array".
            strDays = setDaysString();
            day_store(strDays);
        } else if (view.getId() == R.id.txt_mon) {
            days[1] = !days[1];
            if (days[1]) {
                txt_mon.setBackgroundResource(R.drawable.shape_textview_selected);
                forday(Calendar.MONDAY);
            } else {
                txt_mon.setBackgroundResource(R.drawable.shape_textview);
                dismiss_alarm();
            }
            setWeekDaysValues();

            strDays = setDaysString();
            day_store(strDays);
        } else if (view.getId() == R.id.txt_tue) {
            days[2] = !days[2];
            if (days[2]) {
                txt_tue.setBackgroundResource(R.drawable.shape_textview_selected);
                forday(Calendar.TUESDAY);
            } else {
                txt_tue.setBackgroundResource(R.drawable.shape_textview);
                dismiss_alarm();
            }
            setWeekDaysValues();

            strDays = setDaysString();
            day_store(strDays);
        } else if (view.getId() == R.id.txt_wed) {
            days[3] = !days[3];
            if (days[3]) {
                txt_wed.setBackgroundResource(R.drawable.shape_textview_selected);
                forday(Calendar.WEDNESDAY);
            } else {
                txt_wed.setBackgroundResource(R.drawable.shape_textview);
                dismiss_alarm();
            }
            setWeekDaysValues();

            strDays = setDaysString();
            day_store(strDays);
        } else if (view.getId() == R.id.txt_thu) {
            days[4] = !days[4];
            if (days[4]) {
                txt_thu.setBackgroundResource(R.drawable.shape_textview_selected);
                forday(Calendar.THURSDAY);
            } else {
                txt_thu.setBackgroundResource(R.drawable.shape_textview);
                dismiss_alarm();
            }
            setWeekDaysValues();

            strDays = setDaysString();
            day_store(strDays);
        } else if (view.getId() == R.id.txt_fri) {
            days[5] = !days[5];
            if (days[5]) {
                txt_fri.setBackgroundResource(R.drawable.shape_textview_selected);
                forday(Calendar.FRIDAY);
            } else {
                txt_fri.setBackgroundResource(R.drawable.shape_textview);
                dismiss_alarm();
            }
            setWeekDaysValues();

            strDays = setDaysString();
            day_store(strDays);
        } else if (view.getId() == R.id.txt_sat) {
            days[6] = !days[6];
            if (days[6]) {
                txt_sat.setBackgroundResource(R.drawable.shape_textview_selected);
                forday(Calendar.SATURDAY);
            } else {
                txt_sat.setBackgroundResource(R.drawable.shape_textview);
                dismiss_alarm();
            }
            setWeekDaysValues();

            strDays = setDaysString();
            day_store(strDays);
        } else if (view.getId() == R.id.img_cancel_st) {
            // Clearing the station resets the row, nulls the three station preferences and cancels
            // any alarm. It also switches the alarm off and sets is_cross, so the switch's next
            // tap makes it unclickable.
            ll_fv_layout.setBackgroundResource(R.drawable.textview_gray);
            txt_select_station.setText(getResources().getString(R.string.fv_title));
            img_cancel_st.setVisibility(View.GONE);
            MySharedPreferences.Companion.getInstance(getActivity()).putString(
                    "station_name_set_alarm", null);
            MySharedPreferences.Companion.getInstance(getActivity()).putString(
                    "station_name_alr", null);
            MySharedPreferences.Companion.getInstance(getActivity()).putString(
                    "station_url_alr", null);
            dismiss_alarm();

            set_hour = 0;
            set_minute = 0;
            AppConstants.is_cross = true;
            MySharedPreferences.Companion.getInstance(getActivity()).putBoolean(
                    "set_alarm_on", false);
            is_set_alarm = false;
            img_on_off.setImageResource(R.mipmap.off);
        }
    }

    /**
     * Paints each weekday view as selected or not, from days alone.
     */
    private void setWeekDaysValues() {
        if (days[0]) {
            txt_sun.setBackgroundResource(R.drawable.shape_textview_selected);
        } else {
            txt_sun.setBackgroundResource(R.drawable.shape_textview);
        }
        if (days[1]) {
            txt_mon.setBackgroundResource(R.drawable.shape_textview_selected);
        } else {
            txt_mon.setBackgroundResource(R.drawable.shape_textview);
        }
        if (days[2]) {
            txt_tue.setBackgroundResource(R.drawable.shape_textview_selected);
        } else {
            txt_tue.setBackgroundResource(R.drawable.shape_textview);
        }
        if (days[3]) {
            txt_wed.setBackgroundResource(R.drawable.shape_textview_selected);
        } else {
            txt_wed.setBackgroundResource(R.drawable.shape_textview);
        }
        if (days[4]) {
            txt_thu.setBackgroundResource(R.drawable.shape_textview_selected);
        } else {
            txt_thu.setBackgroundResource(R.drawable.shape_textview);
        }
        if (days[5]) {
            txt_fri.setBackgroundResource(R.drawable.shape_textview_selected);
        } else {
            txt_fri.setBackgroundResource(R.drawable.shape_textview);
        }
        if (days[6]) {
            txt_sat.setBackgroundResource(R.drawable.shape_textview_selected);
        } else {
            txt_sat.setBackgroundResource(R.drawable.shape_textview);
        }
    }

    public void openTimePickerDialog() {
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);

        // 24-hour mode is used only when the "timeFormat" preference is "2". Calling equals on the
        // literal also gives false for null.
        boolean is24hrMode = "2".equals(MySharedPreferences.Companion.getInstance(getActivity()).getString("timeFormat"));

        TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Taken when the user confirms, so the check below is against the moment of
                // selection.
                Calendar calnow = Calendar.getInstance();

                // Only hour and minute change, so cal keeps whatever date, second and millisecond
                // it already held, including a weekday moved by forday.
                cal.set(Calendar.HOUR_OF_DAY, selectedHour);
                cal.set(Calendar.MINUTE, selectedMinute);
                set_hour = selectedHour;
                set_minute = selectedMinute;
                Log.e("selectedHour", "" + selectedHour);
                Log.e("selectedMinute", "" + selectedMinute);

                timeValue = AppConstants.updateTime(selectedHour, selectedMinute);

                txt_select_time.setText(AppConstants.getCurrentTimeFormat(getActivity(), timeValue));
                Log.e("txt_select_time", "" + AppConstants.getCurrentTimeFormat(getActivity(), timeValue));

                // For example, at 08:15 choosing 08:10 on today's date shows the toast and
                // schedules nothing. The label, cal and set_hour still hold 08:10.
                if (cal.compareTo(calnow) <= 0) {
                    // The chosen time has already passed today
                    Toast.makeText(getActivity(), getString(R.string.invalid_date_time), Toast.LENGTH_LONG).show();
                } else {
                    // When the switch is off, the chosen time is only stored and is used once the
                    // switch is turned on.
                    if (is_set_alarm) {
                        setAlarm(set_hour, set_minute, true);
                    }
                }
            }
        }, hour, minute, is24hrMode);

        mTimePicker.setTitle(getString(R.string.select_time));
        mTimePicker.show();
    }

    /**
     * The parameters shadow the set_hour and set_minute fields. When enabled is false, nothing
     * happens. Only hour and minute are written into cal, so the alarm goes off on whatever date
     * cal already holds, at the start of that minute, or a day later when that time has passed.
     */
    private void setAlarm(int set_hour, int set_minute, boolean enabled) {
        if (enabled) {
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            cal.set(Calendar.HOUR_OF_DAY, set_hour);
            cal.set(Calendar.MINUTE, set_minute);
            long at = cal.getTimeInMillis();
            // For example, with cal at 07:30:00 and now at 07:30:20, at grows by 86,400,000 ms to
            // 07:30:00 the next day.
            if (at <= System.currentTimeMillis()) {
                at += AlarmManager.INTERVAL_DAY;
            }

            // Written by onCreate and onActivityResult, and nulled when the station is cleared, in
            // which case the extra carries null.
            my_station_url = MySharedPreferences.Companion.getInstance(getActivity()).getString(
                    "station_url_alr");

            Intent myIntent = new Intent(getActivity(), AlarmReceiver.class);
            myIntent.putExtra("station_url", my_station_url);
            myIntent.putExtra("station_name", my_station_name);
            myIntent.putExtra("station_logo", my_station_logo);
            myIntent.putExtra("station_id", my_station_id);

            // Request code 1002 with an AlarmReceiver intent identifies this alarm. Later calls,
            // including those in forday and dismiss_alarm, match the same PendingIntent, and
            // FLAG_UPDATE_CURRENT gives it this call's station extras. AlarmManager then replaces
            // or cancels the existing alarm instead of adding another.
            pendingIntent = PendingIntent.getBroadcast(
                    getActivity(), 1002, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (pendingIntent != null) {
                // A one-shot alarm that replaces any earlier schedule, weekly ones included, on
                // this PendingIntent.
                alarmManager.set(AlarmManager.RTC_WAKEUP, at, pendingIntent);
            }
        }
    }

    /**
     * This only acts while the alarm is switched on, once setAlarm has created pendingIntent in
     * this fragment instance. Setting DAY_OF_WEEK moves cal to that weekday in its current week,
     * and the alarm starts there, or a week later when that time has passed. It then repeats
     * every 7 days, which is 7 × 86,400,000 = 604,800,000 ms, on the shared PendingIntent, so it
     * replaces the one-shot alarm.
     */
    public void forday(int mDay) {
        if (pendingIntent != null && is_set_alarm) {
            // The week bounds follow the Calendar's first day of the week. For example, with cal
            // on a Wednesday and mDay MONDAY, cal moves back two days, that time has passed, and
            // it is pushed a week ahead.
            cal.set(Calendar.DAY_OF_WEEK, mDay);
            cal.set(Calendar.HOUR_OF_DAY, set_hour);
            cal.set(Calendar.MINUTE, set_minute);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            long at = cal.getTimeInMillis();
            if (at <= System.currentTimeMillis()) {
                at += AlarmManager.INTERVAL_DAY * 7;
            }

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    at, AlarmManager.INTERVAL_DAY * 7, pendingIntent);
        }
    }

    // Each character marks one weekday ('1' = selected), Sunday first
    private void setRepeatWeekDays(String strRepeatWeekDays) {
        // Expects at most seven digit characters. A longer string throws
        // ArrayIndexOutOfBoundsException, a non-digit throws NumberFormatException, and a shorter
        // one leaves the remaining days unchanged.
        char[] chars = strRepeatWeekDays.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            // Only '1' selects a day; '0' or any other digit clears it.
            days[index] = (Integer.parseInt("" + chars[index])) == 1;
        }
    }

    /**
     * Builds the inverse of setRepeatWeekDays from days, always exactly seven characters.
     */
    private String setDaysString() {
        char[] arr = new char[7];
        String str = "";
        for (int index = 0; index < arr.length; index++) {
            arr[index] = days[index] ? '1' : '0';
            str += arr[index];
        }
        Log.e("StrDays ON Save: ", "" + str);

        return str;
    }

    private void day_store(String strDays) {
        // Stored under the key display_data reads back when the fragment is next created.
        MySharedPreferences.Companion.getInstance(getActivity()).putString(
                "days_array", strDays);
    }

    private void dismiss_alarm() {
        // Cancels whatever schedule the shared PendingIntent carries. This does nothing if
        // setAlarm has not yet run in this fragment instance, even when the saved switch state is
        // on.
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
