package com.rendalor.fitness.workout;

import android.os.Looper;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import localserver.Hosts;
import localserver.OkHttpRedirect;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
