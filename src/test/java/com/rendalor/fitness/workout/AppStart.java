package com.rendalor.fitness.workout;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendalor.fitness.workout.Activities.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric as its host. It builds the launcher, starts each
 * activity the app starts, clicks the views named in -Dclicks (ids, comma separated), prints the
 * visible text of each screen and saves a screenshot of it under target/screens/.
 * -Dlocation=lat,lng: the user allows location and the device is there (e.g. 23.0225,72.5714).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private int shot;

    @Test
    public void run() throws Exception {
        Host.install();
        placeDevice(System.getProperty("location"));
        Activity current = Robolectric.buildActivity(LoginActivity.class).setup().get();
        current = show(current);
        String clicks = System.getProperty("clicks", "");
        for (String name : clicks.split(",")) {
            if (name.trim().isEmpty()) continue;
            int id = current.getResources().getIdentifier(name.trim(), "id", current.getPackageName());
            View view = id == 0 ? null : shown(current.getWindow().getDecorView(), id);
            System.out.println(">> click " + name + (view == null ? " (not on this screen)" : ""));
            if (view == null) continue;
            view.performClick();
            current = show(current);
        }
    }

    /** Starts what the screen started (as Android would), then prints and saves the screen shown. */
    private Activity show(Activity current) throws Exception {
        settle();
        Intent next;
        while ((next = shadowOf(current.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println(">> outside the app: " + next);
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, next).setup().get();
            settle();
        }
        runJobs();
        save(current.getWindow().getDecorView(), current.getClass().getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) save(dialog.getWindow().getDecorView(), "Dialog");
        return current;
    }

    private void save(View root, String name) throws Exception {
        System.out.println("== " + name);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    /** Runs the main looper for a moment, so that background work (tasks, images) reaches the screen. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Host.idle();
            Thread.sleep(100);
        }
        Host.idle();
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
        if (jobs.getAllPendingJobs().isEmpty()) return;
        for (JobInfo job : jobs.getAllPendingJobs()) {
            jobs.cancel(job.getId());
            Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).create().get().onStartJob(null);
        }
        settle();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm;
        long end = System.currentTimeMillis() + 60_000;
        while ((alarm = alarms.peekNextScheduledAlarm()) != null && alarm.getTriggerAtMs() <= end) {
            alarms.fireAlarm(alarm);
            Host.idle();
        }
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println(">> notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE));
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
