package com.rendalor.fitness.workout;

import android.app.Activity;
import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.location.Location;
import android.location.LocationManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.rendalor.fitness.workout.Activities.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric as its host. It builds the launcher, starts each
 * activity the app starts, clicks the views named in -Dclicks (ids, comma separated), prints the
 * visible text of each screen and saves a screenshot of it under target/screens/. A step may also
 * be a view's text or content description (drawer rows, dialog buttons and lists), "id=text" to fill a field, pick a
 * spinner entry, a date picker's day (2026-12-31) or a time picker's time (07:30), "id!" to
 * long-press, "wait" for what the app finishes on a timer or another thread, or "alarm" to let
 * time pass to the next alarm the app set, which then goes off. An id#N clicks item N of that
 * list or grid: the view in the item that listens for clicks, else the item itself. The words
 * allow and deny answer the screen's permission request as the user does on the system's dialog.
 * -Dlocation=lat,lng: the user allows location and the device is there (e.g. 23.0225,72.5714).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private int shot;
    private Toast toast;
    private final Deque<Activity> back = new ArrayDeque<>();
    private final Map<Activity, Intent> asked = new HashMap<>(); // screens started for a result
    private static int notified;

    @Test
    public void run() throws Exception {
        Host.install();
        placeDevice(System.getProperty("location"));
        Activity current = Robolectric.buildActivity(LoginActivity.class).setup().get();
        current = show(current);
        String clicks = System.getProperty("clicks", "");
        for (String name : clicks.split(",")) {
            if (name.trim().isEmpty()) continue;
            if (name.trim().equals("allow") || name.trim().equals("deny")) {
                answerPermissions(current, name.trim().equals("allow"));
                current = show(current);
                continue;
            }
            if (name.trim().equals("wait")) { // what the app does on a timer or another thread
                Thread.sleep(2000);
                current = show(current);
                continue;
            }
            if (name.trim().equals("alarm")) {
                ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
                ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
                System.out.println(">> alarm " + (next == null ? "(none set)" : "at " + new Date(next.getTriggerAtMs())));
                if (next != null) {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, next.getTriggerAtMs() - System.currentTimeMillis())));
                    alarms.fireAlarm(next);
                }
                current = show(current);
                continue;
            }
            String[] step = name.trim().split("=", 2);
            boolean longPress = step[0].endsWith("!");
            String[] part = step[0].replace("!", "").split("#"); // "id#N" clicks item N of a list or grid
            View view = find(current, part[0]);
            System.out.println(">> " + (step.length > 1 ? "fill " : longPress ? "long-press " : "click ") + name + (view == null ? " (not on this screen)" : ""));
            if (view == null) continue;
            String value = step.length > 1 ? step[1] : null;
            if (value != null && view instanceof DatePicker) {
                String[] d = value.split("-");
                ((DatePicker) view).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
            } else if (value != null && view instanceof TimePicker) {
                ((TimePicker) view).setHour(Integer.parseInt(value.split(":")[0]));
                ((TimePicker) view).setMinute(Integer.parseInt(value.split(":")[1]));
            } else if (value != null && view instanceof Spinner) {
                Spinner spinner = (Spinner) view;
                for (int i = 0; i < spinner.getCount(); i++) if (value.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
            } else if (value != null) {
                ((TextView) view).setText(value);
            } else if (part.length > 1 && view instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view;
                int n = Integer.parseInt(part[1]);
                View item = list.getAdapter().getView(n, null, list);
                View tap = withClickListener(item);
                if (tap != null) tap.performClick();
                else list.performItemClick(item, n, list.getAdapter().getItemId(n));
            } else if (view.getParent() instanceof AdapterView) { // a row of a dialog's list
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
            } else if (longPress) {
                view.performLongClick();
            } else {
                view.performClick();
            }
            current = show(current);
        }
    }

    /**
     * The view with that id (the app's, else android's, e.g. button1), else the one showing that
     * text (drawer rows, dialog buttons); an open dialog first.
     */
    private static View find(Activity current, String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View[] roots = {dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null, current.getWindow().getDecorView()};
        for (View root : roots) {
            if (root == null) continue;
            for (String pkg : new String[]{current.getPackageName(), "android"}) {
                int id = current.getResources().getIdentifier(name, "id", pkg);
                View view = id == 0 ? null : shown(root, id) != null ? shown(root, id) : root.findViewById(id);
                if (view != null) return view;
            }
            View view = withText(root, name);
            while (view != null && !view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
            if (view != null) return view;
        }
        return null;
    }

    private static View withText(View view, String text) {
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text.equals(String.valueOf(shown)) || text.equals(String.valueOf(view.getContentDescription()))) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Starts what the screen started (as Android would); a screen that finished (back, or done)
     * gives way to the one under it, with its result if that one asked for it. Then prints and
     * saves the screen shown.
     */
    private Activity show(Activity current) throws Exception {
        Host.settle();
        runJobs();
        Intent next;
        while ((next = shadowOf(current.getApplication()).getNextStartedActivity()) != null || (current.isFinishing() && !back.isEmpty())) {
            if (next == null) {
                Activity done = current;
                current = back.pop();
                Intent request = asked.remove(done);
                if (request != null) shadowOf(current).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                Host.settle();
                continue;
            }
            int requestCode = shadowOf(current).getNextStartedActivityForResult().requestCode; // the same start
            if (next.getComponent() == null) {
                System.out.println(">> outside the app: " + next);
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(type, next).setup().get();
            Host.settle();
            back.push(current);
            current = started;
            if (requestCode >= 0) asked.put(started, next);
        }
        View root = current.getWindow().getDecorView();
        System.out.println("== " + current.getClass().getSimpleName());
        print(root);
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("   -- toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   -- dialog");
            print(dialog.getWindow().getDecorView());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, current.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
        return current;
    }

    private static View withClickListener(View view) {
        if (view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withClickListener(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Taps Allow or Deny on the system's dialog for the screen's last permission request. */
    private static void answerPermissions(Activity current, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
        System.out.println(">> " + (allow ? "allow " : "deny ") + (request == null ? "(nothing asked)" : String.join(",", request.requestedPermissions)));
        if (request == null) return;
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(current.getApplication()).grantPermissions(request.requestedPermissions);
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The first shown view with this id. */
    private static View shown(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** -Dlocation=lat,lng: the user has allowed location and the device is there. */
    private static void placeDevice(String at) {
        if (at == null) return;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(Double.parseDouble(at.split(",")[0]));
        here.setLongitude(Double.parseDouble(at.split(",")[1]));
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /**
     * As Android would: starts each job the app scheduled, fires the alarms that come due within
     * a minute, and prints the notifications posted.
     */
    private static void runJobs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        for (JobInfo job : jobs.getAllPendingJobs()) {
            jobs.cancel(job.getId());
            Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).create().get().onStartJob(null);
        }
        Host.settle();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm;
        long end = System.currentTimeMillis() + 60_000;
        while ((alarm = alarms.peekNextScheduledAlarm()) != null && alarm.getTriggerAtMs() <= end) {
            alarms.fireAlarm(alarm);
            Host.idle();
        }
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        for (Notification n : posted.subList(Math.min(notified, posted.size()), posted.size())) {
            System.out.println(">> notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        notified = posted.size();
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof TextView && ((TextView) view).getError() != null) {
            System.out.println("   (error: " + ((TextView) view).getError() + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
