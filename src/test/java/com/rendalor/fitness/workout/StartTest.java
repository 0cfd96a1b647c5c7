/*
 * Robolectric launch test: the Application must be AppApplication, Login's skip button must start
 * NavigationActivity and finish Login, and the home screen built from that intent must show its
 * drawer layout.
 */
package com.rendalor.fitness.workout;

import android.app.Application;
import android.content.Intent;

import com.rendalor.fitness.workout.Activities.Login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        Host.install();
    }

    @Test
    public void launcherShowsLoginAndSkipReachesHome() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppApplication);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.img_skip).performClick();
        // The started intent is read from the application shadow, which records activity starts
        // from any context of the app.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, home).setup().get();
        Host.idle();
        assertTrue(nav.findViewById(R.id.drawer_layout).isShown());
    }
}
