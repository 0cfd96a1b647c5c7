/*
 * Tests the calendar screens under Robolectric: the month grid and its event list, saving, editing
 * and deleting an event, and what happens when its reminder alarm fires. Each test starts from an
 * empty Realm event table and an empty Firestore collection. Screens are built through `start`,
 * and the steps a user takes are driven through `save` and `longPress`. After each step `idle`
 * lets the main looper run posted and delayed work. Results are then read back from three places:
 * Realm through `events`, Firestore through `documents`, and the alarm manager's shadow through
 * `alarms`. Helpers named `only…` assert there is exactly one entry before returning it.
 */
package com.rendalor.fitness.workout;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.rendalor.fitness.workout.Activities.Calender.Calender_Activity;
import com.rendalor.fitness.workout.Activities.Calender.EventSet_Activity;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.Model.Event;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Calendar from the home card: month view, new, edit and delete event, reminders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarJobsTest {

    @Before
    public void setUp() {
        // Called before anything else here; the Realm and Firestore calls that follow come after
        // it.
        Host.install();
        // Tests that want a user call signIn themselves, so every test begins signed out.
        FirebaseAuth.getInstance().signOut();
        // ConstantData.realm is used on the next line, so this call has to come first.
        ConstantData.prefrens_Realm();
        // Clears all stored events so the count checks in onlyEvent start from zero.
        ConstantData.realm.executeTransaction(r -> r.where(Event.class).findAll().deleteAllFromRealm());
        // Also empties the Firestore calendar collection, so onlyDocument and
        // documents().isEmpty() only see what the test itself wrote.
        for (QueryDocumentSnapshot doc : documents()) doc.getReference().delete();
    }

    @Test
    public void monthGridMarksEventDaysAndListsTheMonthByDate() {
        // Both seeded events fall in the month the grid opens on, which is the current one.
        Calendar now = Calendar.getInstance();
        // Tree Pose is seeded first but dated later, so the list order checked below comes from
        // the dates, not from insertion.
        seed(1, "Tree Pose", day(now, 20, 8));
        seed(2, "Lotus Pose", day(now, 10, 8));
        Calender_Activity a = start(Calender_Activity.class, null);
        ViewGroup grid = a.findViewById(R.id.calendar_view);
        // Child 0 of the grid is the header row of weekday names, and it starts on Monday.
        assertEquals("Mon", ((TextView) ((ViewGroup) grid.getChildAt(0)).getChildAt(0)).getText());
        List<View> days = new ArrayList<>();
        // Rows from 1 on hold the day cells; padding cells before the 1st and after the last day
        // are hidden, so only shown cells are collected.
        for (int r = 1; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) if (row.getChildAt(i).isShown()) days.add(row.getChildAt(i));
        }
        // For example, a 30-day month yields 30 shown cells.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), days.size());
        // Index is day minus one: index 9 is the 10th and index 19 is the 20th, both marked; index
        // 10, the 11th, has no event.
        assertTrue(marked(days.get(9)) && marked(days.get(19)) && !marked(days.get(10)));
        // Lotus Pose on the 10th comes before Tree Pose on the 20th.
        assertEquals(List.of("Lotus Pose", "Tree Pose"), rowTitles(a));
        // The title reads like "January - 2027", as built by month().
        assertEquals(month(now), text(a, R.id.month_text_view));

        a.findViewById(R.id.right_arrow).performClick();
        idle();
        now.add(Calendar.MONTH, 1);
        // After an arrow click the title has no spaces, e.g. "February-2027".
        assertEquals(month(now).replace(" ", ""), text(a, R.id.month_text_view));
        assertEquals(List.of(), rowTitles(a));
        // This event lands in the month just left, so the list for the month now shown must stay
        // empty even after idling.
        seed(3, "Cat Pose", day(Calendar.getInstance(), 15, 8)); // the first month changes while the next is shown
        idle();
        assertEquals(List.of(), rowTitles(a));
        assertFalse(a.findViewById(R.id.txt_events_holidays).isShown());
        a.findViewById(R.id.fab).performClick();
        // The add button starts the event editor without an event passed in.
        assertEquals(EventSet_Activity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void saveStoresEventInRealmAndFirestoreAndSetsItsAlarm() {
        String uid = signIn();
        EventSet_Activity e = start(EventSet_Activity.class, null);
        // The title field suggests pose names; item 1 of its adapter is Tree Pose.
        assertEquals("Tree Pose", ((AutoCompleteTextView) e.findViewById(R.id.autoCompleteTextView)).getAdapter().getItem(1));
        Calendar when = tomorrowAt(10, 15);
        save(e, "Tree Pose", 1, when);
        Event stored = onlyEvent();
        // Spinner position 1 is stored as "Daily".
        assertEquals("Daily", stored.getRepeat());
        assertTrue(stored.isSync());
        // Compared in whole minutes (milliseconds divided by 60000), so any seconds left in the
        // stored date do not matter.
        assertEquals(when.getTimeInMillis() / 60000, stored.getDate().getTime() / 60000);
        QueryDocumentSnapshot doc = onlyDocument();
        assertEquals("Tree Pose", doc.getString(ConstantData.TITLE));
        assertEquals(uid, doc.getString(ConstantData.USER_ID));
        // The first alarm is set at exactly the picked time; the seconds are zero because day()
        // clears them.
        assertEquals(when.getTimeInMillis(), onlyAlarm().getTriggerAtMs());
        // The repeat interval may be up to an hour away from a full day.
        assertEquals(AlarmManager.INTERVAL_DAY, onlyAlarm().getIntervalMs(), 3600000);
        // After saving, the editor moves on to the calendar screen.
        assertEquals(Calender_Activity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void saveAsksForATitleAndAFutureTime() {
        EventSet_Activity e = start(EventSet_Activity.class, null);
        // Tapping Set with no title shows the title toast first.
        e.findViewById(R.id.ok_Button).performClick();
        assertEquals(e.getString(R.string.please_set_title), ShadowToast.getTextOfLatestToast());
        // today(0) is midnight of today, which has already passed, so the time check rejects it.
        save(e, "Cat Pose", 0, today(0));
        assertEquals(e.getString(R.string.please_set_date_time_after_current_datetime), ShadowToast.getTextOfLatestToast());
        // Neither rejected save stores an event or sets an alarm.
        assertTrue(events().isEmpty());
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void rowTapOpensTheEventAndSavingKeepsItsId() {
        // Seeded with id 7 so the test can check that editing keeps that id.
        seed(7, "Cobra Pose", day(Calendar.getInstance(), 15, 7));
        Calender_Activity a = start(Calender_Activity.class, null);
        // Tapping the row starts the editor; started() takes that intent and the editor is built
        // with it, as Android would.
        row(a).performClick();
        EventSet_Activity e = start(EventSet_Activity.class, started());
        assertEquals("Cobra Pose", text(e, R.id.autoCompleteTextView));
        Calendar when = tomorrowAt(6, 30);
        // A repeat of -1 leaves the spinner as the loaded event set it.
        save(e, "Camel Pose", -1, when);
        Event stored = onlyEvent();
        // Still a single event with id 7: the edit replaced the row rather than adding one.
        assertEquals(7, stored.getId());
        assertEquals("Camel Pose", stored.getTitle());
        assertEquals(when.get(Calendar.DAY_OF_MONTH), stored.getDay());
        assertEquals(when.getTimeInMillis(), onlyAlarm().getTriggerAtMs());
    }

    @Test
    public void rowLongPressAsksThenDeletesFromRealmFirestoreAndAlarms() {
        signIn();
        Calendar when = tomorrowAt(9, 0);
        save(start(EventSet_Activity.class, null), "Bow Pose", 0, when);
        Calender_Activity a = start(Calender_Activity.class, null);
        // When tomorrow falls in the next month (today is the last day of a month), the list must
        // be moved there before the row exists.
        if (when.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) a.findViewById(R.id.right_arrow).performClick();
        idle();
        // Drops the intents the save started, so the check after the long press sees only what the
        // press started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        longPress(row(a));
        assertNull(started()); // the release opened the event over the dialog
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.delete_this_workout), shadowOf(ask).getMessage().toString());
        // Confirming the dialog removes the event from Realm, from Firestore and from the alarms.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(events().isEmpty());
        assertTrue(documents().isEmpty());
        assertTrue(alarms().isEmpty());
        assertEquals(List.of(), rowTitles(a));
    }

    @Test
    public void reminderNotifiesOpensHomeAndMovesADailyEventToItsNextDay() {
        signIn();
        Calendar when = tomorrowAt(7, 45);
        save(start(EventSet_Activity.class, null), "Hero Pose", 1, when);
        int oldId = onlyEvent().getId();
        // Position 1 made this a daily event; firing its alarm posts the notification and
        // reschedules the event.
        fire(onlyAlarm());
        Notification n = shadowOf(service(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Hero Pose", shadowOf(n).getContentTitle().toString());
        // Tapping the notification opens NavigationActivity.
        assertEquals(NavigationActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        when.add(Calendar.DATE, 1);
        Event next = onlyEvent();
        // The next occurrence is stored under a new id, and the old event is gone, since onlyEvent
        // still finds exactly one.
        assertNotEquals(oldId, next.getId());
        assertEquals(when.getTime(), next.getDate());
        assertEquals(when.getTimeInMillis(), onlyAlarm().getTriggerAtMs());
        // The Firestore record's date moves to the same next day.
        assertEquals(when.getTime(), onlyDocument().get(ConstantData.DATE));
    }

    /** EventSet_Activity offline branch: the event was never stored. */
    @Test
    public void offlineSaveIsStoredUnsyncedWithItsAlarm() {
        // No active network, so the editor stores the event locally only.
        shadowOf(service(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Calendar when = tomorrowAt(11, 0);
        save(start(EventSet_Activity.class, null), "Crow Pose", 0, when);
        Event stored = onlyEvent();
        assertEquals("Crow Pose", stored.getTitle());
        // Unsynced, yet the alarm is set as it is online.
        assertFalse(stored.isSync());
        assertEquals(when.getTimeInMillis(), onlyAlarm().getTriggerAtMs());
    }

    /** Days of Week: the day picked on save once today's time has passed (one day off), and when the reminder fires (overran on Saturdays). */
    @Test
    public void daysOfWeekPicksTheSelectedWeekdayOnSaveAndWhenTheReminderFires() {
        Calendar today = Calendar.getInstance();
        EventSet_Activity e = start(EventSet_Activity.class, null);
        ((Spinner) e.findViewById(R.id.sp_repeat)).setSelection(5);
        idle();
        assertTrue(e.findViewById(R.id.linearWeekdays).isShown());
        int[] ids = {R.id.imgSun, R.id.imgMon, R.id.imgTue, R.id.imgWed, R.id.imgThu, R.id.imgFri, R.id.imgSat};
        // Calendar.SUNDAY is 1, so DAY_OF_WEEK minus one indexes the array; for example, a
        // Wednesday (4) taps ids[3], imgWed.
        e.findViewById(ids[today.get(Calendar.DAY_OF_WEEK) - 1]).performClick();
        // Midnight today has passed, so the same weekday a week later is expected; for example,
        // Wednesday the 10th gives the 17th.
        save(e, "Sun Salutation", -1, today(0));
        Calendar week = today(0);
        week.add(Calendar.DATE, 7);
        assertEquals(week.get(Calendar.DAY_OF_MONTH), onlyEvent().getDay());
        assertEquals(week.getTimeInMillis(), onlyAlarm().getTriggerAtMs());
        fire(onlyAlarm());
        // After firing, the event's day and month both still match that date; the month is checked
        // as well because the week may cross into the next month.
        assertEquals(week.get(Calendar.DAY_OF_MONTH), onlyEvent().getDay());
        assertEquals(week.get(Calendar.MONTH), onlyEvent().getMonth());
    }

    /** AlarmReceiver "Never" branch: the Firestore record of a one-time event was kept. */
    @Test
    public void oneTimeReminderRemovesTheEventAndItsFirestoreRecord() {
        signIn();
        save(start(EventSet_Activity.class, null), "Plank Pose", 0, tomorrowAt(18, 0));
        // Position 0 is saved and stored in Firestore like the others.
        assertEquals(1, documents().size());
        fire(onlyAlarm());
        // Firing posts one notification and leaves neither the event nor its Firestore record.
        assertEquals(1, shadowOf(service(NotificationManager.class)).getAllNotifications().size());
        assertTrue(events().isEmpty());
        assertTrue(documents().isEmpty());
    }

    /** Calender_Activity month change: from the 29th-31st the title named the wrong month. */
    @Test
    public void monthTitleFollowsTheArrowsOnTheLastDayOfAMonth() {
        Calender_Activity a = start(Calender_Activity.class, null);
        Calendar lastDay = Calendar.getInstance();
        // A year, month and day on the 31st of a 31-day month.
        lastDay.set(2027, Calendar.JANUARY, 31); // as if today were the 31st
        // The private field is set by reflection, since the screen takes its date from that field.
        ReflectionHelpers.setField(a, "cal_curernt", lastDay);
        Calendar shown = Calendar.getInstance();
        // The expected month is pinned to the 1st so adding months never clamps; for example,
        // January 31 plus one month would become February 28.
        shown.set(Calendar.DAY_OF_MONTH, 1);
        // Twelve clicks pass through every month length, including February.
        for (int i = 0; i < 12; i++) {
            a.findViewById(R.id.right_arrow).performClick();
            shown.add(Calendar.MONTH, 1);
            assertEquals(month(shown).replace(" ", ""), text(a, R.id.month_text_view));
        }
    }

    /** Types the title, picks repeat (position, or -1 to keep), date and time in the pickers, taps Set. */
    private static void save(EventSet_Activity e, String title, int repeat, Calendar when) {
        ((TextView) e.findViewById(R.id.autoCompleteTextView)).setText(title);
        // A negative repeat leaves the spinner unchanged.
        if (repeat >= 0) ((Spinner) e.findViewById(R.id.sp_repeat)).setSelection(repeat);
        idle();
        // Opens a date picker and then a time picker, or the time picker alone.
        e.findViewById(R.id.ll_when).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // After the date is confirmed, the latest dialog is the time picker, so d is read again.
        if (d instanceof DatePickerDialog) {
            ((DatePickerDialog) d).updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
            ((DatePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            d = ShadowDialog.getLatestDialog();
        }
        ((TimePickerDialog) d).updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        ((TimePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the time callback run before Set is tapped.
        idle();
        e.findViewById(R.id.ok_Button).performClick();
        idle();
    }

    /** The system's part: the alarm's time has come. */
    private static void fire(ScheduledAlarm alarm) {
        // Delivers the alarm's intent as if the trigger time had come.
        shadowOf(service(AlarmManager.class)).fireAlarm(alarm);
        // Runs whatever the receiver posted to the main looper.
        idle();
    }

    /** The user's finger: down, held past the long-press time, up. */
    private static void longPress(View v) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; the press
        // is at (1, 1) at time 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A one-second idle outlasts the long-press timeout, so the long press fires before the
        // finger lifts.
        idle();
        // The lift comes 1000 ms after the press.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and makes the screen visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The month list loads after 500 ms, so the idle is needed before reading it.
        idle();
        return activity;
    }

    private static Intent started() {
        // Each call removes and returns the oldest started intent, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void seed(int id, String title, Calendar when) {
        Event ev = new Event();
        ev.setId(id);
        ev.setTitle(title);
        ev.setDate(when.getTime());
        ev.setYear(when.get(Calendar.YEAR));
        ev.setMonth(when.get(Calendar.MONTH));
        ev.setDay(when.get(Calendar.DAY_OF_MONTH));
        ev.setRepeat("Never");
        // The document id is derived from the event id, e.g. doc7.
        ev.setDocument_id("doc" + id);
        // Inserts, or replaces an event stored under the same id.
        ConstantData.realm.executeTransaction(r -> r.copyToRealmOrUpdate(ev));
    }

    private static String signIn() {
        return FirebaseAuth.getInstance().createUserWithEmailAndPassword(
                "k" + System.nanoTime() + "@example.com", "secret1").getResult().getUser().getUid();
    }

    private static List<Event> events() {
        // Queries Realm again on every call, so it reflects the latest writes.
        return ConstantData.realm.where(Event.class).findAll();
    }

    private static Event onlyEvent() {
        assertEquals(1, events().size());
        return events().get(0);
    }

    private static List<QueryDocumentSnapshot> documents() {
        // Fetches the whole calendar collection on every call.
        return FirebaseFirestore.getInstance().collection(ConstantData.CAL_EVENT_TABLE_FIREBASE).get().getResult().getDocuments();
    }

    private static QueryDocumentSnapshot onlyDocument() {
        assertEquals(1, documents().size());
        return documents().get(0);
    }

    private static List<ScheduledAlarm> alarms() {
        return shadowOf(service(AlarmManager.class)).getScheduledAlarms();
    }

    private static ScheduledAlarm onlyAlarm() {
        assertEquals(1, alarms().size());
        return alarms().get(0);
    }

    private static <T> T service(Class<T> type) {
        return RuntimeEnvironment.getApplication().getSystemService(type);
    }

    private static View row(Activity a) {
        // Card of the first row in the month list.
        return ((ViewGroup) a.findViewById(R.id.monthEventList)).getChildAt(0).findViewById(R.id.card_yoga_posses);
    }

    private static List<String> rowTitles(Activity a) {
        ViewGroup rows = a.findViewById(R.id.monthEventList);
        List<String> titles = new ArrayList<>();
        // Titles in the order the rows are shown.
        for (int i = 0; i < rows.getChildCount(); i++) titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        return titles;
    }

    /** The day cell as drawn shows a dot in the marker colour. */
    private static boolean marked(View cell) {
        // Draws the cell into an offscreen bitmap and scans every pixel for an exact match with
        // colorPrimary.
        Bitmap b = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(b));
        int marker = cell.getResources().getColor(R.color.colorPrimary, null);
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, y) == marker) return true;
        return false;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String month(Calendar c) {
        // For example "March - 2027", with the month name in English whatever the default locale.
        return c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH) + " - " + c.get(Calendar.YEAR);
    }

    private static Calendar day(Calendar month, int day, int hour) {
        // Works on a clone, so the caller's calendar is left unchanged.
        Calendar c = (Calendar) month.clone();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        // Minutes and smaller are cleared, so millisecond times compare exactly against alarm
        // triggers.
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Calendar tomorrowAt(int hour, int minute) {
        Calendar c = today(hour);
        // Adding a day rolls over month and year, e.g. the 31st of January becomes the 1st of
        // February.
        c.add(Calendar.DATE, 1);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    private static Calendar today(int hour) {
        // Today at hour:00:00.000.
        return day(Calendar.getInstance(), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), hour);
    }

    /** A second passes on the screen (the month list loads after 500 ms). */
    private static void idle() {
        // A one-second run of the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
