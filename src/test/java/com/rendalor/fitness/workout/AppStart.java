package com.rendalor.fitness.workout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendalor.fitness.workout.Activities.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric as its host. It builds the launcher, starts each
 * activity the app starts, clicks the views named in -Dclicks (ids, comma separated), prints the
 * visible text of each screen and saves a screenshot of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private int shot, toasts;

    @Test
    public void run() throws Exception {
        Host.install();
        Activity current = Robolectric.buildActivity(LoginActivity.class).setup().get();
        current = show(current);
        String clicks = System.getProperty("clicks", "");
        for (String name : clicks.split(",")) {
            if (name.trim().isEmpty()) continue;
            // "id=text" fills a field, picks a spinner entry or a date picker's day (2026-12-31); "id!" long-presses
            String[] step = name.trim().split("=", 2);
            name = step[0].replace("!", "");
            View view = find(current, name);
            System.out.println(">> " + (step.length > 1 ? "fill " : step[0].endsWith("!") ? "long-press " : "click ") + name + (view == null ? " (not on this screen)" : ""));
            if (view == null) continue;
            String value = step.length > 1 ? step[1] : null;
            if (value == null && step[0].endsWith("!")) view.performLongClick();
            else if (value == null) view.performClick();
            else if (view instanceof DatePicker) {
                String[] d = value.split("-");
                ((DatePicker) view).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
            } else if (view instanceof Spinner) {
                Spinner spinner = (Spinner) view;
                for (int i = 0; i < spinner.getCount(); i++) if (value.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
            } else ((TextView) view).setText(value);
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
            current = Robolectric.buildActivity(type, next).setup().get();
            Host.idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a moment on the screen
        View root = current.getWindow().getDecorView();
        System.out.println("== " + current.getClass().getSimpleName());
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) print(dialog.getWindow().getDecorView());
        if (ShadowToast.shownToastCount() > toasts) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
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

    /** A view of the screen, else of the dialog shown over it (with android's ids too, e.g. button1). */
    private static View find(Activity current, String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (View root : new View[]{current.getWindow().getDecorView(), dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null}) {
            for (String pkg : new String[]{current.getPackageName(), "android"}) {
                int id = current.getResources().getIdentifier(name, "id", pkg);
                View view = root == null || id == 0 ? null : root.findViewById(id);
                if (view != null) return view;
            }
        }
        return null;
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
