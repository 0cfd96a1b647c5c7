package com.rendalor.fitness.workout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendalor.fitness.workout.Activities.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric as its host. It builds the launcher, starts each
 * activity the app starts, clicks the views named in -Dclicks (ids, comma separated), prints the
 * visible text of each screen and saves a screenshot of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private int shot;
    private final Deque<Activity> back = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        Host.install();
        Activity current = Robolectric.buildActivity(LoginActivity.class).setup().get();
        current = show(current);
        String clicks = System.getProperty("clicks", "");
        for (String name : clicks.split(",")) {
            if (name.trim().isEmpty()) continue;
            int id = current.getResources().getIdentifier(name.trim(), "id", current.getPackageName());
            View view = id == 0 ? null : current.getWindow().getDecorView().findViewById(id);
            if (view == null) view = withText(current.getWindow().getDecorView(), name.trim());
            while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            System.out.println(">> click " + name + (view == null ? " (not on this screen)" : ""));
            if (view == null) continue;
            view.performClick();
            current = show(current);
        }
    }

    /** Starts what the screen started (as Android would), then prints and saves the screen shown. */
    private Activity show(Activity current) throws Exception {
        Host.idle();
        Intent next;
        while ((next = shadowOf(current.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println(">> outside the app: " + next);
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(type, next).setup().get();
            Host.idle();
            allowPermissions(started);
            if (!started.isFinishing()) {
                back.push(current);
                current = started;
            }
        }
        // A screen that finished (back, or done) gives way to the one under it.
        while (current.isFinishing() && !back.isEmpty()) current = back.pop();
        View root = current.getWindow().getDecorView();
        System.out.println("== " + current.getClass().getSimpleName());
        print(root);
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

    /** A row without an id (a drawer item, a list row) is tapped where it shows this text. */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The user allows what a screen asks for (Android's permission dialog). */
    private static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked == null) return;
        System.out.println(">> allow " + String.join(", ", asked.requestedPermissions));
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Host.idle();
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
