/*
 * Shows a notification for proximity broadcasts that carry the action "com.myjob.YOGAFINDER" and a
 * place name in the "name" extra. onReceive filters on the action, and showNotification builds a
 * notification titled with that name. Tapping the notification opens NavigationActivity on top of
 * its declared parent stack.
 */
package com.rendalor.fitness.workout.NearBy;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.rendalor.fitness.workout.NavigationActivity;
import com.rendalor.fitness.workout.R;

public class ProximityIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action=intent.getAction();
       String city=intent.getStringExtra("name");
        Log.e("onReceive",action);

        // Only this action leads to a notification; ProximityJobService sets the same action
        // string and the "name" extra on the alarm intent it schedules.
        if(action.equalsIgnoreCase("com.myjob.YOGAFINDER")) {
            showNotification(intent,context,city);
        }
    }

    //this method is called when the notification needs to be displayed.
    private void showNotification(Intent i,Context context, String city ){

        // The name becomes both the title and the channel id, so a missing extra is turned into
        // text first.
        if (city == null)
            city = "";

        try {

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context,city )
                            .setAutoCancel(true)
                            .setSmallIcon(getNotificationIcon())
                            .setColor(context.getResources().getColor(R.color.colorPrimary))
                            .setContentTitle("You are near by: " + city)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setContentText(city + "");

            Intent resultIntent = new Intent(context, NavigationActivity.class);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // Adds NavigationActivity's declared parents, so Back from the opened screen walks up
            // that stack and does not leave the app.
            stackBuilder.addParentStack(NavigationActivity.class);
            stackBuilder.addNextIntent(resultIntent);
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
            mBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // From Android O a notification needs an existing channel. The channel id is the place
            // name, so each distinct name gets its own channel, and creating one that already
            // exists adds no duplicate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(city, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            // Every notification uses id 2, so a new one replaces any earlier one still shown.
            mNotificationManager.notify(2, mBuilder.build());

        }catch (Exception e){
            Log.e("Exception",""+e.toString());
        }

    }
    private int getNotificationIcon() {

        return R.mipmap.ic_launcher_round;
    }
}
