/*
 * Handles alarm broadcasts for calendar workout events and for the radio alarm. A broadcast with a
 * non-zero event id posts a notification and then either deletes the event or reschedules it.
 * Deletion removes the event locally in Realm and in the Firestore calendar collection.
 * Rescheduling writes a fresh Event copy with a new id and the next date to Realm and Firestore,
 * sets a new alarm carrying the updated extras, and removes the old Realm row. A broadcast with no
 * id stores the station from its extras in preferences and opens the radio player.
 */
package com.rendalor.fitness.workout.recivers;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.rendalor.fitness.workout.Activities.liveradio.Live_Radio_Play_Activity;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.Model.Event;
import com.rendalor.fitness.workout.Model.Stations_Data;
import com.rendalor.fitness.workout.NavigationActivity;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Anonymous transaction callbacks cannot assign local variables, so the Event they look up is
     * kept in this field for the code after each executeTransaction.
     */
    Event event;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before either branch, ahead of every use of ConstantData.realm below.
        ConstantData.prefrens_Realm();
        Bundle bundle = intent.getExtras();


        Log.e("Contaxt@@@@@@", "@@@@@@@@@@@@" + intent.getDataString());
        // getInt returns 0 for a missing key: a broadcast without an ID is the radio alarm's.
        if (bundle.getInt(ConstantData.ID) != 0) {

            sendNotification(context, bundle, intent);

        } else {
            play_station(context, bundle);
        }

    }

    /**
     * Posts the event's notification from the fired intent's extras, then picks the event's next
     * step from SELECTED_TYPE. The repeat_Workout[0] type is removed. The repeat_Workout[5] type
     * moves to its next selected weekday with a one-shot alarm. Any other type moves by a fixed
     * period with a repeating alarm. firedIntent is needed again to cancel the alarm that fired
     * and to pass its extras on.
     */
    public void sendNotification(Context context, Bundle bundle, Intent firedIntent) {
        final int id = bundle.getInt(ConstantData.ID);
        Log.e("id ", " " + id);

        Intent newIntent = new Intent(context, NavigationActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, newIntent, 0);

        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the app name and its visible name is this event's title; on API
            // 26+ re-creating the same id keeps one channel and updates its name to the latest
            // title.
            NotificationChannel mChannel = new NotificationChannel(context.getResources().getString(R.string.app_name), bundle.getString(ConstantData.TITLE), NotificationManager.IMPORTANCE_HIGH);

            mNotifyMgr.createNotificationChannel(mChannel);


            mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.notification)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setChannelId(context.getResources().getString(R.string.app_name))
                    .setContentTitle(bundle.getString(ConstantData.TITLE))
                    .setContentText(bundle.getString(ConstantData.DESCRIPTION));
        } else {

            mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.notification)
                    .setContentTitle(bundle.getString(ConstantData.TITLE))
                    .setContentText(bundle.getString(ConstantData.DESCRIPTION))
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setContentIntent(contentIntent);

        }


        // Using the event id as the notification id lets different events show side by side, while
        // a second firing of the same id replaces the earlier notification.
        mNotifyMgr.notify(id, mBuilder.build());


        // A missing SELECTED_TYPE makes getString return null and this call throw before any Realm
        // work. Events of this type are deleted after the notification instead of being
        // rescheduled.
        if (bundle.getString(ConstantData.SELECTED_TYPE).equalsIgnoreCase(ConstantData.repeat_Workout[0])) {
            if (ConstantData.realm != null) {
                ConstantData.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<Event> results = realm.where(Event.class).equalTo(ConstantData.ID, id).findAll();
                        // copyFromRealm detaches the row so event stays readable after
                        // deleteAllFromRealm removes it; the Firestore document is deleted only if
                        // a row was found.
                        if (!results.isEmpty()) event = realm.copyFromRealm(results.get(0));
                        results.deleteAllFromRealm();
                    }
                });
                if (event != null)
                    deleteFromTable(event.getDocument_id());

            }
        } else {


            ConstantData.realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<Event> results = realm.where(Event.class).equalTo(ConstantData.ID, id).findAll();

                    // get(0) requires a row with this id; event then holds the managed Realm
                    // object that all the date arithmetic below reads.
                    event = results.get(0);


                }
            });
            if (!bundle.getString(ConstantData.SELECTED_TYPE).equalsIgnoreCase(ConstantData.repeat_Workout[5])) {

                // A PendingIntent built with the same request code and the fired intent matches
                // the alarm that just fired, so cancel stops its old repeat before a replacement
                // is set.
                PendingIntent sender = PendingIntent.getBroadcast(context, id, firedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Cancel alarms
                alarmManager.cancel(sender);


                Calendar calendar = Calendar.getInstance();
                try {
                    // The stored Date is turned into text with Date.toString and read back with
                    // dateFormat. If that parse fails, calendar keeps the current date and only
                    // the hour and minute below are applied.
                    calendar.setTime(ConstantData.dateFormat.parse(event.getDate().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                int hour = event.getHour();
                int min = event.getMinute();
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, min);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                // tempCalendar starts at the event's own time and is moved by one period; the gap
                // between the two becomes the repeat interval.
                final Calendar tempCalendar = Calendar.getInstance();
                tempCalendar.setTime(calendar.getTime());
                tempCalendar.set(Calendar.SECOND, 0);
                tempCalendar.set(Calendar.MILLISECOND, 0);
                if (bundle.getString(ConstantData.SELECTED_TYPE).equalsIgnoreCase("Daily")) {
                    tempCalendar.add(Calendar.DATE, 1);
                } else if (bundle.getString(ConstantData.SELECTED_TYPE).equalsIgnoreCase("Weekly")) {
                    tempCalendar.add(Calendar.DATE, 7);
                } else if (bundle.getString(ConstantData.SELECTED_TYPE).equalsIgnoreCase("Monthly")) {
                    // Month and year steps use calendar arithmetic, so their length varies: from
                    // 31 January, adding one month gives 28 February (29 in a leap year) and an
                    // interval of 28 days.
                    tempCalendar.add(Calendar.MONTH, 1);
                } else if (bundle.getString(ConstantData.SELECTED_TYPE).equalsIgnoreCase("Yearly")) {
                    tempCalendar.add(Calendar.YEAR, 1);
                }

                // Example: Daily gives 86,400,000 ms and Weekly 604,800,000 ms. An unrecognised
                // type leaves the two calendars equal, giving an interval of 0.
                Long interval = tempCalendar.getTimeInMillis() - calendar.getTimeInMillis();

                // dateValue is the next occurrence's date text. It updates the old row's date and
                // also becomes the DATE extra of the next alarm.
                final String dateValue = ConstantData.dateFormat.format(tempCalendar.getTime());
                final Event new_event = new Event();
                if (ConstantData.realm != null) {
                    ConstantData.realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            try {
                                Date date = ConstantData.dateFormat.parse(dateValue);
                                // Writing into the managed old event changes its Realm row, and
                                // new_event.setDate below copies that updated date.
                                event.setDate(date);
                            } catch (ParseException e) {
                                Log.v("Exception", e.getLocalizedMessage());
                            }
                            // The new id is the current time in milliseconds cast to int, which
                            // keeps only its low 32 bits and can be negative; it is also the
                            // request code of the new alarm.
                            new_event.setId((int) Calendar.getInstance().getTimeInMillis());
                            new_event.setTitle(event.getTitle());
                            new_event.setDescription(event.getDescription());
                            new_event.setYear(tempCalendar.get(Calendar.YEAR));
                            new_event.setMonth(tempCalendar.get(Calendar.MONTH));
                            new_event.setDay(tempCalendar.get(Calendar.DAY_OF_MONTH));
                            new_event.setHour(event.getHour());
                            new_event.setMinute(event.getMinute());
                            new_event.setRepeat(event.getRepeat());
                            new_event.setDate(event.getDate());
                            new_event.setDaysOfWeek(event.getDaysOfWeek());
                            new_event.setUser_id(event.getUser_id());
                            new_event.setDocument_id(event.getDocument_id());
                            new_event.setDisplaydate(ConstantData.dateFormat.format(tempCalendar.getTime()));
                            new_event.setDisplaymonth(ConstantData.dateFormat_momth.format(tempCalendar.getTime()));
                            // copyToRealmOrUpdate inserts the new row, or overwrites one with the
                            // same id, before the Firestore document named by the shared
                            // document_id is updated with the new fields.
                            realm.copyToRealmOrUpdate(new_event);
                            updateFirebaseData(new_event);
                            Log.e("new_event id ", " " + new_event.getId());
                        }

                    });

                }

                // getExtras returns a copy, so changing it leaves firedIntent alone.
                // SELECTED_TYPE, TITLE and DESCRIPTION pass through unchanged, so the next firing
                // takes the same branch.
                Bundle extras = firedIntent.getExtras();
                extras.putInt(ConstantData.ID, new_event.getId());
                extras.putString(ConstantData.DATE, dateValue);
                extras.putInt(ConstantData.HOUR, new_event.getHour());
                extras.putInt(ConstantData.MINUTE, new_event.getMinute());
                extras.putInt(ConstantData.YEAR, new_event.getYear());
                extras.putInt(ConstantData.MONTH, new_event.getMonth());
                extras.putInt(ConstantData.DAY, new_event.getDay());


                Intent myIntent = new Intent(context, AlarmReceiver.class);
                myIntent.putExtras(extras);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, new_event.getId(), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                // The first new firing is at tempCalendar, one period after the old time, and it
                // then repeats every interval; the new request code keeps it apart from the
                // cancelled alarm.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, tempCalendar.getTimeInMillis(), interval, pendingIntent);


                ConstantData.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The old row is deleted last, after its fields were copied into new_event
                        // and the new alarm was set.
                        RealmResults<Event> results = realm.where(Event.class).equalTo(ConstantData.ID, event.getId()).findAll();
                        results.deleteAllFromRealm();
                    }
                });
            } else {
                int weekday;

                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(ConstantData.dateFormat.parse(event.getDate().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                int hour = event.getHour();
                int min = event.getMinute();
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, min);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);


                // The string holds up to seven 0/1 digits, one per array slot, and any non-digit
                // character makes parseInt throw. Example: "0100010" marks indices 1 and 5.
                String days = event.getDaysOfWeek();
                boolean[] daysOfWeek = {false, false, false, false, false, false, false};
                char[] charArray = days.toCharArray();

                for (int i = 0; i < charArray.length; i++) {
                    daysOfWeek[i] = Integer.parseInt("" + charArray[i]) == 1;
                }

                final Calendar tempCalendar = Calendar.getInstance();
                // The loop starts with tomorrow but indexes by today's DAY_OF_WEEK (1–7). That
                // makes array index i mean Calendar day i+1, with 0 for Sunday. Example: on Monday
                // (2), tomorrow is Tuesday and index 2 is checked; on Saturday (7), Sunday's 0.
                weekday = tempCalendar.get(Calendar.DAY_OF_WEEK) % 7;
                // These copy the event's hour and minute onto today. Seconds become 0 because
                // calendar's seconds were zeroed; milliseconds keep their current value.
                tempCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                tempCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                tempCalendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND));
                // Candidates start tomorrow, so even when today is a selected day, the next alarm
                // is at least a day away.
                tempCalendar.add(Calendar.DATE, 1);
                try {
                    // Advance day by day until a selected weekday is reached
                    int d = 1;
                    // At most seven days are checked. Example: with only index 2 set and weekday
                    // 0, the loop passes indices 0 and 1, adds two days and stops at 2, three days
                    // after today. If no flag is set, the loop ends after seven more days, eight
                    // days from today.
                    while (d <= 7) {
                        if (daysOfWeek[weekday]) {

                            break;
                        }

                        if (++weekday > 6) {
                            weekday = 0;
                        }


                        d++;
                        tempCalendar.add(Calendar.DATE, 1);
                    }


                } catch (Exception e) {
                    Log.e("copy Database File: ", e.toString());
                }
                // calendar now holds the chosen day and time; it is both the alarm time and the
                // source of dateValue.
                calendar.setTime(tempCalendar.getTime());
                final String dateValue = ConstantData.dateFormat.format(calendar.getTime());
                final Event new_event = new Event();
                if (ConstantData.realm != null) {
                    ConstantData.realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            try {
                                Date date = ConstantData.dateFormat.parse(dateValue);
                                event.setDate(date);
                            } catch (ParseException e) {
                                Log.v("Exception", e.getLocalizedMessage());
                            }

                            // Same id scheme as the fixed-period path: the low 32 bits of the
                            // current millisecond count, also used as the alarm's request code.
                            new_event.setId((int) Calendar.getInstance().getTimeInMillis());
                            new_event.setTitle(event.getTitle());
                            new_event.setDescription(event.getDescription());
                            new_event.setYear(tempCalendar.get(Calendar.YEAR));
                            new_event.setMonth(tempCalendar.get(Calendar.MONTH));
                            new_event.setDay(tempCalendar.get(Calendar.DAY_OF_MONTH));
                            new_event.setHour(event.getHour());
                            new_event.setMinute(event.getMinute());
                            new_event.setRepeat(event.getRepeat());
                            new_event.setDate(event.getDate());
                            new_event.setDaysOfWeek(event.getDaysOfWeek());
                            new_event.setUser_id(event.getUser_id());
                            new_event.setDocument_id(event.getDocument_id());
                            new_event.setDisplaydate(ConstantData.dateFormat.format(tempCalendar.getTime()));
                            new_event.setDisplaymonth(ConstantData.dateFormat_momth.format(tempCalendar.getTime()));
                            realm.copyToRealmOrUpdate(new_event);
                            updateFirebaseData(new_event);
                            Log.e("new_event id ", " " + new_event.getId());
                        }

                    });

                }


                // Same extras hand-off as the fixed-period path, so the next firing again takes
                // the weekday branch.
                Bundle extras = firedIntent.getExtras();
                extras.putInt(ConstantData.ID, new_event.getId());
                extras.putString(ConstantData.DATE, dateValue);
                extras.putInt(ConstantData.HOUR, new_event.getHour());
                extras.putInt(ConstantData.MINUTE, new_event.getMinute());
                extras.putInt(ConstantData.YEAR, new_event.getYear());
                extras.putInt(ConstantData.MONTH, new_event.getMonth());
                extras.putInt(ConstantData.DAY, new_event.getDay());


                Intent myIntent = new Intent(context, AlarmReceiver.class);
                myIntent.putExtras(extras);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, new_event.getId(), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // A one-shot alarm: each firing works out the following selected day afresh
                // instead of using a repeat interval, since the gaps between selected days can
                // differ.
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                ConstantData.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<Event> results = realm.where(Event.class).equalTo(ConstantData.ID, event.getId()).findAll();
                        results.deleteAllFromRealm();
                    }
                });
            }
        }
    }

    /**
     * Sends every field of new_event as a string, except DATE, which stays a Date, to the
     * Firestore document named by its document_id; a null field becomes the text "null".
     * Firestore's update fails when the document does not exist, and success or failure is only
     * logged.
     */
    private void updateFirebaseData(Event new_event) {

        final Map<String, Object> fields = new HashMap<>();
        fields.put(ConstantData.ID, new_event.getId() + "");
        fields.put(ConstantData.DOCUMENT_ID, new_event.getDocument_id() + "");
        fields.put(ConstantData.USER_ID, new_event.getUser_id() + "");
        fields.put(ConstantData.TITLE, new_event.getTitle() + "");
        fields.put(ConstantData.DESCRIPTION, new_event.getDescription() + "");
        fields.put(ConstantData.DATE, new_event.getDate());
        fields.put(ConstantData.HOUR, new_event.getHour() + "");
        fields.put(ConstantData.MINUTE, new_event.getMinute() + "");
        fields.put(ConstantData.YEAR, new_event.getYear() + "");
        fields.put(ConstantData.MONTH, new_event.getMonth() + "");
        fields.put(ConstantData.DAY, new_event.getDay() + "");
        fields.put(ConstantData.DAYS_OF_WEEK, new_event.getDaysOfWeek() + "");
        fields.put(ConstantData.REPEAT, new_event.getRepeat() + "");
        fields.put(ConstantData.DISPLAY_DATE, new_event.getDisplaydate() + "");
        fields.put(ConstantData.DISPLAY_MONTH, new_event.getDisplaymonth() + "");


        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference eventDocument = db.collection(ConstantData.CAL_EVENT_TABLE_FIREBASE).document(new_event.getDocument_id());

        eventDocument.update(fields).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.e("onSuccess", "::" + "onSuccess");

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e("onFailure", "::" + "ad User Fail");

            }
        });

    }

    /**
     * Deletes the event's Firestore document in the calendar collection. The result is only
     * logged, so a failed delete leaves the document in place with no retry.
     */
    private void deleteFromTable(String document_id) {
        FirebaseFirestore.getInstance().collection(ConstantData.CAL_EVENT_TABLE_FIREBASE).document(document_id)
                .delete()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d("", "DocumentSnapshot successfully deleted!");


                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w("", "Error deleting document", e);

                    }
                });
    }


    /**
     * The radio alarm (Stations_Alarm_Fragment) carries a station and no event id. Its station is
     * stored as the player's list, as the station lists do on a tap, and the player opens on it.
     */
    private void play_station(Context context, Bundle bundle) {
        // A missing or empty station_id skips the preference writes and the player opens with only
        // the bundle extras; a non-numeric id makes parseInt throw.
        String station_id = bundle.getString("station_id");
        if (!TextUtils.isEmpty(station_id)) {
            Stations_Data station = new Stations_Data();
            station.setSt_id(Integer.parseInt(station_id));
            station.setSt_name(bundle.getString("station_name"));
            station.setSt_logo(bundle.getString("station_logo"));
            station.setSt_station_url(bundle.getString("station_url"));
            ArrayList<Stations_Data> station_list = new ArrayList<>();
            station_list.add(station);
            MySharedPreferences prefs = MySharedPreferences.Companion.getInstance(context);
            // The one-station list is stored as Gson JSON, with position 0 pointing at its only
            // entry.
            prefs.putString("station_list", new Gson().toJson(station_list));
            prefs.putInt("station_array_possition", 0);
            prefs.putString("station_Id", station_id);
            prefs.putString("station_name", station.getSt_name());
        }
        Intent player = new Intent(context, Live_Radio_Play_Activity.class);
        player.putExtras(bundle);
        // A receiver's Context is not an activity, so starting one from it requires
        // FLAG_ACTIVITY_NEW_TASK.
        player.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(player);
    }
}
