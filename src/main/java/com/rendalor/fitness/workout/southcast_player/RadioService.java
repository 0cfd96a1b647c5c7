/*
 * Plays one stream through a single MediaPlayer that is built on first play, reset for each later
 * one and dropped after any failure. Bound callers drive it through playOrPause, play, pause,
 * resume and stop. MediaPlayer callbacks finish loading, report errors and report completion.
 * Every change goes through setStatus, which keeps the status field and the sticky event in step.
 * So getStatus, isPlaying and the posted value always agree.
 */
package com.rendalor.fitness.workout.southcast_player;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays one radio stream with MediaPlayer. Every change of state is posted on EventBus as a
 * sticky string, so a player screen that registers later still shows the current state.
 */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    private static final String TAG = "RadioService";

    public static final String PlaybackStatus_IDLE = "PlaybackStatus_IDLE";
    public static final String PlaybackStatus_LOADING = "PlaybackStatus_LOADING";
    public static final String PlaybackStatus_PLAYING = "PlaybackStatus_PLAYING";
    public static final String PlaybackStatus_PAUSED = "PlaybackStatus_PAUSED";
    public static final String PlaybackStatus_STOPPED = "PlaybackStatus_STOPPED";
    public static final String PlaybackStatus_ERROR = "PlaybackStatus_ERROR";

    private final IBinder binder = new LocalBinder();
    private MediaPlayer mediaPlayer;
    private String streamUrl;
    /**
     * Starts as IDLE, but nothing is posted until the first setStatus call.
     */
    private String status = PlaybackStatus_IDLE;

    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public String getStatus() {
        return status;
    }

    /** Playing or still loading the stream. */
    public boolean isPlaying() {
        return PlaybackStatus_PLAYING.equals(status) || PlaybackStatus_LOADING.equals(status);
    }

    /**
     * The choice depends on status and URL. PLAYING or LOADING pauses. PAUSED with a live player
     * and the same URL resumes. Anything else, such as PAUSED with a different URL, IDLE, STOPPED
     * or ERROR, starts url afresh.
     */
    public void playOrPause(String url) {
        if (isPlaying()) {
            pause();
        } else if (PlaybackStatus_PAUSED.equals(status) && mediaPlayer != null
                && TextUtils.equals(url, streamUrl)) {
            resume();
        } else {
            play(url);
        }
    }

    public void play(String url) {
        // An empty URL leaves the status and the player untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        streamUrl = url;
        try {
            // Listeners are attached only when the player is created; reset keeps them for reuse.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build());
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnCompletionListener(this);
            } else {
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(url);
            // LOADING is set before prepareAsync. isPlaying therefore reports true while the
            // stream loads, so a second tap pauses it.
            setStatus(PlaybackStatus_LOADING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "play " + url + " " + e);
            releasePlayer();
            setStatus(PlaybackStatus_ERROR);
        }
    }

    /** A playing stream is paused; one still loading is dropped. */
    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            // Only a started player can be paused. In any other state the player is reset, so a
            // loading stream ends as STOPPED rather than PAUSED.
            if (PlaybackStatus_PLAYING.equals(status)) {
                mediaPlayer.pause();
                setStatus(PlaybackStatus_PAUSED);
            } else {
                mediaPlayer.reset();
                setStatus(PlaybackStatus_STOPPED);
            }
        } catch (Exception e) {
            Log.e(TAG, "pause " + e);
            releasePlayer();
            setStatus(PlaybackStatus_STOPPED);
        }
    }

    public void resume() {
        try {
            // playOrPause calls this only when mediaPlayer is non-null. If start fails, the stream
            // is loaded again from streamUrl.
            mediaPlayer.start();
            setStatus(PlaybackStatus_PLAYING);
        } catch (Exception e) {
            Log.e(TAG, "resume " + e);
            play(streamUrl);
        }
    }

    /** Ends playback and lets the service go once nothing is bound to it. */
    public void stop() {
        releasePlayer();
        setStatus(PlaybackStatus_STOPPED);
        // stopSelf alone does not destroy a service that still has bound clients.
        stopSelf();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Called once prepareAsync finishes; this is the only place LOADING becomes PLAYING.
        mp.start();
        setStatus(PlaybackStatus_PLAYING);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "onError " + what + " " + extra + " " + streamUrl);
        releasePlayer();
        setStatus(PlaybackStatus_ERROR);
        // Returning true marks the error as handled, so MediaPlayer does not then call
        // onCompletion, which would overwrite ERROR with STOPPED.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A live stream only completes when the server closes it.
        setStatus(PlaybackStatus_STOPPED);
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                Log.e(TAG, "release " + e);
            }
            // Clearing the field makes the next play create and configure a new player.
            mediaPlayer = null;
        }
    }

    private void setStatus(String newStatus) {
        status = newStatus;
        // EventBus keeps one sticky event per type, so each post replaces the previous status
        // string.
        EventBus.getDefault().postSticky(newStatus);
    }
}
