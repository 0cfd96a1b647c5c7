/*
 * Groups UI and messaging helpers: dialogs built from string resources or caller text, status-bar
 * colouring, notification channel setup with badges off, topic subscription for push messages, and
 * reading a notification type out of a Bundle. Most helpers catch any exception and only log it,
 * so failures do not reach the caller. The bundle reader writes AppConstants.Notify_Type, and the
 * topic helper writes a preference flag.
 */
package com.rendalor.fitness.workout.utils;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.messaging.FirebaseMessaging;

public final class ViewUtils {
    private ViewUtils(){

    }
    public static void showAlertDialog_InterNet(Context context){
        final MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);
        alertDialogBuilder.setTitle(context.getString(R.string.dialog_Title_No_InternetConncetion));
        alertDialogBuilder.setMessage(context.getString(R.string.dialog_check_internet_connection));
        // The OK listener is empty, so tapping the button just closes the dialog, as the button
        // does by default.
        alertDialogBuilder.setPositiveButton(context.getString(R.string.str_dialog_ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            } });

        alertDialogBuilder.show();
    }
    public static void clear_notification_badge(AppCompatActivity activity, Context context){
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            String channelId = context.getString(R.string.default_notification_channel_id);
            String channelName = context.getString(R.string.app_name);
            String descriptionText = context.getString(R.string.app_name);
            // Notification channels exist only from API 26 (Android O); on older versions only
            // cancelAll runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel uses low importance and setShowBadge(false), so notifications posted
                // to it show no launcher badge.
                final NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                // Configure the notification channel.
                notificationChannel.setDescription(descriptionText);
                notificationChannel.setShowBadge(false);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            // cancelAll removes every notification this app has posted, which also clears any
            // badge they produced.
            mNotificationManager.cancelAll();
        }catch (Exception e){
            Log.e("clear_notification_badge ",e.toString());
        }
    }
    public static void check_data_from_bundle_data(Bundle bundle){
        if (bundle != null) {
            try {
                for (String key : bundle.keySet()) {
                    // getString returns null for keys whose value is not a String, so such keys
                    // log a null value.
                    String value = bundle.getString(key);
                    Log.e("Key","Key: " + key+ " Value: " + value );
                    // Only the first key matching "type" in any letter case is used; its value
                    // goes into the shared static AppConstants.Notify_Type and the loop stops, so
                    // later keys are not logged.
                    if (key.equalsIgnoreCase("type")){
                        AppConstants.Notify_Type = value;
                        break;

                    }
                }
            }
            catch (Exception e)
            {
                Log.e("Key",": " + e);
            }
        }
    }

    public static void set_FCM_Topic(AppCompatActivity activity,String topic){
        try {
            // Subscription runs asynchronously, and the listener fires after this method has
            // returned.
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener(task -> {
                        Log.e("set_FCM_Topic ",topic+" "+task.isSuccessful());
                        // The flag under the topic name is stored as true once the task completes,
                        // whether it succeeded or not; only the log records the outcome.
                        MySharedPreferences.Companion.getInstance(activity).putBoolean(topic,true);
                    });
        }catch (Exception e){
            Log.e("set_FCM_Topic logEvent : ","" + e);
        }
    }

    public static void showAlertDialog_Both_button(Context context, String positiveText, String negativeText, String title, String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener){
        try {
            // R.style.AlertDialogTheme styles the dialog; either listener may be null, in which
            // case that button only dismisses.
            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setIcon(R.mipmap.ic_launcher_round)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveText,positiveListener)
                    .setNegativeButton(negativeText,negativeListener)
                    .show();
        }catch (Exception e){
            Log.e("showAlertDialog_Both_button  ",e.toString());
        }
    }
    public static void set_status_color(AppCompatActivity activity,int colorResId){
        try {
            Window window = activity.getWindow();
            // The window must draw system bar backgrounds for setStatusBarColor to take effect.
            // colorResId is a color resource id, not a color value.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorResId));
        }catch (Exception e){
            Log.e("set_status_color ",""+ e);
        }
    }
    public static void showAlertDialog_Positive_Button(Context context, String positiveText, String negativeText, String title, String message, final DialogInterface.OnClickListener positiveListener){
        try {
            // Only the positive button is added, so the dialog offers a single choice.
            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveText,positiveListener)
                    .show();
        }catch (Exception e){
            Log.e("showAlertDialog_Positive_Button  ",e.toString());
        }
    }



}
