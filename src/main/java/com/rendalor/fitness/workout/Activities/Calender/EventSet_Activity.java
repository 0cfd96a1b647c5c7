/*
 * Lets the user create or edit a calendar workout event, schedules its reminder alarm and saves it
 * to Realm and, when online, to Firestore. onCreate wires the views, fills the title suggestions
 * and the repeat spinner, and then loads a stored event when the intent carries an id, which puts
 * the screen into edit mode. Picked dates and times go into the mYear to mMinute fields, and the
 * weekday toggles go into days[]. The OK button builds a fresh Event from these fields, derives
 * the trigger Calendar and checks that it is in the future. It then cancels the old alarm when
 * editing, schedules a one-shot or repeating alarm for AlarmReceiver and stores the event. Storing
 * the event reopens Calender_Activity.
 */
package com.rendalor.fitness.workout.Activities.Calender;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.Model.Event;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.databinding.ActivityEventSetBinding;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.rendalor.fitness.workout.recivers.AlarmReceiver;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EventSet_Activity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * View binding inflated in onCreate; every view access goes through it, so nothing may touch
     * views before onCreate sets it.
     */
    private ActivityEventSetBinding binding;
    private ArrayAdapter<String> adapter;
    /**
     * Trigger time assembled in Ok_Button; nextSelectedWeekday reads and moves this same field, so
     * Ok_Button must fill it before calling that method.
     */
    private Calendar cal;

    /**
     * Stored event being edited, loaded in getFromIntent; it stays null for a new event and is
     * read only on paths reached in edit mode.
     */
    private Event event;
    /**
     * Picked date and time, with the month zero-based as Calendar uses it; they stay 0 until a
     * picker sets them.
     */
    int mDay, mYear, mMonth, mHour, mMinute;
    /**
     * strDays holds seven '0'/'1' characters, Sunday first, matching days[]; str_Repeat holds the
     * spinner's current text and is compared with "Days of Week" to choose the picker flow and the
     * weekday search.
     */
    private String strDays = "0000000", str_Repeat = "";
    /**
     * Weekday toggles: index 0 is Sunday and index 6 is Saturday.
     */
    private final boolean[] days = {false, false, false, false, false, false, false};
    /**
     * dateChangeFromEdit turns true once the time picker is confirmed in edit mode, which tells
     * Ok_Button to use the picked fields instead of the stored event's date.
     */
    private boolean isFromEdit = false, dateChangeFromEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEventSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters: init prepares preferences and Realm before getFromIntent queries them,
        // and set_selected_list installs the spinner adapter before getFromIntent calls
        // setSelection.
        init();
        setOnClicks();
        set_selected_list();
        getFromIntent();
    }

    private void getFromIntent() {
        Intent intent = getIntent();

        // The presence of this extra alone decides edit mode.
        if (intent.hasExtra(ConstantData.SELECTED_INDEX)) {
            Bundle mBundle = intent.getExtras();
            int pos = mBundle.getInt(ConstantData.SELECTED_INDEX);

            // Takes the first event whose ID equals the passed index, so a matching event must
            // exist; get(0) on an empty result throws.
            ConstantData.realm.executeTransaction(realm -> {
                event = realm.where(Event.class)
                        .equalTo(ConstantData.ID, pos)
                        .findAll()
                        .get(0);
            });

            binding.autoCompleteTextView.setText("" + event.getTitle());
            binding.edtDecriptionEvent.setText("" + event.getDescription());
            // The month is shown plus one because it is stored zero-based, so a stored 2 shows as
            // 3; the minute is not padded, so 5 shows as ":5".
            binding.txtWhen.setText(event.getDay() + "-" +
                    (event.getMonth() + 1) + "-" + event.getYear() +
                    " " + event.getHour() + ":" + event.getMinute());
            // Selecting a spinner position also fires onItemSelected, which sets str_Repeat from
            // the restored position.
            setSpinnerPosition(event.getRepeat());
            isFromEdit = true;
        } else {
            isFromEdit = false;
        }
    }

    private void init() {
        ConstantData.prefMemory(this);
        ConstantData.prefrens_Realm();
    }

    private void setOnClicks() {
        binding.imgSun.setOnClickListener(this);
        binding.imgMon.setOnClickListener(this);
        binding.imgTue.setOnClickListener(this);
        binding.imgWed.setOnClickListener(this);
        binding.imgThu.setOnClickListener(this);
        binding.imgFri.setOnClickListener(this);
        binding.imgSat.setOnClickListener(this);
        binding.llWhen.setOnClickListener(this);
        binding.llRepeat.setOnClickListener(this);
        binding.declineButton.setOnClickListener(this);
        binding.okButton.setOnClickListener(this);
    }

    public void set_selected_list() {

        // The stored language index picks the suggestion list (0, 1 or 2); any other value leaves
        // adapter null, and the title field gets no suggestions.
        int sel_lan_pos = MySharedPreferences.Companion.getInstance(this).getInt("keu_laguege");

        if (sel_lan_pos == 0) {
            adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, ConstantData.posses_Image_Name);
        } else if (sel_lan_pos == 1) {
            adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, ConstantData.posses_Image_Name_hin);
        } else if (sel_lan_pos == 2) {
            adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, ConstantData.posses_Image_Name_guj);
        }

        // Suggestions appear after the first typed character.
        binding.autoCompleteTextView.setThreshold(1);
        binding.autoCompleteTextView.setAdapter(adapter);

        String[] items = ConstantData.repeat_Workout;
        ArrayAdapter<String> adapter_repeat = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, items);
        adapter_repeat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spRepeat.setAdapter(adapter_repeat);

        // The weekday row starts hidden and is shown only when the spinner reaches position 5.
        binding.linearWeekdays.setVisibility(View.GONE);
        binding.spRepeat.setOnItemSelectedListener(this);

    }

    /**
     * Stores the text for the chosen position; only position 5 shows the weekday row and repaints
     * its icons from days[], so that toggles restored in edit mode are visible.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        str_Repeat = ConstantData.repeat_Workout[position];

        switch (position) {
            case 0:
                binding.linearWeekdays.setVisibility(View.GONE);
                break;
            case 1:
                binding.linearWeekdays.setVisibility(View.GONE);
                break;
            case 2:
                binding.linearWeekdays.setVisibility(View.GONE);
                break;
            case 3:
                binding.linearWeekdays.setVisibility(View.GONE);
                break;
            case 4:
            default:
                binding.linearWeekdays.setVisibility(View.GONE);
                break;
            case 5:
                binding.linearWeekdays.setVisibility(View.VISIBLE);
                setWeekDaysValues();
                break;
        }
        ConstantData.hideKeyboardFrom(getApplicationContext(), view);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Routes each click by view id. Each weekday icon flips its slot in days[] and swaps between
     * its selected and plain drawable.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.imgSun) {
            days[0] = !days[0];
            if (days[0]) {
                binding.imgSun.setImageResource(R.drawable.img_sun_selected);
            } else {
                binding.imgSun.setImageResource(R.drawable.img_sun);
            }
        } else if (view.getId() == R.id.imgMon) {
            days[1] = !days[1];
            if (days[1]) {
                binding.imgMon.setImageResource(R.drawable.img_mon_selected);
            } else {
                binding.imgMon.setImageResource(R.drawable.img_mon);
            }
        } else if (view.getId() == R.id.imgTue) {
            days[2] = !days[2];
            if (days[2]) {
                binding.imgTue.setImageResource(R.drawable.img_tue_selected);
            } else {
                binding.imgTue.setImageResource(R.drawable.img_tue);
            }
        } else if (view.getId() == R.id.imgWed) {
            days[3] = !days[3];
            if (days[3]) {
                binding.imgWed.setImageResource(R.drawable.img_wed_selected);
            } else {
                binding.imgWed.setImageResource(R.drawable.img_wed);
            }
        } else if (view.getId() == R.id.imgThu) {
            days[4] = !days[4];
            if (days[4]) {
                binding.imgThu.setImageResource(R.drawable.img_thu_selected);
            } else {
                binding.imgThu.setImageResource(R.drawable.img_thu);
            }
        } else if (view.getId() == R.id.imgFri) {
            days[5] = !days[5];
            if (days[5]) {
                binding.imgFri.setImageResource(R.drawable.img_fri_selected);
            } else {
                binding.imgFri.setImageResource(R.drawable.img_fri);
            }
        } else if (view.getId() == R.id.imgSat) {
            days[6] = !days[6];
            if (days[6]) {
                binding.imgSat.setImageResource(R.drawable.img_sat_selected);
            } else {
                binding.imgSat.setImageResource(R.drawable.img_sat);
            }
        } else if (view.getId() == R.id.ll_repeat) {
            ConstantData.hideKeyboardFrom(getApplicationContext(), view);
            binding.spRepeat.performClick();
        } else if (view.getId() == R.id.decline_Button) {
            ConstantData.hideKeyboardFrom(getApplicationContext(), view);
            finish();
        } else if (view.getId() == R.id.ok_Button) {
            Ok_Button(view);
        } else if (view.getId() == R.id.ll_when) {
            ConstantData.hideKeyboardFrom(getApplicationContext(), view);
            // Days of Week asks only for a time because the date is derived from the chosen
            // weekdays at save time; the other modes pick a date first and then a time.
            if (str_Repeat.equalsIgnoreCase("Days of Week")) {
                setTime(binding.txtWhen);
            } else {
                setDateAndTime(binding.txtWhen);
            }
        }
    }

    /**
     * Builds a new Event on each save. cal starts at the current moment, and its date and clock
     * fields are overwritten below, but its seconds and milliseconds stay those of now until
     * setAlarm or setRepeatAlarm zero them.
     */
    public void Ok_Button(View view) {
        cal = Calendar.getInstance();
        ConstantData.hideKeyboardFrom(getApplicationContext(), view);
        Log.e("Calendar : ", "" + Calendar.getInstance().getTimeInMillis() / 1000);
        Log.e("int Calendar : ", "" + (int) (Calendar.getInstance().getTimeInMillis() / 1000));
        Event mEvent = new Event();
        // A new event's id is the current epoch second cast to int. This id is also the
        // PendingIntent request code, which is how cancelAlarm later finds the alarm. Editing
        // keeps the old id, document id and user id, so the same Realm row and Firestore document
        // are replaced.
        if (isFromEdit) {
            mEvent.setId(event.getId());
            mEvent.setDocument_id(event.getDocument_id());
            mEvent.setUser_id(event.getUser_id());
        } else {
            mEvent.setId((int) (Calendar.getInstance().getTimeInMillis() / 1000));
        }
        mEvent.setTitle(binding.autoCompleteTextView.getText().toString());
        mEvent.setDescription(binding.edtDecriptionEvent.getText().toString());
        mEvent.setYear(mYear);
        mEvent.setMonth(mMonth);
        mEvent.setDay(mDay);
        mEvent.setHour(mHour);
        mEvent.setMinute(mMinute);
        mEvent.setRepeat(str_Repeat);

        // In edit mode without a new pick, the stored date and time replace the fields, which may
        // still be 0 from startup.
        if (isFromEdit) {
            if (dateChangeFromEdit) {
                mEvent.setYear(mYear);
                mEvent.setMonth(mMonth);
                mEvent.setDay(mDay);
                mEvent.setHour(mHour);
                mEvent.setMinute(mMinute);
            } else {
                mEvent.setYear(event.getYear());
                mEvent.setMonth(event.getMonth());
                mEvent.setDay(event.getDay());
                mEvent.setHour(event.getHour());
                mEvent.setMinute(event.getMinute());
            }
        }

        // Copies the chosen date and time into cal; out-of-range values are normalised by the
        // lenient Calendar rather than rejected.
        cal.set(Calendar.DATE, mEvent.getDay());
        cal.set(Calendar.MONTH, mEvent.getMonth());
        cal.set(Calendar.YEAR, mEvent.getYear());
        cal.set(Calendar.HOUR_OF_DAY, mEvent.getHour());
        cal.set(Calendar.MINUTE, mEvent.getMinute());

        // Reset on each save, so that events other than Days of Week store all zeros.
        strDays = "0000000";
        // Example: if cal falls on a Wednesday (index 3) and only Friday (index 5) is toggled,
        // nextSelectedWeekday moves it two days forward while keeping the hour and minute. The
        // event's date fields are then rewritten from the moved cal.
        if (str_Repeat.equalsIgnoreCase("Days of Week")) {
            strDays = buildDaysString();
            cal = nextSelectedWeekday();
            mYear = cal.get(Calendar.YEAR);
            mMonth = cal.get(Calendar.MONTH);
            mDay = cal.get(Calendar.DAY_OF_MONTH);

            mEvent.setYear(mYear);
            mEvent.setMonth(mMonth);
            mEvent.setDay(mDay);
        }

        // Date and display strings come from the final cal, after any weekday shift, so they match
        // the alarm time.
        mEvent.setDate(cal.getTime());
        mEvent.setDaysOfWeek(strDays);
        mEvent.setDisplaydate(ConstantData.dateFormat.format(cal.getTime()));
        mEvent.setDisplaymonth(ConstantData.dateFormat_momth.format(cal.getTime()));

        Date date = new Date(System.currentTimeMillis());
        // A result of zero or less means that the trigger is not strictly after now; an exactly
        // equal time is also rejected.
        int comparedToNow = cal.getTime().compareTo(date);

        // Validation runs after the event is built, and the title is checked before the time; on
        // either failure nothing is scheduled or stored and the screen stays open.
        if (TextUtils.isEmpty(binding.autoCompleteTextView.getText().toString())) {
            Toast.makeText(EventSet_Activity.this, getString(R.string.please_set_title), Toast.LENGTH_SHORT).show();
        } else if (comparedToNow <= 0) {
            Toast.makeText(view.getContext(), getString(R.string.please_set_date_time_after_current_datetime), Toast.LENGTH_SHORT).show();
        } else {

            // These extras travel in the alarm Intent to AlarmReceiver; DATE goes as the
            // Date.toString text.
            Bundle mBundle = new Bundle();
            mBundle.putString(ConstantData.TITLE, mEvent.getTitle());
            mBundle.putString(ConstantData.DESCRIPTION, mEvent.getDescription());
            mBundle.putString(ConstantData.DATE, mEvent.getDate().toString());
            mBundle.putInt(ConstantData.HOUR, mEvent.getHour());
            mBundle.putInt(ConstantData.MINUTE, mEvent.getMinute());
            mBundle.putInt(ConstantData.YEAR, mEvent.getYear());
            mBundle.putInt(ConstantData.MONTH, mEvent.getMonth());
            mBundle.putInt(ConstantData.DAY, mEvent.getDay());
            mBundle.putInt(ConstantData.ID, mEvent.getId());
            mBundle.putString(ConstantData.SELECTED_TYPE, mEvent.getRepeat());

            if (isFromEdit) {
                // Cancels the previous alarm using the stored event's id before a new alarm is set
                // under the same id.
                cancelAlarm(event);
            }

            // Never (index 0) and Days of Week (index 5) get a single alarm at cal. For Days of
            // Week, that is the day nextSelectedWeekday landed on. Every other entry repeats.
            if (mEvent.getRepeat().equalsIgnoreCase(ConstantData.repeat_Workout[0]) ||
                    mEvent.getRepeat().equalsIgnoreCase(ConstantData.repeat_Workout[5])) {
                setAlarm(cal, mBundle, isFromEdit);
            } else {
                setRepeatAlarm(cal, mBundle, isFromEdit, mEvent.getRepeat());
            }

            // Both branches end in addIntoLocalDB, which saves the row and closes the screen;
            // online, the local write waits for the Firestore callback.
            if (ConstantData.isInternetConnectionAvailable(EventSet_Activity.this)) {
                addDataOnFirebase(mEvent);
            } else {
                // Offline a new event is stored unsynced under a document id made on the device,
                // which the sync after the next sign-in writes to.
                if (!isFromEdit) {
                    mEvent.setDocument_id(FirebaseFirestore.getInstance().collection(ConstantData.CAL_EVENT_TABLE_FIREBASE).document().getId());
                }
                addIntoLocalDB(mEvent, false);
            }
        }
    }

    /**
     * Shows the saved toast, opens the calendar screen and finishes this one.
     */
    private void finishActivity() {
        Toast.makeText(EventSet_Activity.this,
                getString(R.string.str_event),
                Toast.LENGTH_SHORT).show();
        startActivity(new Intent(EventSet_Activity.this, Calender_Activity.class));
        finish();
    }

    /**
     * Writes the event to Firestore and then to Realm. A new event gets its document id from
     * document() before the write, so the local row carries the same id; an edit reuses the stored
     * id and calls update. Success stores the row with sync true, while a failure or a signed-out
     * user stores it with sync false. Without a connection, only a toast is shown and nothing is
     * stored.
     */
    private void addDataOnFirebase(Event mEvent) {
        if (ConstantData.isInternetConnectionAvailable(EventSet_Activity.this)) {
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();

            DocumentReference eventDocument = firebaseFirestore.collection(ConstantData.CAL_EVENT_TABLE_FIREBASE).document();
            if (isFromEdit) {
                eventDocument = firebaseFirestore.collection(ConstantData.CAL_EVENT_TABLE_FIREBASE).document(mEvent.getDocument_id());
            } else {
                mEvent.setDocument_id(eventDocument.getId());
                mEvent.setUser_id(firebaseAuth.getUid());
            }

            FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
            if (firebaseUser != null) {
                Map<String, Object> map = new HashMap<>();
                // Every field except DATE and IS_SYNC is stored as a String through ""
                // concatenation; DATE stays a Date and IS_SYNC a boolean.
                map.put(ConstantData.ID, "" + mEvent.getId());
                map.put(ConstantData.DOCUMENT_ID, "" + mEvent.getDocument_id());
                map.put(ConstantData.USER_ID, "" + mEvent.getUser_id());
                map.put(ConstantData.TITLE, "" + mEvent.getTitle());
                map.put(ConstantData.DESCRIPTION, "" + mEvent.getDescription());
                map.put(ConstantData.DATE, mEvent.getDate());
                map.put(ConstantData.HOUR, "" + mEvent.getHour());
                map.put(ConstantData.MINUTE, "" + mEvent.getMinute());
                map.put(ConstantData.YEAR, "" + mEvent.getYear());
                map.put(ConstantData.MONTH, "" + mEvent.getMonth());
                map.put(ConstantData.DAY, "" + mEvent.getDay());
                map.put(ConstantData.DAYS_OF_WEEK, "" + mEvent.getDaysOfWeek());
                map.put(ConstantData.REPEAT, "" + mEvent.getRepeat());
                map.put(ConstantData.DISPLAY_DATE, "" + mEvent.getDisplaydate());
                map.put(ConstantData.DISPLAY_MONTH, "" + mEvent.getDisplaymonth());
                map.put(ConstantData.IS_SYNC, true);

                if (isFromEdit) {
                    // Firestore update needs the document to exist; if it fails, the edit is still
                    // kept locally, marked unsynced.
                    eventDocument.update(map).addOnSuccessListener(aVoid -> {
                        addIntoLocalDB(mEvent, true);
                        Log.e("onSuccess", "::onSuccess");
                    }).addOnFailureListener(e -> {
                        Log.e("onFailure", "::ad User Fail");
                        addIntoLocalDB(mEvent, false);
                    });
                } else {
                    eventDocument.set(map).addOnSuccessListener(aVoid -> {
                        addIntoLocalDB(mEvent, true);
                        Log.e("onSuccess", "::onSuccess");
                    }).addOnFailureListener(e -> {
                        Log.e("onFailure", "::ad User Fail");
                        addIntoLocalDB(mEvent, false);
                    });
                }
            } else {
                addIntoLocalDB(mEvent, false);
            }
        } else {
            Toast.makeText(EventSet_Activity.this, getResources().getString(R.string.str_dialog_check_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the sync flag inside the transaction and then inserts the event or overwrites the row
     * with the same primary key. finishActivity runs even when realm is null and nothing was
     * written.
     */
    private void addIntoLocalDB(Event mEvent, boolean is_sync) {
        if (ConstantData.realm != null) {
            ConstantData.realm.executeTransaction(realm -> {
                mEvent.setSync(is_sync);
                realm.copyToRealmOrUpdate(mEvent);
            });
        }
        finishActivity();
    }

    /**
     * Schedules a one-shot alarm. Zeroing seconds and milliseconds makes it due at the start of
     * the chosen minute. Using the event id as the request code, together with
     * FLAG_UPDATE_CURRENT, means that a later save for the same id replaces the extras of the
     * existing PendingIntent. FLAG_IMMUTABLE is required for targets from Android 12 up.
     * RTC_WAKEUP uses wall-clock time and wakes the device, and set may be delivered late from API
     * 19 on.
     */
    public void setAlarm(Calendar calendar, Bundle mBundle, boolean isFromEdit) {
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        PendingIntent pendingIntent;
        Log.e("setAlarm", "setAlarm");
        Intent intent = new Intent(getBaseContext(), AlarmReceiver.class);
        intent.putExtras(mBundle);

        if (isFromEdit) {
            Log.e("setAlarm", "setAlarm");
            pendingIntent = PendingIntent.getBroadcast(getBaseContext(),
                    mBundle.getInt(ConstantData.ID),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Log.e("setAlarm", "setAlarm");
            pendingIntent = PendingIntent.getBroadcast(getBaseContext(),
                    mBundle.getInt(ConstantData.ID),
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Schedules a repeating alarm whose interval is the gap between the first trigger and the same
     * time one period later. Daily gives 86,400,000 ms and Weekly 604,800,000 ms. Monthly and
     * Yearly depend on the start date: starting in a 31-day month gives 2,678,400,000 ms, and that
     * fixed gap is reused for every later repeat. Any other type leaves the copy unchanged, so the
     * interval is 0.
     */
    public void setRepeatAlarm(Calendar calendar, Bundle mBundle, boolean isFromEdit,
                               String strType) {
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Log.e("setRepeatAlarm", "setRepeatAlarm");
        Intent intent = new Intent(getBaseContext(), AlarmReceiver.class);
        intent.putExtras(mBundle);
        PendingIntent pendingIntent;
        if (isFromEdit) {
            pendingIntent = PendingIntent.getBroadcast(getBaseContext(),
                    mBundle.getInt(ConstantData.ID),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(getBaseContext(),
                    mBundle.getInt(ConstantData.ID),
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // nextOccurrence is a separate copy, so adding the period leaves the first trigger time
        // unchanged.
        Calendar nextOccurrence = Calendar.getInstance();
        nextOccurrence.setTime(calendar.getTime());
        nextOccurrence.set(Calendar.SECOND, 0);
        nextOccurrence.set(Calendar.MILLISECOND, 0);

        if (strType.equalsIgnoreCase("Daily")) {
            nextOccurrence.add(Calendar.DATE, 1);
        } else if (strType.equalsIgnoreCase("Weekly")) {
            nextOccurrence.add(Calendar.DATE, 7);
        } else if (strType.equalsIgnoreCase("Monthly")) {
            nextOccurrence.add(Calendar.MONTH, 1);
        } else if (strType.equalsIgnoreCase("Yearly")) {
            nextOccurrence.add(Calendar.YEAR, 1);
        }
        long interval = nextOccurrence.getTimeInMillis() - calendar.getTimeInMillis();
        Log.e("Repeat Date: ", "" + ConstantData.dateFormat.format(nextOccurrence.getTime()));
        Log.e("Repeat Time Yearly: ", "" + interval);
        // setRepeating keeps the same interval for every firing and may be delivered inexactly
        // from API 19 on.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                interval,
                pendingIntent);
    }

    /**
     * Overwrites the date fields with today before showing the picker, so cancelling it leaves
     * today's date in place. Confirming stores the picked date and then opens the time picker.
     */
    private void setDateAndTime(TextView textView) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, year, monthOfYear, dayOfMonth) -> {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    setTime(textView);
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Opens at the current time in 12-hour mode. In Days of Week mode, confirming resets the date
     * fields to today, because Ok_Button later moves the date to a selected weekday; the label
     * then shows the names produced from strDays.
     */
    private void setTime(TextView textView) {
        final Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                (view, hourOfDay, minute) -> {
                    mHour = hourOfDay;
                    mMinute = minute;
                    if (str_Repeat.equalsIgnoreCase("Days of Week")) {
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);
                        textView.setText(ConstantData.getDaysString(strDays) + " " + mHour + ":" + mMinute);
                    } else
                        textView.setText(mDay + "-" + (mMonth + 1) + "-" + mYear + " " + mHour + ":" + mMinute);

                    // Marks that the user picked a new time in edit mode, so Ok_Button uses the
                    // fields instead of the stored values.
                    if (isFromEdit) {
                        dateChangeFromEdit = true;
                    }
                }, mHour, mMinute, false);
        timePickerDialog.show();
    }

    /**
     * Repaints all seven icons from days[]; used after days[] is changed without clicks, when it
     * is restored or when the row is shown.
     */
    private void setWeekDaysValues() {

        if (days[0]) {
            binding.imgSun.setImageResource(R.drawable.img_sun_selected);
        } else {
            binding.imgSun.setImageResource(R.drawable.img_sun);
        }
        if (days[1]) {
            binding.imgMon.setImageResource(R.drawable.img_mon_selected);
        } else {
            binding.imgMon.setImageResource(R.drawable.img_mon);
        }
        if (days[2]) {
            binding.imgTue.setImageResource(R.drawable.img_tue_selected);
        } else {
            binding.imgTue.setImageResource(R.drawable.img_tue);
        }
        if (days[3]) {
            binding.imgWed.setImageResource(R.drawable.img_wed_selected);
        } else {
            binding.imgWed.setImageResource(R.drawable.img_wed);
        }
        if (days[4]) {
            binding.imgThu.setImageResource(R.drawable.img_thu_selected);
        } else {
            binding.imgThu.setImageResource(R.drawable.img_thu);
        }
        if (days[5]) {
            binding.imgFri.setImageResource(R.drawable.img_fri_selected);
        } else {
            binding.imgFri.setImageResource(R.drawable.img_fri);
        }
        if (days[6]) {
            binding.imgSat.setImageResource(R.drawable.img_sat_selected);
        } else {
            binding.imgSat.setImageResource(R.drawable.img_sat);
        }

    }

    /**
     * Example: with Sunday and Wednesday toggled, the result is "1001000".
     */
    private String buildDaysString() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            result.append(days[i] ? '1' : '0');
        }
        Log.e("StrDays ON Save: ", "" + result);
        return result.toString();
    }

    // Moves cal forward day by day until it lands on a selected weekday
    private Calendar nextSelectedWeekday() {
        Date date = new Date(System.currentTimeMillis());
        int comparedToNow = cal.getTime().compareTo(date);
        // When today's time has passed, the search starts tomorrow.
        if (comparedToNow <= 0) {
            cal.add(Calendar.DATE, 1);
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting one turns it into an
        // index into days[], whose slot 0 is Sunday.
        int todayDayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.get(Calendar.SECOND));
        Log.e("Day Of Week: ", "" + todayDayOfWeek);
        // Checks at most seven days, starting from cal's own weekday and wrapping from Saturday
        // (6) to Sunday (0). If no day is toggled, every step misses and cal ends seven days
        // ahead, on the same weekday.
        try {
            for (int i = 1; i <= 7; i++) {
                if (days[todayDayOfWeek]) {
                    break;
                } else {
                    todayDayOfWeek = todayDayOfWeek + 1;
                    if (todayDayOfWeek > 6) {
                        todayDayOfWeek = 0;
                    }
                    cal.add(Calendar.DATE, 1); // number of days to add
                }
            }
        } catch (Exception e) {
            Log.e("copy Database File: ", "" + e.toString());
        }
        return cal;
    }

    /**
     * Each character is parsed as a digit, and only '1' marks a day. A non-digit character throws
     * NumberFormatException, and a string longer than seven characters overruns days[].
     */
    private void setRepeatWeekDays(String daysString) {
        char[] array = daysString.toCharArray();
        for (int i = 0; i < array.length; i++) {
            int digit = Integer.parseInt(array[i] + "");
            days[i] = digit == 1;
        }
    }

    /**
     * Matches the stored repeat text case-insensitively to spinner positions 0 to 5, which must
     * line up with the order of ConstantData.repeat_Workout. For Days of Week, it restores strDays
     * and days[] and repaints the icons. Unknown text leaves the spinner at its default.
     */
    private void setSpinnerPosition(String repeat) {
        if (repeat.equalsIgnoreCase("Never")) {
            binding.spRepeat.setSelection(0);
        } else if (repeat.equalsIgnoreCase("Daily")) {
            binding.spRepeat.setSelection(1);
        } else if (repeat.equalsIgnoreCase("Weekly")) {
            binding.spRepeat.setSelection(2);
        } else if (repeat.equalsIgnoreCase("Monthly")) {
            binding.spRepeat.setSelection(3);
        } else if (repeat.equalsIgnoreCase("Yearly")) {
            binding.spRepeat.setSelection(4);
        } else if (repeat.equalsIgnoreCase("Days of Week")) {
            strDays = event.getDaysOfWeek();
            binding.spRepeat.setSelection(5);
            setRepeatWeekDays(strDays);
            setWeekDaysValues();
        }
    }

    /**
     * Rebuilds an Intent for AlarmReceiver with the same request code used when scheduling.
     * PendingIntent matching ignores extras, so the target component and request code are what
     * identify the alarm. AlarmManager.cancel then removes any alarm whose PendingIntent matches.
     */
    private void cancelAlarm(Event mEvent) {
        Bundle mBundle = new Bundle();
        mBundle.putString(ConstantData.TITLE, mEvent.getTitle());
        mBundle.putString(ConstantData.DESCRIPTION, mEvent.getDescription());
        mBundle.putString(ConstantData.DATE, mEvent.getDate().toString());
        mBundle.putInt(ConstantData.HOUR, mEvent.getHour());
        mBundle.putInt(ConstantData.MINUTE, mEvent.getMinute());
        mBundle.putInt(ConstantData.YEAR, mEvent.getYear());
        mBundle.putInt(ConstantData.MONTH, mEvent.getMonth());
        mBundle.putInt(ConstantData.DAY, mEvent.getDay());
        mBundle.putInt(ConstantData.ID, mEvent.getId());
        mBundle.putString(ConstantData.SELECTED_TYPE, mEvent.getRepeat());

        Log.e("cancelAlarm", "cancelAlarm");
        Intent intent = new Intent(EventSet_Activity.this, AlarmReceiver.class);
        intent.putExtras(mBundle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                mEvent.getId(),
                intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

}
