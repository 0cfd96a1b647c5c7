package com.rendalor.fitness.workout;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric as its host. It builds the launcher, starts each
 * activity the app starts, clicks the views named in -Dclicks (ids, comma separated), prints the
 * visible text of each screen and saves a screenshot of it under target/screens/. The words allow and
 * deny in -Dclicks answer the screen's permission request as the user does on the system's dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private int shot;

    @Test
    public void run() throws Exception {
        Host.install();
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
            int id = current.getResources().getIdentifier(name.trim(), "id", current.getPackageName());
            View view = id == 0 ? null : current.getWindow().getDecorView().findViewById(id);
            System.out.println(">> click " + name + (view == null ? " (not on this screen)" : ""));
            if (view == null) continue;
            view.performClick();
            current = show(current);
        }
    }

    /** Starts what the screen started (as Android would), then prints and saves the screen shown. */
    private Activity show(Activity current) throws Exception {
        Host.settle();
        Intent next;
        while ((next = shadowOf(current.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println(">> outside the app: " + next);
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, next).setup().get();
            Host.settle();
        }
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
