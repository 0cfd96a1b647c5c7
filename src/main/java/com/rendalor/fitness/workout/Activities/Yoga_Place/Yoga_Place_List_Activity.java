/*
 * Finds yoga places near the device with a Places text search, lists them nearest first with their
 * distance, and turns a compass arrow in each row toward its place. A location fix can come from
 * the fused provider, either as the last known fix on connect or as later updates, or from the GPS
 * and network listeners of LocationManager. Each fix is stored in mLocation and in preferences,
 * and the first usable one starts a Yoga_Place_Task through getData or the permission path. The
 * task parses the JSON response in the background, and loadMoreData then sorts the results with
 * DistanceComparator and builds a new PlaceAdapter. onSensorChanged turns each visible row's
 * compass from accelerometer and magnetic readings, using per-place arrays that getItemCount
 * sizes. The lifecycle methods pair up: onStart and onStop connect and disconnect the client,
 * onResume and onPause register and unregister the sensors, and onDestroy removes the
 * LocationManager listeners.
 */
package com.rendalor.fitness.workout.Activities.Yoga_Place;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.Data.Util;
import com.rendalor.fitness.workout.Model.LowPassFilter;
import com.rendalor.fitness.workout.Model.PlaceData;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.databinding.YogaPlaceListBinding;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.rendalor.fitness.workout.utils.AppAdmob;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Yoga_Place_List_Activity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, SensorEventListener {
    /**
     * Search radius in metres that getData picks from currentSelectedRadius; the starting 10000
     * matches selection 4.
     */
    private int radius = 10000;
    /**
     * Starts at -1, which is never a valid selection, so the first onResume always finds a change
     * and calls getData.
     */
    private int lastSelectedRadius = -1;
    /**
     * Selection index from 1 to 6 read from the "radius" preference; getData turns it into metres.
     */
    private int currentSelectedRadius = 4;
    private int lastSelectedDistance = -1;
    /**
     * Set to true only in getData, once a task has been started; the fused callbacks and getData
     * check it before searching.
     */
    private boolean isSearchStarted = false;
    private ArrayList<PlaceData> places;
    /**
     * Sorted copy of places built in loadMoreData; the adapter, its row clicks and the compass
     * loop all index into this list.
     */
    private ArrayList<PlaceData> placesWithAds;
    private PlaceAdapter placeAdapter;
    /**
     * Page token from the latest response; row clicks on a place with no name pass it to a new
     * task.
     */
    private String nextPageToken;
    /**
     * Latest fix from whichever source reported last; getData searches around it.
     */
    private Location mLocation = null;
    /**
     * Distance unit preference; onBindViewHolder compares it with ConstantData.Unit_Dist_KM and
     * shows miles for any other value.
     */
    private int km_mile;
    /**
     * These static arrays are shared by every instance of the screen; grav and mag hold the last
     * filtered sensor vectors, which are fed back into the next filter call.
     */
    private static final float[] grav = new float[3];
    private static final float[] mag = new float[3];
    private static final float[] rotation = new float[9];
    private static final float[] orientation = new float[3];
    /**
     * Per-row angle arrays, reallocated in getItemCount and indexed by place (adapter position - 1),
     * which is read back from each compass view's tag.
     */
    private float[] currentDegree;
    /**
     * Indexed by place: degree holds the bearing from the device to the place, bear_degree holds
     * azimuth minus that bearing, and bearing holds the same value cut to an int.
     */
    public float[] degree, bear_degree;
    public int[] bearing;
    /**
     * startingLocation is created once in init and gets new coordinates on each sensor event;
     * endingLocation is replaced for every row.
     */
    Location startingLocation, endingLocation;
    /**
     * Scratch reference that both MyViewHolder and the compass loop overwrite; it holds no lasting
     * state.
     */
    private ImageView compassImage;
    private YogaPlaceListBinding binding;

    /**
     * Request for fused updates, configured in setValue and used by startLocationUpdate.
     */
    LocationRequest mLocationRequest = new LocationRequest();
    GoogleApiClient mGoogleApiClient;
    /**
     * Set only in getData, so compass bearings are measured from the spot where the search
     * started, not from later fixes.
     */
    double currentLatitude, currentLongitude;

    /**
     * This function is used for connecting with the layout
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= YogaPlaceListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // init and setValue must run before checkPermission, because getLocation and the callbacks
        // it triggers use the preferences and the GoogleApiClient built there.
        init();
        setActionBar();
        setValue();
        checkPermission();
    }

    /**
     * While true, onSensorChanged skips turning the arrows.
     */
    private boolean isListTouched = false;

    /**
     * This function is used for
     * Initialization of the variables
     */
    private void init() {
        startingLocation = new Location("starting point");
        ConstantData.prefMemory(this);
        // Native ad frequency stored as a string with "5" as default; loadMoreData parses it with
        // Integer.parseInt and uses it as a modulus, so it must hold a non-zero integer.
        AppAdmob.nativeAdFrequency=MySharedPreferences.Companion.getInstance(this).getString("android_admob_native_frequency", String.valueOf(5));

    }

    /**
     * This function is used for ActionBar Layout
     * top Tittle
     * Back Button
     */
    private void setActionBar() {
        binding.viewHeader.txtActionbarTitle.setText(getResources().getString(R.string.str_yoga_places)+"");
        binding.viewHeader.imgBack.setVisibility(View.VISIBLE);
        binding.viewHeader.imgBack.setOnClickListener(this);

    }

    /**
     * This function is used for the getting value
     * km miles
     * set the GoogleApiClient
     * set the places list
     * setOnTouchListener to track whether the list is being touched
     */
    public void setValue() {
        km_mile = MySharedPreferences.Companion.getInstance(this).getInt("Unit_Dist");
        // The client is only built here; onStart connects it, and onConnected then reads the last
        // location and starts fused updates.
        mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        // Asks for updates about every 10 seconds, with 30 seconds as the fastest rate, at high
        // accuracy.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(30000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        places = new ArrayList<PlaceData>();
        // Marks a press as a touch so the arrows stop turning; a move or cancel clears the mark,
        // so scrolling lets the compass update again.
        binding.lstMosque.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            switch (action) {
                // When user touched the RecyclerView
                case MotionEvent.ACTION_DOWN:
                    isListTouched = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    isListTouched = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isListTouched = false;
                    break;
                case MotionEvent.ACTION_HOVER_ENTER:
                    isListTouched = true;
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    isListTouched = true;
                    break;
            }
            // Returning false leaves the event to the RecyclerView, so scrolling and clicks still
            // work.
            return false;
        });
    }

    /**
     * Closes the screen when the back button is tapped
     *
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        // Only the header back button is registered with this listener, in setActionBar.
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    /**
     * Set when permissions had to be requested; the first ProviderLocationListener fix clears it
     * and starts a task.
     */
    private boolean isPermissionRequested = false;
    /**
     * The LocationManager listeners registered in getLocation; onDestroy removes them.
     */
    private final ProviderLocationListener gpsListener = new ProviderLocationListener(), networkListener = new ProviderLocationListener();

    /**
     * This function is permission for Location
     */
    private void checkPermission() {
        // When permissions are missing, no location listener is registered here;
        // onRequestPermissionsResult does that after a grant, and isPermissionRequested lets the
        // first ProviderLocationListener fix start a search.
        if (!hasPermissions(ConstantData.LOCATION_REQUIRED_PERMISSIONS)) { //Location
            // Uses request code 101, which is the only code that onRequestPermissionsResult
            // handles itself.
            requestLocationPermissions();
            isPermissionRequested = true;
        } else {
            // Location
            getLocation();
        }
    }
    /**
     * Reloads the places when the selected radius has changed
     */
    @Override
    public void onResume() {
        // A missing preference means selection 4, which is 10 km; a stored value that is not an
        // integer would make parseInt throw here.
        String storedRadius = MySharedPreferences.Companion.getInstance(this).getString("radius");
        currentSelectedRadius = storedRadius == null ? 4 : Integer.parseInt(storedRadius);
        // The first resume always gets here because lastSelectedRadius starts at -1; with no fix
        // yet, getData only logs.
        if (currentSelectedRadius != lastSelectedRadius) {
            getData();
        }
        String storedDistance = MySharedPreferences.Companion.getInstance(this).getString("distance");
        // The distance selection defaults to 1 and is only copied into lastSelectedDistance.
        int distanceSelection = storedDistance == null ? 1 : Integer.parseInt(storedDistance);
        if (distanceSelection != lastSelectedDistance) {
            lastSelectedDistance = distanceSelection;
        }
        // Resets the touch mark so the arrows turn again after the screen comes back.
        isListTouched = false;
        // The compass arrows turn with the accelerometer and magnetic sensors while the screen is
        // shown; onPause unregisters them.
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer uses the UI rate and the magnetic sensor the faster game rate; each
        // event of either type recomputes every arrow.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
        super.onResume();
    }

    /**
     * This function is used for getting Data
     */
    private void getData() {
        // Only one search is ever started through this method; see isSearchStarted.
        if (isSearchStarted) {
            return;
        }
        // Maps selections 1 to 6 to 1, 2, 5, 10, 20 and 50 km; for example a stored "3" gives 5000
        // m. Any other value leaves radius as it was.
        if (currentSelectedRadius == 1) {
            radius = 1 * 1000;
        } else if (currentSelectedRadius == 2) {
            radius = 2 * 1000;
        } else if (currentSelectedRadius == 3) {
            radius = 5 * 1000;
        } else if (currentSelectedRadius == 4) {
            radius = 10 * 1000;
        } else if (currentSelectedRadius == 5) {
            radius = 20 * 1000;
        } else if (currentSelectedRadius == 6) {
            radius = 50 * 1000;
        }

        // Without a fix nothing is searched; a later fused fix in onConnected or onLocationChanged
        // calls getData again.
        Location location = mLocation;
        if (location != null) {
            // Recording the radius here makes onResume skip its reload until the user picks a
            // different radius.
            lastSelectedRadius = currentSelectedRadius;

            // These statics also feed the task: it measures each place's distance from
            // ConstantData.currentLocation.
            ConstantData.currentLocation = location;
            ConstantData.currentLat = mLocation.getLatitude();
            ConstantData.currentLng = mLocation.getLongitude();
            currentLatitude = mLocation.getLatitude();
            currentLongitude = mLocation.getLongitude();
            try {
                if (ConstantData.isInternetConnectionAvailable(this)) {
                    // isSearchStarted is set only after execute is called, so when there is no
                    // connection the next fix can try again.
                    new Yoga_Place_Task(mLocation, radius, false, null).execute();
                    binding.txtNoData.setVisibility(View.GONE);
                    isSearchStarted = true;
                } else {
                    // With no connection the list is hidden and the no-data text is shown in its
                    // place.
                    ConstantData.showAlertDialogInterNet(this);
                    binding.txtNoData.setText(getResources().getText(R.string.str_unable_place_data));
                    binding.txtNoData.setVisibility(View.VISIBLE);
                    binding.lstMosque.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Log.e("Exception", ":" + e);
            }
        } else {
            Log.d("ShowMapActivity", "Cannot get location");
        }
    }

    /**
     * This function is used for getLocation
     */
    private void getLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        try {
            // The settings prompt is only advice; the code below still tries to register the
            // listeners.
            if (!isGPSEnabled && !isNetworkEnabled) {
                // No network provider is enabled
                showLocationSettingsAlert();
            }
            try {
                // A minimum time of 3 ms and a minimum distance of 0 ask for every update the GPS
                // provider reports.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3, 0, gpsListener);
            } catch (SecurityException e) {
                Log.e("PERMISSION_EXCEPTION", "PERMISSION_NOT_GRANTED");
            }
        } catch (Exception e) {
            Log.e("Exception", ":" + e);
        }
        // The network provider is used only as a fallback when GPS is off, so at most two
        // listeners are registered and both are removed in onDestroy.
        if (!isGPSEnabled) {
            try {
                try {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3, 0, networkListener);
                } catch (SecurityException e) {
                    Log.e("PERMISSION_EXCEPTION", "PERMISSION_NOT_GRANTED");
                }
            } catch (Exception e) {
                Log.e("Exception", ":" + e);
            }
        }
    }

    /**
     * This function is used for showLocationSettingsAlert
     */
    public void showLocationSettingsAlert() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("");
        alertDialog.setMessage(getResources().getString(R.string.str_location_service_is_not_enabled));
        // The Settings button opens the system location settings screen; a failure to start it is
        // logged and the dialog closes.
        alertDialog.setPositiveButton(getResources().getString(R.string.str_action_settings), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEUTRAL) {

            } else if (which == DialogInterface.BUTTON_POSITIVE) {
                // On pressing Settings button
                try {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("Exception", ":" + e);
                }
            }
        });
        // Cancel just closes the dialog and changes nothing else.
        alertDialog.setNeutralButton(getResources().getString(R.string.str_place_cancel), (dialog, which) -> {
        });
        alertDialog.create().show();
    }

    /**
     * This function is used for loadMoreData
     *
     * @param places        loaded places
     * @param nextPageToken token of the next result page
     */
    private void loadMoreData(ArrayList<PlaceData> places, String nextPageToken, boolean isLoadMore) {
        isListTouched = false;
        // Keeps the token and the list from the task so that later row clicks can ask for the next
        // page.
        this.nextPageToken = nextPageToken;
        this.places = places;
        // Sorts in place by the distance string, so places also ends up nearest first;
        // DistanceComparator parses each entry's distance.
        Collections.sort(this.places, new DistanceComparator());
        // Built anew on each load and filled in the same order as places, so an index means the
        // same place in both lists.
        this.placesWithAds = new ArrayList<>();
        for (int i = 0; i < this.places.size(); i++) {
            if (!ConstantData.adRemoveFlag && i > 0) {
                // Ad slot position; no ad item is inserted into the list
                int adSlot = i % Integer.parseInt(AppAdmob.nativeAdFrequency);
            }
            this.placesWithAds.add(this.places.get(i));
        }

        // A new adapter replaces the old one on each load, which also reallocates the per-place
        // compass arrays through getItemCount.
        placeAdapter = new PlaceAdapter(this, this.placesWithAds);
        binding.lstMosque.setHasFixedSize(true);
        binding.lstMosque.setLayoutManager(new LinearLayoutManager(Yoga_Place_List_Activity.this));
        binding.lstMosque.setItemAnimator(new DefaultItemAnimator());
        binding.lstMosque.setAdapter(placeAdapter);


        // An empty result shows the "unable to get place data" text in place of the list.
        if (placesWithAds != null && placesWithAds.size() <= 0) {
            binding.txtNoData.setText(getResources().getText(R.string.str_unable_place_data));
            binding.txtNoData.setVisibility(View.VISIBLE);
            binding.lstMosque.setVisibility(View.GONE);
        } else {
            binding.txtNoData.setVisibility(View.GONE);
            binding.lstMosque.setVisibility(View.VISIBLE);
        }
        placeAdapter.notifyDataSetChanged();
    }

    /**
     * This method overridden
     *
     * @param connectionResult ConnectionResult
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only failures that come with a resolution are handled, by starting the resolution
        // screen; other failures are ignored.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Connecting here triggers onConnected or onConnectionFailed later; onStop disconnects
            // again.
            mGoogleApiClient.connect();
        } catch (Exception e) {
            Log.e("Exception", ":" + e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            mGoogleApiClient.disconnect();
        } catch (Exception e) {
            Log.e("Exception", ":" + e);
        }
    }

    /**
     * This method overridden
     *
     * @param bundle Bundle
     */
    @Override
    public void onConnected(Bundle bundle) {
        // With no connection the last location is not read at all, but fused updates are still
        // started below.
        if (ConstantData.isInternetConnectionAvailable(this)) {
            try {
                // Can return null when the fused provider has no cached fix; that case shows the
                // "unable to get location" text.
                mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                if (mLocation != null) {
                    // Saved under Latitude and Longitude, which doInBackground reads back as the
                    // search centre.
                    MySharedPreferences.Companion.getInstance(this).putDouble_to_Long("Latitude", mLocation.getLatitude());
                    MySharedPreferences.Companion.getInstance(this).putDouble_to_Long("Longitude", mLocation.getLongitude());
                    // Records the current selection so that onResume does not reload for the same
                    // radius.
                    lastSelectedRadius = currentSelectedRadius;
                    if (!isSearchStarted) {
                        getData();
                    }
                } else {
                    binding.txtNoData.setText(getResources().getText(R.string.str_unable_location));
                    binding.txtNoData.setVisibility(View.VISIBLE);
                    binding.lstMosque.setVisibility(View.GONE);
                }
            } catch (SecurityException e) {
                Log.e("PERMISSION_EXCEPTION", "PERMISSION_NOT_GRANTED");
            }
        } else {
            ConstantData.showAlertDialogInterNet(this);
            binding.txtNoData.setText(getResources().getText(R.string.str_unable_place_data));
            binding.txtNoData.setVisibility(View.VISIBLE);
            binding.lstMosque.setVisibility(View.GONE);
        }
        // Runs whether or not the last location was found, so a fix that arrives later still
        // reaches onLocationChanged.
        startLocationUpdate();
    }

    private void startLocationUpdate() {
        try {
            // Without location permission this throws SecurityException, which is logged, and no
            // fused updates arrive.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        } catch (SecurityException e) {
            Log.e("PERMISSION_EXCEPTION", "PERMISSION_NOT_GRANTED");
        }
    }

    /**
     * This method overridden
     */
    @Override
    public void onPause() {
        super.onPause();
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
        try {
            // Only fused updates are removed here; the LocationManager listeners stay registered
            // until onDestroy.
            stopLocationUpdate();
        } catch (Exception e) {
            Log.e("Exception", ":" + e);
        }
    }

    @Override
    protected void onDestroy() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Removes both listeners even if only the GPS one was registered.
        locationManager.removeUpdates(gpsListener);
        locationManager.removeUpdates(networkListener);
        super.onDestroy();
    }

    private void stopLocationUpdate() {
        try {
            // Undoes startLocationUpdate; onPause calls it each time the screen leaves the
            // foreground.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        } catch (Exception e) {
            Log.e("Exception", ":" + e);
        }
    }

    /**
     * This method overridden
     *
     * @param i i
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * This method overridden
     *
     * @param location Location
     */
    @Override
    public void onLocationChanged(Location location) {
        // Every fused fix replaces mLocation and the stored coordinates, but after the first
        // search it starts no new one.
        this.mLocation = location;
        MySharedPreferences.Companion.getInstance(this).putDouble_to_Long("Latitude", mLocation.getLatitude());
        MySharedPreferences.Companion.getInstance(this).putDouble_to_Long("Longitude", mLocation.getLongitude());
        if (!isSearchStarted) {
            getData();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // No adapter exists before the first results, so sensor events are ignored until
        // loadMoreData has run.
        if (placeAdapter != null) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_MAGNETIC_FIELD: {
                    // LowPassFilter.filter gets the new reading and the stored vector; its first
                    // three outputs are copied back into mag so that the next event sees them.
                    float[] filtered = LowPassFilter.filter(event.values, Yoga_Place_List_Activity.mag);
                    Yoga_Place_List_Activity.mag[0] = filtered[0];
                    Yoga_Place_List_Activity.mag[1] = filtered[1];
                    Yoga_Place_List_Activity.mag[2] = filtered[2];
                    break;
                }
                case Sensor.TYPE_ACCELEROMETER: {
                    float[] filtered = LowPassFilter.filter(event.values, Yoga_Place_List_Activity.grav);
                    Yoga_Place_List_Activity.grav[0] = filtered[0];
                    Yoga_Place_List_Activity.grav[1] = filtered[1];
                    Yoga_Place_List_Activity.grav[2] = filtered[2];
                    break;
                }
            }
            // Builds the rotation matrix from the filtered gravity and field; success is false
            // when the two vectors cannot give an orientation, for example before both sensors
            // have reported.
            boolean success = SensorManager.getRotationMatrix(Yoga_Place_List_Activity.rotation, null, Yoga_Place_List_Activity.grav, Yoga_Place_List_Activity.mag);
            if (!isListTouched) {
                // Only attached children are walked; the child index is not the place index,
                // which comes from the view's tag.
                int count = binding.lstMosque.getChildCount();
                // Each child is handled in its own try, so a failing row is logged and the rest
                // are still turned.
                for (int j = 0; j < count; j++) {
                    try {
                        //Check if its iterating the Ad layout
                        if (j == ConstantData.start_position_ads) {
                            continue;
                        }
                        // The footer row has no compass view, so findViewById returns null there
                        // and the row is skipped.
                        compassImage = binding.lstMosque.getChildAt(j).findViewById(R.id.imageView_compass);
                        if (compassImage != null) {
                            // The tag holds the place index as a string, set in
                            // onBindViewHolder.
                            int place = Integer.parseInt(compassImage.getTag().toString());
                            // Rows whose place has no name are skipped, and so are all rows when
                            // the rotation matrix failed.
                            if (success && placesWithAds.get(place).name != null && placesWithAds.get(place).name.length() > 0) {

                                SensorManager.getOrientation(Yoga_Place_List_Activity.rotation, Yoga_Place_List_Activity.orientation);
                                // orientation[0] is the azimuth in radians from -π to π; for
                                // example 0.5236 rad becomes about 30 degrees.
                                double azimuth = Math.toDegrees(Yoga_Place_List_Activity.orientation[0]); // orientation

                                startingLocation.setLatitude(currentLatitude);
                                startingLocation.setLongitude(currentLongitude);
                                endingLocation = new Location("Network provider");
                                endingLocation.setLatitude(placesWithAds.get(place).latLng.latitude);
                                endingLocation.setLongitude(placesWithAds.get(place).latLng.longitude);
                                // bearingTo gives degrees east of true north from -180 to 180,
                                // measured from the search origin to the place.
                                degree[place] = startingLocation.bearingTo(endingLocation);

                                bear_degree[place] = (float) azimuth;
                                // The difference is the angle of the place relative to the phone's
                                // heading; for example azimuth 30 and bearing 90 give -60.
                                bear_degree[place] = bear_degree[place] - degree[place];

                                // The int cast drops the fraction toward zero, so -60.7 becomes
                                // -60, and the arrow only changes in whole degrees.
                                bearing[place] = (int) bear_degree[place];
                                bear_degree[place] = bearing[place];

                                // The rotation runs from the angle stored for this place last time
                                // to the new one; with -60 the arrow ends up turned 60 degrees
                                // clockwise, pointing at the place.
                                RotateAnimation ra = new RotateAnimation(-currentDegree[place], -bear_degree[place], Animation.RELATIVE_TO_SELF,
                                        0.5f, Animation.RELATIVE_TO_SELF,
                                        0.5f);

                                ra.setInterpolator(new LinearInterpolator());
                                // A duration of 1 ms with fill-after makes the turn look instant
                                // and keeps the arrow at its end angle until the next event starts
                                // a new animation.
                                ra.setDuration(1);
                                ra.setFillAfter(true);
                                ra.setFillEnabled(true);
                                ra.setRepeatCount(Animation.INFINITE);
                                // Start the animation
                                compassImage.startAnimation(ra);
                                // Stores the angle as the starting point for this place's next
                                // animation; getItemCount resets it to zero whenever it
                                // reallocates the arrays.
                                currentDegree[place] = bear_degree[place];
                            }
                        }
                    } catch (Exception e) {
                        Log.e("Exception Get List Item:", e.toString());
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }



    /**
     * Listens for location updates from the LocationManager.
     */
    public class ProviderLocationListener implements android.location.LocationListener {
        //Get Current Location
        @Override
        public void onLocationChanged(Location location) {
            // Updates ConstantData.currentLocation and mLocation the same way getData does, but
            // leaves currentLatitude and currentLongitude as they were.
            if (location == null) return;
            ConstantData.currentLocation = location;
            mLocation = location;
            MySharedPreferences.Companion.getInstance(Yoga_Place_List_Activity.this).putDouble_to_Long("Latitude", location.getLatitude());
            MySharedPreferences.Companion.getInstance(Yoga_Place_List_Activity.this).putDouble_to_Long("Longitude", location.getLongitude());
            // Clearing the flag first makes sure only the first fix after a permission request
            // starts a task here; isSearchStarted is not changed.
            if (isPermissionRequested) {
                isPermissionRequested = false;
                new Yoga_Place_Task(mLocation, radius, true, nextPageToken).execute();
            }
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }


    public class PlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        private ArrayList<PlaceData> adapterPlaces;
        private Activity activity;
        private final LayoutInflater layoutInflater;

        /**
         * Overloaded constructor takes arrayList and activity
         *
         * @param activity   activity used to open the detail screen
         * @param placeDatas places to show
         */
        public PlaceAdapter(Activity activity, ArrayList<PlaceData> placeDatas) {
            // Only this constructor sets activity, which the row click uses to open the detail
            // screen.
            this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.adapterPlaces = placeDatas;
            this.activity = activity;
        }

        /**
         * Default constructor
         */
        public PlaceAdapter() {
            // Leaves adapterPlaces and activity unassigned.
            layoutInflater = (LayoutInflater) Yoga_Place_List_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        /**
         * Constructor taking only the places to show
         *
         * @param placeDatas places to show
         */
        public PlaceAdapter(ArrayList<PlaceData> placeDatas) {
            // Sets the list but not activity.
            this.layoutInflater = (LayoutInflater) Yoga_Place_List_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.adapterPlaces = placeDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Type 0 is used for both the ad row and the place rows; getItemViewType returns 1
            // only for the footer.
            if (viewType == 0) {
                // Whether a row layout is inflated depends only on the first entry of the
                // activity's places list, not on the position being created.
                view = places.get(viewType).name != null && places.get(viewType).name.length() > 0 ?
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.row_place, parent, false) : null;
                return new MyViewHolder(view);
            } else if (viewType == 1) {
                // The footer layout is inflated for the single type-1 position at the end of the
                // list.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_footer, parent, false);
                return new MyFooterViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            // Only type-0 rows are bound, so the footer keeps its layout unchanged.
            if (viewHolder.getItemViewType() != 0) return;
            final MyViewHolder holder = (MyViewHolder) viewHolder;
            try {
                if (position == 0) {
                    // The native ad is loaded into the container added by MyViewHolder unless the
                    // "Ad_Remove_Count" preference is true; either way the place content of this
                    // row is hidden.
                    if (!MySharedPreferences.Companion.getInstance(Yoga_Place_List_Activity.this).getBoolean("Ad_Remove_Count")) {
                        AppAdmob.Companion.populateNativeAdFullView(Yoga_Place_List_Activity.this, Yoga_Place_List_Activity.this, holder.medium_rectangle_view, R.layout.native_ad_news_list);
                    }
                    holder.linearMain_RowMosque.setVisibility(View.GONE);
                    return;
                } else {
                    // The view is recycled, so a holder that showed the ad row before must have
                    // its content made visible again.
                    holder.linearMain_RowMosque.setVisibility(View.VISIBLE);
                }
                // Adapter position 1 shows place 0, and so on; the tag carries that index to
                // onSensorChanged.
                holder.itemView.findViewById(R.id.imageView_compass).setTag((position - 1) + "");
                holder.txtName.setText(adapterPlaces.get(position - 1).name);
                holder.txtDesc.setText(adapterPlaces.get(position - 1).vicinity);
                Log.e("MyViewHolder distantce:- ", adapterPlaces.get(position - 1).distance + "");
                // The distance is a kilometre string with two decimals made by doInBackground; a
                // missing one makes parseFloat throw, which is logged and leaves the row partly
                // bound.
                float kilometres = Float.parseFloat(adapterPlaces.get(position - 1).distance);

                if (km_mile == ConstantData.Unit_Dist_KM) {
                    holder.txtDistance.setText(String.format("%.2f", kilometres) + " km");
                } else {
                    // Converts kilometres to miles with 0.621371; for example 1.53 km is shown as
                    // "0.95 miles".
                    holder.txtDistance.setText(String.format("%.2f", (float) (kilometres * 0.621371)) + " miles");
                }
                // adapterPlaces and placesWithAds refer to the same list when the adapter comes
                // from loadMoreData, so position - 1 picks the same place in both.
                holder.linearMain_RowMosque.setOnClickListener(view -> {
                    if (placesWithAds.get(position - 1).name != null && placesWithAds.get(position - 1).name.length() > 0) {
                        // Passes the place reference and coordinates to FinderDetailScreen under
                        // the keys Reference, Lat1 and Lon1.
                        Intent intent = new Intent(Yoga_Place_List_Activity.this, FinderDetailScreen.class);
                        intent.putExtra("Reference", placesWithAds.get(position - 1).reference);
                        intent.putExtra("Lat1", placesWithAds.get(position - 1).latLng.latitude);
                        intent.putExtra("Lon1", placesWithAds.get(position - 1).latLng.longitude);
                        activity.startActivity(intent);
                    } else {
                        try {
                            if (ConstantData.isInternetConnectionAvailable(Yoga_Place_List_Activity.this)) {
                                // A place with no name acts as a "load more" row: it starts a task
                                // with the stored page token around ConstantData.currentLocation.
                                new Yoga_Place_Task(ConstantData.currentLocation, radius, true, nextPageToken).execute();
                                binding.txtNoData.setVisibility(View.GONE);
                            } else {
                                ConstantData.showAlertDialogInterNet(Yoga_Place_List_Activity.this);
                                binding.txtNoData.setText(getResources().getText(R.string.str_unable_place_data));
                                binding.txtNoData.setVisibility(View.VISIBLE);
                                binding.lstMosque.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Log.e("Exception", ":" + e);
                        }
                    }
                });
            } catch (Exception e) {
                Log.e("Exception", ":" + e);
            }
        }

        @Override
        public int getItemCount() {
            // Only the degree allocation is guarded by the size check; the other three arrays are
            // reallocated on every call, and all of them start at zero.
            if (adapterPlaces.size() > 0)
                degree = new float[adapterPlaces.size()];
            bear_degree = new float[adapterPlaces.size()];
            currentDegree = new float[adapterPlaces.size()];
            bearing = new int[adapterPlaces.size()];
            // One ad row at the top and one footer at the bottom; with 3 places the count is 5:
            // position 0 is the ad, 1 to 3 are places and 4 is the footer.
            return adapterPlaces.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // With 3 places only position 4 (size + 1) is the footer.
            return position == adapterPlaces.size() + 1 ? 1 : 0;
        }

        public class MyFooterViewHolder extends RecyclerView.ViewHolder {
            public MyFooterViewHolder(View convertView) {
                super(convertView);
                ImageView poweredByGoogle = convertView.findViewById(R.id.powered_by_google);
            }
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final LinearLayout linearMain_RowMosque;
            private final TextView txtName;
            private final TextView txtDesc;
            private final TextView txtDistance;
            public LinearLayout medium_rectangle_view;

            public MyViewHolder(View view) {
                super(view);
                linearMain_RowMosque = view.findViewById(R.id.linearMain_RowMosque);
                txtName = view.findViewById(R.id.txtName);
                txtDesc = view.findViewById(R.id.txtVicinity);
                txtDistance = view.findViewById(R.id.txtDistance);
                ImageView imageView = view.findViewById(R.id.img_mosque);
                // Also points the activity's compassImage field at the newest row; the compass
                // loop sets it again before using it.
                compassImage = view.findViewById(R.id.imageView_compass);
                // The ad container is added as the first child of the row's root, which is cast to
                // LinearLayout, so row_place must have a LinearLayout as its root.
                medium_rectangle_view = new LinearLayout(view.getContext());
                ((LinearLayout) view).addView(medium_rectangle_view, 0);
            }
        }

        /**
         * This method overridden
         *
         * @param v View
         */
        @Override
        public void onClick(View v) {
            // Returns -1 for a view that is not a child of the list; that and position 0, the ad
            // row, both end the click early.
            int viewLayoutPosition = binding.lstMosque.getChildLayoutPosition(v);
            if (viewLayoutPosition <= 0) return;
            viewLayoutPosition--;

            // A place with a name does nothing here; only an empty name starts the next-page task.
            if (places.get(viewLayoutPosition).name != null && places.get(viewLayoutPosition).name.length() > 0) {
            } else {
                try {
                    if (ConstantData.isInternetConnectionAvailable(Yoga_Place_List_Activity.this)) {
                        new Yoga_Place_Task(ConstantData.currentLocation, radius, true, nextPageToken).execute();
                        binding.txtNoData.setVisibility(View.GONE);
                    } else {
                        ConstantData.showAlertDialogInterNet(Yoga_Place_List_Activity.this);
                        binding.txtNoData.setText(getResources().getText(R.string.str_unable_place_data));
                        binding.txtNoData.setVisibility(View.VISIBLE);
                        binding.lstMosque.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("Exception", ":" + e);
                }
            }
        }
    }

    /**
     * Shows a blocking progress dialog, runs the Places text search off the UI thread, and hands
     * its own places list and page token to loadMoreData on the UI thread.
     */
    public class Yoga_Place_Task extends AsyncTask<Void, Void, List<PlaceData>> {
        private final Location location;
        private PlaceData placeData;
        private ProgressDialog dialog;
        private String nextPageToken;
        private ArrayList<PlaceData> places = new ArrayList<>();

        /**
         * @param location      location to search around
         * @param radius        search radius (not used)
         * @param isLoadMore    whether more results are loaded (not used)
         * @param nextPageToken token of the next result page
         */
        public Yoga_Place_Task(Location location, int radius, boolean isLoadMore, String nextPageToken) {
            // Only the location and the page token are kept; the other arguments are not stored.
            this.location = location;
            this.nextPageToken = nextPageToken;
        }

        /**
         * Shows the loading dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
                dialog = new ProgressDialog(Yoga_Place_List_Activity.this);
                dialog.setMessage(Yoga_Place_List_Activity.this.getString(R.string.dialog_loadingData));
                dialog.setCancelable(false);
                dialog.show();
            } catch (Exception e) {
                Log.e("Error :", e + "");
            }
        }

        /**
         * This Function is used for background process
         */
        @Override
        protected List<PlaceData> doInBackground(Void... params) {
            try {
                if (location != null) {
                    // The saved coordinates win over the passed location, which is only the
                    // default when nothing has been saved.
                    ConstantData.dbl_value_Latitude = MySharedPreferences.Companion.getInstance(Yoga_Place_List_Activity.this).getDouble_to_Long("Latitude", location.getLatitude());
                    ConstantData.dbl_value_Longitude = MySharedPreferences.Companion.getInstance(Yoga_Place_List_Activity.this).getDouble_to_Long("Longitude", location.getLongitude());
                }
            } catch (Exception e) {
                Log.e("doInBackground Exception:", e + "");
            }
            try {
                // Locale.US keeps a dot as the decimal separator in the coordinates; %f writes six
                // decimals, for example 12.345600.
                String requestUrl = String.format(Locale.US, "https://maps.googleapis.com/maps/api/place/textsearch/json?query=yoga&location=%f,%f&radius=1&key=" + ConstantData.Android_google_api_key, ConstantData.dbl_value_Latitude, ConstantData.dbl_value_Longitude);

                // A null or empty response skips parsing, and the task returns with an empty list.
                String jsonResponse = Util.openUrl(requestUrl, "GET", null);
                Log.e("RESULT", jsonResponse);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // Any status other than OK goes to the error branch, which reads
                    // error_message.
                    if (jsonObject.getString("status").equalsIgnoreCase("OK")) {
                        places = new ArrayList<>();
                        // A missing next_page_token clears the token, so later load-more clicks
                        // pass null.
                        if (jsonObject.has("next_page_token")) {
                            this.nextPageToken = jsonObject.getString("next_page_token");
                        } else {
                            this.nextPageToken = null;
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("results");
                        // Results that lack a field simply leave it unset on the PlaceData; none
                        // is dropped.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject aJsonObject = jsonArray.getJSONObject(i);
                            placeData = new PlaceData();
                            if (aJsonObject.has("geometry")) {
                                JSONObject geometry = aJsonObject.getJSONObject("geometry");
                                if (geometry.has("location")) {
                                    // Inside the loop this local name hides the task's location
                                    // field and means the result's JSON coordinates.
                                    JSONObject location = geometry.getJSONObject("location");
                                    if (location.has("lat") && location.has("lng")) {
                                        placeData.latLng = new LatLng(location.getDouble("lat"), location.getDouble("lng"));
                                    }
                                }
                            }
                            if (aJsonObject.has("icon")) {
                                placeData.icon = aJsonObject.getString("icon");
                            }
                            if (aJsonObject.has("id")) {
                                placeData.id = aJsonObject.getString("id");
                            }
                            if (aJsonObject.has("name")) {
                                placeData.name = aJsonObject.getString("name");
                            }
                            if (aJsonObject.has("rating")) {
                                placeData.rating = aJsonObject.getString("rating");
                            }
                            if (aJsonObject.has("reference")) {
                                placeData.reference = aJsonObject.getString("reference");
                            }
                            if (aJsonObject.has("types")) {
                                placeData.types = aJsonObject.getString("types");
                            }
                            // The text search gives formatted_address when vicinity is missing,
                            // and either one is shown as the row's address.
                            if (aJsonObject.has("vicinity")) {
                                placeData.vicinity = aJsonObject.getString("vicinity");
                            } else if (aJsonObject.has("formatted_address")) {
                                placeData.vicinity = aJsonObject.getString("formatted_address");
                            }
                            try {
                                // Copies ConstantData.currentLocation and moves the copy to the
                                // place, so distanceTo measures from the current fix.
                                Location locationB = new Location(ConstantData.currentLocation);
                                try {
                                    locationB.setLatitude(placeData.latLng.latitude);
                                    locationB.setLongitude(placeData.latLng.longitude);
                                    // distanceTo returns metres; for example 1534.6 m divided by
                                    // 1000 is stored as "1.53", using Locale.US so that parseFloat
                                    // can read it back.
                                    String dist = "" + String.format(Locale.US, "%.2f", (ConstantData.currentLocation.distanceTo(locationB)) / 1000);
                                    placeData.distance = dist + "";
                                    Log.e("Error mosqueData.distance:- ", "" + placeData.distance);
                                } catch (Exception e) {
                                    Log.e("Exception", ":" + e);
                                }
                            } catch (Exception e) {
                                Log.e("Exception", ":" + e);
                            }
                            // A place is added even when its coordinates or distance are missing.
                            places.add(placeData);
                        }
                    } else {
                        ConstantData.showAlertDialogexceeded(Yoga_Place_List_Activity.this, jsonObject.getString("error_message"));
                        Log.e("error_message", jsonObject.getString("error_message"));
                        // Toasts must run on the UI thread, so the message is posted with
                        // runOnUiThread from this background method.
                        runOnUiThread(() -> Toast.makeText(Yoga_Place_List_Activity.this, jsonObject.optString("error_message"), Toast.LENGTH_SHORT).show());
                    }
                }
            } catch (Exception e) {
                Log.e("Error Retrieving Data:- ", e.toString());
            }

            return placesWithAds;
        }

        @Override
        protected void onPostExecute(List<PlaceData> placeDatas) {
            super.onPostExecute(placeDatas);
            try {
                // A dialog that failed to show in onPreExecute stays null, so this check is needed
                // before dismissing.
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                Log.e("Dialog dismiss error :", e + "");
            }
            try {
                // The list shown is this task's own places field, together with the token
                // read from the response.
                loadMoreData(places, nextPageToken, false);
            } catch (Exception e) {
                Log.e("Exception", ":" + e);
            }
        }
    }

    /**
     * Orders places by their distance strings, so the nearest comes first; for example "0.80"
     * sorts before "1.53".
     */
    public static class DistanceComparator implements Comparator<PlaceData> {
        @Override
        public int compare(PlaceData a, PlaceData b) {
            //Sort places by distance
            float distanceA = Float.valueOf(a.distance);
            float distanceB = Float.valueOf(b.distance);
            // Compares parsed floats, not strings, so "10.00" sorts after "9.50".
            return Float.valueOf(distanceA).compareTo(distanceB);
        }
    }

    private void requestLocationPermissions() {
        List<String> permissionsNeeded = new ArrayList<>();
        List<String> permissionsList = new ArrayList<>();
        // addPermission returns false only when the permission is missing and no rationale should
        // be shown; a missing permission is added to the list either way.
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsNeeded.add("ACCESS_FINE_LOCATION");

        if (!addPermission(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION))
            permissionsNeeded.add("ACCESS_COARSE_LOCATION");

        // Both branches send the same request, so any missing permission is requested with code
        // 101.
        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 101);
                return;
            }
            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 101);
        }

    }

    private boolean addPermission(List<String> permissionsList, String permission) {
        // A granted permission is not added and counts as true, so it never adds to
        // permissionsNeeded.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        return true;
    }

    /**
     * Stops at the first permission that is not granted; an empty array counts as all granted.
     */
    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 101) {
            Map<String, Integer> perms = new HashMap<>();
            // Both permissions start as granted so that a permission left out of the request,
            // because it was already held, does not count as denied.
            perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
            // Overwrites the defaults with the real results; for example {fine: granted, coarse:
            // denied} fails the check below and nothing happens.
            for (int i = 0; i < permissions.length; i++)
                perms.put(permissions[i], grantResults[i]);
            if (perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                try {
                    // With a fix already present, a task starts straight away without passing
                    // through getData, so isSearchStarted stays false.
                    if (mLocation != null) {
                        new Yoga_Place_Task(mLocation, radius, true, nextPageToken).execute();
                    } else {
                        try {
                            // The client may still be unconnected here; any failure is caught and
                            // getLocation registers the LocationManager listeners anyway.
                            mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                            if (mLocation != null) {
                                MySharedPreferences.Companion.getInstance(this).putDouble_to_Long("Latitude", mLocation.getLatitude());
                                MySharedPreferences.Companion.getInstance(this).putDouble_to_Long("Longitude", mLocation.getLongitude());
                                lastSelectedRadius = currentSelectedRadius;
                                if (!isSearchStarted) {
                                    getData();
                                }
                            }
                        } catch (SecurityException e) {
                            Log.e("PERMISSION_EXCEPTION", "PERMISSION_NOT_GRANTED");
                        }
                        getLocation();
                    }
                } catch (Exception e) {
                    Log.e("Exception", ":" + e);
                }
            }
        } else {
            // Results for other request codes go to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
