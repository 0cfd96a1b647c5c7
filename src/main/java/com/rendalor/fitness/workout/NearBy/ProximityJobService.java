/*
 * Tracks the device location and raises an alarm when it comes within 1 km of a saved place.
 * onStartJob loads the place list from preferences as JSON and registers a listener that writes
 * each fix into the shared static ConstantData.currentLocation. It then starts a timer that
 * compares that fix with every place every 5 seconds. Each place has a fired flag that is saved
 * back to preferences, so a place alarms once per entry into range. The timer and listener are
 * static, so each new run cancels or unregisters the previous ones before adding its own.
 */
package com.rendalor.fitness.workout.NearBy;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ProximityJobService extends JobService implements com.google.android.gms.location.LocationListener  {

    private static final String TAG = "ProximityJobService";
    private ProximityIntentReceiver proximityIntentReceiver;
    private double lat,lng;
    private ArrayList<PlaceAlarmData> placeAlermDataList;

    private PowerManager.WakeLock wakeLock;
    protected LocationManager locationManager;

    private LocationManager locManager;
    private Location mLocation;
    boolean isGPSEnabled = false;
    boolean isNetworkEnabled = false;
    private boolean canGetLocation = false;
     /**
      * Minimum movement in meters between location updates.
      */
     private static final long MIN_DISTANCE_CHANGE_FOR_UPDATE = 10;
    /**
     * Minimum time between location updates: 1000 * 60 = 60,000 ms, one minute.
     */
    private static final long MIN_TIME_BW_UPDATE = 1000 * 60;
    /** The polling timer and location listener of the latest run; the next run replaces them. */
    private static Timer timer;
    private static android.location.LocationListener updates;



    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        Log.e(TAG, "onStartJob");
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::YOGAFINDER");

            // Starts from an empty list, so the timer loop still has a list to walk when nothing
            // is stored.
            placeAlermDataList=new ArrayList<>();
            Gson gson = new Gson();

            // Gson gives null when nothing has been stored under "Alarm_Data" yet. In that case
            // the empty list from the line above is kept.
            ArrayList<PlaceAlarmData> storedList= gson.fromJson(MySharedPreferences.Companion.getInstance(this).getString("Alarm_Data"), new TypeToken<List<PlaceAlarmData>>() {}.getType());
            if (storedList != null) {
                placeAlermDataList = storedList;
            }
            Log.e("placeAlermDataList",""+placeAlermDataList.size());
        getLocation();
        doBackgroundWork(jobParameters);
        // Returning true tells the system the job's work goes on after this method returns.
        return true;
    }


    private void doBackgroundWork(final JobParameters params) {
        Log.e(TAG, "doBackgroundWork");

           // Cancels the timer of an earlier run, so only one polling loop reads and writes the
           // stored list.
           if (timer != null) timer.cancel();
           timer = new Timer();
            // The task runs at once and then every 5000 ms on the timer's own thread, which keeps
            // running after jobFinished below.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.e("timer", "YOGAFINDER");

                    for(int i=0;i<placeAlermDataList.size();i++){

                        Location placeLocation= new Location("Alram");
                        placeLocation.setLatitude(placeAlermDataList.get(i).getLatitude());
                        placeLocation.setLongitude(placeAlermDataList.get(i).getLongitude());

                        // Places are skipped until the listener has delivered a first fix. The fix
                        // returned by getLocation is not written to ConstantData.currentLocation.
                        if(ConstantData.currentLocation != null) {

                            float distanceInMeters = ConstantData.currentLocation.distanceTo(placeLocation);
                            // Converts meters to kilometers, for example 850 m gives 0.85, which
                            // counts as in range.
                            double distanceInKiloMeters=distanceInMeters/1000;
                            Log.e("distanceInKiloMeters", "" + distanceInKiloMeters);

                            if (distanceInKiloMeters <= 1) {

                                // The flag limits a place to one alarm per entry. For example,
                                // readings of 0.8 km then 0.9 km give one alarm, 1.3 km clears the
                                // flag, and a later 0.7 km alarms again.
                                if (!placeAlermDataList.get(i).isAlarmFired()) {

                                    // The alarm is set for 10 seconds from now.
                                    long alarmTimeAt =  System.currentTimeMillis() + ( 10 * 1000 );
                                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                                    Intent intent = new Intent(getApplicationContext(), ProximityIntentReceiver.class);
                                    intent.putExtra("name",placeAlermDataList.get(i).getTitle());
                                    intent.setAction("com.myjob.YOGAFINDER");
                                    // Every place uses request code 11 with FLAG_UPDATE_CURRENT,
                                    // so they share one PendingIntent. A second place entering
                                    // range before the alarm goes off overwrites the name extra
                                    // and replaces the pending alarm.
                                    PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 11, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    // The same PendingIntent serves as both the alarm operation
                                    // and the alarm-clock show intent.
                                    alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(alarmTimeAt, pi), pi);
                                    placeAlermDataList.get(i).setAlarmFired(true);
                                    Gson gson = new Gson();
                                    // Saves the whole list so the changed flag survives into the
                                    // next run, which reloads it in onStartJob.
                                    String json = gson.toJson(placeAlermDataList);
                                     MySharedPreferences.Companion.getInstance(getApplicationContext()).putString("Alarm_Data",json);
                                    Log.e("range", "in range" +placeAlermDataList.get(i).getTitle());
                                }

                            } else {
                                // Leaving range clears the flag and saves the list, but only when
                                // the flag was set, so preferences are not rewritten on every
                                // tick.
                                if(placeAlermDataList.get(i).isAlarmFired()){
                                    placeAlermDataList.get(i).setAlarmFired(false);
                                    Gson gson = new Gson();
                                    String json = gson.toJson(placeAlermDataList);
                                    MySharedPreferences.Companion.getInstance(getApplicationContext()).putString("Alarm_Data",json);
                                }
                                Log.e("range", "not in range" + placeAlermDataList.get(i).getTitle());
                            }
                        }

                    }

                }
            }, 0, 5000);




        // Marks the job finished right after starting the timer and asks for a reschedule; the
        // polling itself goes on in the timer thread.
        jobFinished(params, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("jobonDestroy : ", "onDestroy Called");

        if (wakeLock != null) {
            if (wakeLock.isHeld()) wakeLock.release();
        }
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Log.e(TAG, "Job cancelled before completion");
        // Schedules a fresh job and also returns true, asking the system to reschedule the stopped
        // one.
        scheduleJob();
        return true;

    }
    public void scheduleJob() {
        ComponentName serviceComponent = new ComponentName(this, ProximityJobService.class);
        JobInfo.Builder builder;
        // A fixed id, so scheduling again replaces any pending job with this id.
        final int JOB_ID = 123;
        //when the device reboot, we should restart
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the job runs once after at least 1 ms; the next run comes from the
            // reschedule requests in jobFinished and onStopJob.
            builder = new JobInfo.Builder(JOB_ID, serviceComponent)
                    .setMinimumLatency(1)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                    .setPersisted(true);
        } else {
            // Below N the job is periodic with a 1000 ms interval.
            builder = new JobInfo.Builder(JOB_ID, serviceComponent)
                    .setPeriodic(1000)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                    .setPersisted(true);
        }

        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int result = jobScheduler.schedule(builder.build());
        if (result == JobScheduler.RESULT_SUCCESS) {
            Log.e(TAG, "Job scheduled");
        } else {
            Log.e(TAG, "Job scheduling failed");
        }
    }


    @Override
    public void onLocationChanged(Location location) {
        // Writes to the static field that the timer task reads each tick.
        ConstantData.currentLocation=location;
    }


    /**
     * Tries the network provider first and asks GPS only when the network gave no last-known fix.
     * Returns null without a location permission. Exceptions are logged, and whatever mLocation
     * holds is returned.
     */
    public Location getLocation() {
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Unregisters the listener from the previous run before replacing it, so only one
            // listener stays registered with the LocationManager.
            if (updates != null) locationManager.removeUpdates(updates);
            // A method reference bound to this service instance, stored statically so the next run
            // can remove it.
            updates = this::onLocationChanged;
            if (isGPSEnabled || isNetworkEnabled) {
                if (isNetworkEnabled) {
                    // Returns without registering when neither fine nor coarse location permission
                    // is granted.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                        return null;
                    }
                    locationManager.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATE, MIN_DISTANCE_CHANGE_FOR_UPDATE, updates);

                    if (locationManager != null) {
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return null;
                        }
                        mLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                    }
                }


                // GPS is asked only when the network provider gave no last-known fix.
                if (isGPSEnabled) {
                    if (mLocation == null) {
                        locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATE, MIN_DISTANCE_CHANGE_FOR_UPDATE,  updates);


                        if (locationManager != null) {
                            mLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                        }

                    }
                }

            }

        } catch (Exception e) {
            Log.e(TAG, "getLocation", e);
        }

        // The last-known fix is returned at once; fresh positions arrive later through the
        // registered listener.
        return mLocation;
    }

    /**
     * Offers to open the system location settings, and the cancel button only closes the dialog.
     */
    public void showAlertDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("GPS is settings");
        alertDialog.setMessage("GPS is not enabled. Do you want go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        alertDialog.show();
    }
}
