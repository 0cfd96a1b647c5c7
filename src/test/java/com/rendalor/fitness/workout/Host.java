package com.rendalor.fitness.workout;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.rendalor.fitness.workout.southcast_player.RadioService;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import localserver.Hosts;
import localserver.OkHttpRedirect;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The part of the host's work that Robolectric leaves out, shared by the start and the tests. */
public final class Host {
    private Host() {}

    /**
     * Points the outside hosts at the replacement server (stubs/localserver/hosts.txt) and installs
     * the content providers that the manifest declares, as Android does at start.
     */
    public static void install() {
        Hosts.install();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.rendalor.fitness.workout.com.squareup.picasso");
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .downloader(new OkHttp3Downloader(OkHttpRedirect.client())).build());
        } catch (IllegalStateException alreadySet) {
            // the same sandbox keeps its Picasso between tests
        }
        radio();
    }

    /**
     * Android binds the app's own RadioService and its MediaPlayer plays what it is given: here the
     * binding is named, a stream plays on like live radio (an hour) and a file (a recording of the
     * replacement server's stream) for 8 s.
     */
    private static void radio() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class),
                Robolectric.setupService(RadioService.class).onBind(null));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                ReflectionHelpers.<String>getField(source, "dataSource").startsWith("http") ? 3_600_000 : 8_000, 0));
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper while background work (network requests, AsyncTasks, image loads)
     * delivers to it: 50 ms of the looper's clock per 50 ms of real time, until nothing has arrived
     * for 2 s, for at most 10 s.
     */
    public static void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        for (int step = 0, quiet = 0; step < 200 && quiet < 40; step++) {
            Thread.sleep(50);
            quiet = main.isIdle() ? quiet + 1 : 0;
            main.idleFor(Duration.ofMillis(50));
        }
    }
}
