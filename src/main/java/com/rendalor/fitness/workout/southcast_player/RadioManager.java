package com.rendalor.fitness.workout.southcast_player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * The player screens' handle on RadioService: binds to it once for the app and passes play/pause
 * on. A stream asked for before the service is connected starts as soon as it is.
 */
public class RadioManager {

    private static final String TAG = "RadioManager";

    private static RadioManager instance = null;
    private static RadioService service = null;

    private final Context context;
    private boolean serviceBound = false;
    private String pendingUrl = null;

    private RadioManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RadioManager with(Context context) {
        // One manager per application; a new application (a new process, or a new test host)
        // binds afresh.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new RadioManager(context);
            service = null;
        }
        instance.bind();
        return instance;
    }

    /** The connected service, or null while none is connected. */
    public static RadioService getService() {
        return service;
    }

    /**
     * Stops the stream when one is playing or loading; otherwise plays streamUrl (resuming it when
     * it is the paused stream).
     */
    public void playOrPause(String streamUrl) {
        if (service != null) {
            service.playOrPause(streamUrl);
        } else {
            pendingUrl = streamUrl;
        }
    }

    public boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    private void bind() {
        if (serviceBound) {
            return;
        }
        Intent intent = new Intent(context, RadioService.class);
        serviceBound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (!(binder instanceof RadioService.LocalBinder)) {
                Log.e(TAG, "onServiceConnected without the radio service binder");
                return;
            }
            service = ((RadioService.LocalBinder) binder).getService();
            if (pendingUrl != null) {
                String url = pendingUrl;
                pendingUrl = null;
                service.playOrPause(url);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            serviceBound = false;
        }
    };
}
