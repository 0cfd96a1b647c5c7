/*
 * Receives Firebase Cloud Messaging traffic and turns it into a local notification. A data payload
 * sets the shared messageType field first. A notification payload in the same message then builds
 * the notification, so the tap intent to NavigationActivity carries that type. Refreshed tokens
 * are saved in MySharedPreferences under FIREBASE_TOKEN. An image URL in the notification is
 * downloaded on the spot and shown as a big picture when it decodes.
 */
package com.rendalor.fitness.workout.pushnotify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.rendalor.fitness.workout.NavigationActivity;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Survives between messages on the same service instance, so a message without a usable type
     * keeps the value left by an earlier one.
     */
    private String messageType = "";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            try {
                Map<String, String> map = remoteMessage.getData();
                Log.e(TAG, "Message data payload: " + remoteMessage.getData());
                // A missing "type" key makes get return null and toString throw; the catch below
                // logs it and leaves messageType unchanged.
                messageType = map.get("type").toString();
                if (!TextUtils.isEmpty(messageType)) {
                    Log.e(TAG, "messageType: " + messageType);
                }
            } catch (Exception e) {
                Log.e(TAG, "Message data payload: " + e.toString());


            }

            scheduleJob();


        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();

            try {
                // Reading or logging this extra can fail when the intent extras or the value are
                // absent; the catch keeps that from stopping the notification below.
                Log.e("Notification ", remoteMessage.toIntent().getExtras().getString("google.c.a.c_l"));

            } catch (Exception e) {
                Log.e("Notification:", e.toString());

            }
            Uri photoUrl = notification.getImageUrl();
            sendNotification(notification.getTitle(), notification.getBody(), photoUrl);

        }
    }

    @Override
    public void onNewToken(String token) {
        Log.e(TAG, "Refreshed token: " + token);
        MySharedPreferences mySharedPreferences = MySharedPreferences.Companion.getInstance(this);
        mySharedPreferences.putString("FIREBASE_TOKEN", token);

        sendRegistrationToServer(token);
    }

    private void scheduleJob() {
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void sendRegistrationToServer(String token) {
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     */
    private void sendNotification(String title, String messageBody, Uri photoUrl) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Bundle bundle = new Bundle();
        bundle.putString("type", messageType);
        Intent intent = new Intent(this, NavigationActivity.class);
        // NEW_TASK is required to start an activity from a service context, and CLEAR_TOP reuses
        // an existing NavigationActivity in the task instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        // Request code 0 plus FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent whose extras are overwritten, so the type it carries is always the latest
        // one set.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        String channelName =getString(R.string.app_name);
        // Channels are needed only from API 26; re-creating an existing channel id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notification));

        if (photoUrl != null) {
            try {
                // The download runs synchronously on the thread delivering the message. If it
                // fails or the data is not an image, bitmap is null and the notification goes out
                // without the big picture.
                Bitmap bitmap = getBitmapFromURL(photoUrl.toString());
                if (bitmap != null) {
                    notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                }
            } catch (Exception ignored) {
            }
        }

        // The fixed id makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(1234 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Opens a connection wrapped by Firebase Performance Monitoring, decodes the whole body with
     * BitmapFactory and returns the bitmap. A malformed URL or an I/O error is printed and yields
     * null, and BitmapFactory also returns null for data it cannot decode.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
