/*
 * Shows the details of one place chosen on an earlier screen. It reads a "Reference" and the
 * place's coordinates from the launching Intent, then fetches the place's details as JSON in a
 * background AsyncTask and parses them into a PlaceData. When that task finishes, it fills the
 * header, a detail list, contact rows, a photo strip and two map markers. A compass image turns
 * from accelerometer and magnetometer readings to point along the bearing from the current
 * location to the place. The eye button adds or removes the place in a Gson list stored under
 * "Alarm_Data" and schedules ProximityJobService. placeData stays null until the background parse
 * succeeds, and until then onClick ignores every button except back.
 */
package com.rendalor.fitness.workout.Activities.Yoga_Place;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.rendalor.fitness.workout.Adapter.CustomPagerAdapter;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.Data.Util;
import com.rendalor.fitness.workout.Model.LowPassFilter;
import com.rendalor.fitness.workout.Model.PlaceData;
import com.rendalor.fitness.workout.Model.PlaceDetailData;
import com.rendalor.fitness.workout.NearBy.ProximityJobService;
import com.rendalor.fitness.workout.NearBy.PlaceAlarmData;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.databinding.YogaPlaceDetailBinding;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.rendalor.fitness.workout.utils.AppAdmob;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One activity serves as the click listener for its buttons, the sensor listener for the compass
 * and the map-ready callback, so those callbacks all share the fields below.
 */
public class FinderDetailScreen extends AppCompatActivity implements View.OnClickListener, SensorEventListener,
        OnMapReadyCallback {
    /**
     * These arrays are static, so the filtered gravity and magnetic readings outlast a single
     * screen instance and are reused across sensor events; onSensorChanged overwrites them in
     * place.
     */
    private static final float[] grav = new float[3];
    private static final float[] mag = new float[3];
    /**
     * rotation holds the 3x3 matrix filled by SensorManager.getRotationMatrix; orientation
     * receives azimuth, pitch and roll in radians from getOrientation, and only the azimuth is
     * used.
     */
    private static final float[] rotation = new float[9];
    private static final float[] orientation = new float[3];
    /**
     * This static list of photo references is reset in setValue, filled in doInBackground, and
     * read by onPostExecute, showPhotos and the pager adapter. Because it is static, the resets in
     * setValue stop one screen's photos from leaking into the next.
     */
    public static ArrayList<String> photo = new ArrayList<>();
    private ProgressDialog dialog;
    private PlaceData placeData = null;
    private ArrayList<PlaceDetailData> detailRows;
    private GoogleMap googleMap;
    /**
     * openTime, day and close_time are fields rather than locals, so while the opening periods are
     * parsed each one keeps its value from the previous period until it is overwritten.
     */
    String openTime, reference, day, close_time;
    /**
     * km_mile picks the unit for the header distance text, and currentSelectedDistance (2 means
     * miles) picks it for the list row. lastSelectedDistance starts at -1, so the first onResume
     * always counts as a change.
     */
    private int km_mile, currentSelectedDistance = 1, lastSelectedDistance = -1;
    private DetailAdapter detailAdapter;
    private float currentDegree = 0f;  // last rotation angle of the compass
    private Sensor sensorAccelerometer, sensorMagneticField;
    private SensorManager mSensorManager;
    /**
     * degree is the bearing from startingLocation to endingLocation; bear_degree is the device
     * azimuth minus that bearing, and it becomes the compass angle.
     */
    float degree, bear_degree;
    /**
     * Copied from ConstantData when the activity object is constructed, so later changes to the
     * current position do not move the compass start point.
     */
    double startLat = ConstantData.currentLat, startLng = ConstantData.currentLng;
    /**
     * The provider strings only label these Location objects; the coordinates are set in setValue.
     */
    Location startingLocation = new Location("starting point");
    Location endingLocation = new Location("ending point");
    ImageView btnawake;
    /**
     * Holds the decoded "Alarm_Data" list while addReminder or removeReminder edits it, before it
     * is written back.
     */
    private ArrayList<PlaceAlarmData> placeAlermDataList;
    private YogaPlaceDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = YogaPlaceDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // init must run before the task that setValue starts, because that task sets the image of
        // btnawake from its background thread through runOnUiThread.
        init();
        setActionBar();
        setValue();
        adDisplay();
        setListener();
    }

    private void init() {
        ConstantData.prefMemory(this);
        // This button is looked up by id instead of through the binding and doubles as the
        // reminder toggle in onClick.
        btnawake = findViewById(R.id.btnawake);
        btnawake.setOnClickListener(this);
    }

    private void setActionBar() {
        binding.viewHeader.imgBack.setVisibility(View.VISIBLE);
        binding.viewHeader.imgBack.setOnClickListener(this);
    }

    private void setValue() {
        // A fresh list replaces the static one so that photo references from a previously opened
        // place are not shown again.
        photo = new ArrayList<>();
        // Compared with ConstantData.Unit_Dist_KM in onPostExecute to choose km or miles for the
        // header distance.
        km_mile = MySharedPreferences.Companion.getInstance(this).getInt("Unit_Dist");
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // The compass is tinted and the sensors are fetched only with an active network. Without
        // one, mSensorManager stays null, onResume and onPause skip sensor registration, and the
        // compass never turns.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            binding.detailCompass.setColorFilter(getResources().getColor(R.color.colorPrimary));


            mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
            sensorAccelerometer = mSensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorMagneticField = mSensorManager
                    .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

            startingLocation.setLatitude(startLat);
            startingLocation.setLongitude(startLng);
            Log.e("startingLocation", "" + startLat);
            Log.e("startingLocation", "" + startLng);
        }
        reference = getIntent().getStringExtra("Reference");
        // Without a "Reference" extra no details are fetched and no map is set up, so placeData
        // stays null.
        if (reference != null) {
            // Both coordinates default to 0 when the extras are missing; the reminder, the
            // polyline and the first marker use these values.
            double placeLat = getIntent().getDoubleExtra("Lat1", 0);
            double placeLng = getIntent().getDoubleExtra("Lon1", 0);
            endingLocation.setLatitude(placeLat);
            endingLocation.setLongitude(placeLng);
            // The detail task and the asynchronous map load run independently; onPostExecute adds
            // markers through the googleMap field that onMapReady assigns.
            new PlaceDetailTask().execute();
            try {
                SupportMapFragment mapFragment =
                        ((SupportMapFragment) getSupportFragmentManager()
                                .findFragmentById(R.id.map));
                if (mapFragment != null) {
                    mapFragment.getMapAsync(this);
                }
                if (mapFragment == null) {
                    Toast.makeText(getApplicationContext(), "Sorry! unable to create maps", Toast.LENGTH_SHORT).show();
                }
                ((WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                        .setListener(() -> binding.slMain.requestDisallowInterceptTouchEvent(true));
            } catch (Exception e) {
                Log.e("MAPPP", "" + e);
            }
        }
    }

    private void setListener() {
        // Rows 0 to 2 are name, rating or address, and distance, none of which are links. With a
        // rating the order is name(0), rating(1), address(2), distance(3); without one it is
        // name(0), address(1), distance(2). Link rows always come later.
        binding.lstDetail.setOnItemClickListener((adapterView, view, i, l) -> {
            if (i > 2) {
                // detailRows is read directly because DetailAdapter.getItem returns null.
                if (detailRows.get(i).isLink()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(detailRows.get(i).getValue()));
                    startActivity(intent);
                }
            }
        });
        binding.btnDirection.setOnClickListener(this);
        // The back and reminder buttons get their listeners in setActionBar and init; these add
        // the remaining controls that onClick handles.
        binding.btnShare.setOnClickListener(this);
        binding.txtContactdetailmap.setOnClickListener(this);
        binding.txtContactdetailweb.setOnClickListener(this);

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Sensors are registered only while the activity is resumed. Unregistering here stops
        // compass updates and battery use in the background.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this, sensorAccelerometer);
            mSensorManager.unregisterListener(this, sensorMagneticField);
            // This call without a sensor removes this listener from every sensor, which also
            // covers the two specific calls above.
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The "distance" preference is stored as a string and defaults to "1" (km); onResume
        // re-reads it so a change made on another screen shows when the user returns.
        currentSelectedDistance = Integer.parseInt(sharedPreferences.getString("distance", "1"));
        if (currentSelectedDistance != lastSelectedDistance) {
            lastSelectedDistance = currentSelectedDistance;
            // The adapter exists only after onPostExecute has built the rows. Before that there is
            // nothing to redraw, and the new unit is picked up when the adapter is first created.
            if (detailAdapter != null) detailAdapter.notifyDataSetChanged();
        }

        // the sensor manager is only set up when a network connection was available
        if (mSensorManager != null) {
            // Accelerometer readings arrive at the UI rate and magnetometer readings at the faster
            // game rate; onSensorChanged runs on every event from either sensor.
            mSensorManager.registerListener(this, sensorAccelerometer, SensorManager.SENSOR_DELAY_UI);
            mSensorManager.registerListener(this, sensorMagneticField, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept in a field because onPostExecute adds the two markers and moves the camera through
        // it.
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setAllGesturesEnabled(true);

        // A 5-pixel geodesic line joins the place and the current position from ConstantData, so
        // on a flat map it follows the earth's curvature rather than a straight segment.
        PolylineOptions rectOptions = new PolylineOptions()
                .add(new LatLng(endingLocation.getLatitude(), endingLocation.getLongitude()),
                        new LatLng(ConstantData.currentLat, ConstantData.currentLng))
                .width(5)
                .color(getResources().getColor(R.color.colorPrimary))
                .geodesic(true);
        this.googleMap.addPolyline(rectOptions);

    }

    /**
     * This task fetches the place details and fills placeData on a background thread. Dismissing
     * the progress dialog cancels it.
     */
    public class PlaceDetailTask extends AsyncTask<Void, Void, Void> implements DialogInterface.OnDismissListener {
        protected void onPreExecute() {
            // The dialog is stored in the activity field, so onPostExecute can dismiss it.
            // getDialogContext supplies the parent activity when there is one.
            dialog = new ProgressDialog(getDialogContext());
            dialog.setTitle("Wait....");
            dialog.setMessage("Downloading data");
            dialog.setOnDismissListener(this);
            dialog.show();
            super.onPreExecute();
        }

        protected Void doInBackground(Void... unused) {
            // String.format fills any format specifiers in ConstantData.finderDetail_URL with the
            // reference, the key and the language, in that order; Java ignores arguments beyond
            // the specifiers present.
            String requestUrl = String.format(ConstantData.finderDetail_URL
                            + ConstantData.Android_google_api_key
                            + "&language=en",
                    reference, ConstantData.Android_google_api_key, ConstantData.language);
            JSONObject resultObject;
            try {
                String result = Util.openUrl(requestUrl, "GET", null);
                Log.e("DATA", result);
                // Any non-empty response is parsed as JSON; an unparsable body throws into the
                // outer catch and leaves placeData null.
                if (result != null && !TextUtils.isEmpty(result)) {
                    resultObject = new JSONObject(result);
                    // The "status" check ignores case. Any other status takes the else branch,
                    // which shows the response's error_message as a toast.
                    if (resultObject.getString("status").equalsIgnoreCase("OK")) {
                        resultObject = resultObject.getJSONObject("result");
                        // placeData is created only at this point, so every failure before it
                        // leaves placeData null. onPostExecute and onClick both treat null as "not
                        // loaded".
                        placeData = new PlaceData();

                        // add place data to place data model
                        if (resultObject.has("formatted_address")) {
                            placeData.address = resultObject.getString("formatted_address");
                        }
                        if (resultObject.has("formatted_phone_number")) {
                            placeData.phoneNo = resultObject.getString("formatted_phone_number");
                        }
                        if (resultObject.has("icon")) {
                            placeData.icon = resultObject.getString("icon");
                        }
                        if (resultObject.has("id")) {
                            placeData.id = resultObject.getString("id");
                        }
                        if (resultObject.has("international_phone_number")) {
                            placeData.internationalPhoneNo = resultObject.getString("international_phone_number");
                        }
                        if (resultObject.has("name")) {
                            placeData.name = resultObject.getString("name");
                        }
                        if (resultObject.has("vicinity")) {
                            placeData.vicinity = resultObject.getString("vicinity");
                        }
                        if (resultObject.has("url")) {
                            placeData.url = resultObject.getString("url");
                        }
                        if (resultObject.has("website")) {
                            placeData.website = resultObject.getString("website");
                        }
                        if (resultObject.has("reviews")) {
                            if (resultObject.getJSONArray("reviews") != null) {
                                JSONArray jArray = resultObject.getJSONArray("reviews");
                                JSONObject dict;
                                // Each review overwrites rating, so after the loop it holds the
                                // rating of the last review that has one, until the place's own
                                // rating below replaces it.
                                for (int i = 0; i < jArray.length(); i++) {
                                    dict = jArray.getJSONObject(i);
                                    if (dict.has("rating")) {
                                        placeData.rating = dict.getString("rating");
                                    }
                                }
                            }
                        }
                        // The place's own rating, when present, replaces whatever the reviews loop
                        // left.
                        if (resultObject.has("rating")) {
                            placeData.rating = resultObject.getString("rating");
                        }
                        // This inner try confines failures in parsing the hours or photos to those
                        // parts, so geometry and distance below are still parsed.
                        try {
                            JSONArray jArrayOpen;
                            if (resultObject.has("opening_hours")) {
                                JSONObject json = resultObject.getJSONObject("opening_hours");
                                if (json.getJSONArray("periods") != null) {
                                    jArrayOpen = json.getJSONArray("periods");
                                    JSONObject dict;
                                    JSONObject open;
                                    // For each period, the day label comes from open.day, mapping
                                    // 0 to 6 onto Sun to Sat. Any other value keeps the label from
                                    // the previous period.
                                    for (int j = 0; j < jArrayOpen.length(); j++) {
                                        dict = jArrayOpen.getJSONObject(j);
                                        open = dict.getJSONObject("open");
                                        if (open.getInt("day") == 0) {
                                            day = "Sun :";
                                        }
                                        if (open.getInt("day") == 1) {
                                            day = "Mon :";
                                        }
                                        if (open.getInt("day") == 2) {
                                            day = "Tue :";
                                        }
                                        if (open.getInt("day") == 3) {
                                            day = "Wed :";
                                        }
                                        if (open.getInt("day") == 4) {
                                            day = "Thu :";
                                        }
                                        if (open.getInt("day") == 5) {
                                            day = "Fri :";
                                        }
                                        if (open.getInt("day") == 6) {
                                            day = "Sat :";
                                        }
                                        if (dict.has("open")) {
                                            String time = open.getString("time");
                                            try {
                                                // The raw time is four digits; it is parsed as
                                                // "hhmm" and reformatted with an AM/PM marker, so
                                                // "0930" becomes "09:30 AM".
                                                SimpleDateFormat s = new SimpleDateFormat("hhmm");
                                                Date d = s.parse(time);
                                                if (d != null) {
                                                    openTime = new SimpleDateFormat("hh:mm a").format(d).toString();
                                                }
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (dict.has("close")) {
                                            // From here on open points at the close object.
                                            open = dict.getJSONObject("close");
                                            String time = open.getString("time");
                                            Log.e("close", time);
                                            try {
                                                // The close time goes through the same conversion as
                                                // the opening time, so "1100" becomes "11:00 AM".
                                                SimpleDateFormat s = new SimpleDateFormat("hhmm");
                                                Date d = s.parse(time);
                                                Log.e("close", d.toString());
                                                close_time = new SimpleDateFormat("hh:mm a").format(d).toString();
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // The time strings declared inside the open and close
                                        // blocks are scoped to those blocks, so this line reads
                                        // the fields openTime and close_time. A period without an open
                                        // or close entry reuses the value left by an earlier
                                        // period.
                                        String opening_hour = ("\n" + day + " " + openTime + " " + close_time);
                                        // openingHours is only built when open_now is true.
                                        // Otherwise it stays unset and the hours row is left out
                                        // of the list. A missing open_now key throws, and the
                                        // catch below then skips the rest of this block.
                                        if (json.getBoolean("open_now")) {
                                            // The first period starts the text with an "(Open
                                            // Now!)" prefix, and later ones are appended. Because
                                            // each opening_hour begins with "\n", a Mon 0900 to
                                            // 1100 period gives "(Open Now!) \n\nMon : 09:00 AM
                                            // 11:00 AM".
                                            if (j == 0) {
                                                placeData.openingHours = ("(Open Now!) \n" + opening_hour);
                                            } else {
                                                placeData.openingHours += opening_hour;
                                            }
                                        }
                                    }
                                }
                                // This block sits inside the opening_hours check, so photo
                                // references are collected only when the response has opening
                                // hours.
                                if (resultObject.has("photos")) {
                                    if (resultObject.getJSONArray("photos") != null) {
                                        jArrayOpen = resultObject.getJSONArray("photos");
                                        for (int j = 0; j < jArrayOpen.length(); j++) {
                                            JSONObject obj = jArrayOpen.getJSONObject(j);
                                            String photo_reference = obj.getString("photo_reference");
                                            // References are added from the background thread;
                                            // onPostExecute reads the list on the UI thread after
                                            // doInBackground has returned.
                                            photo.add(photo_reference);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            Log.e("Error opening_hours:- ", ex.toString());
                        }
                        // The place's coordinates come from geometry.location. The distance is the
                        // metre distance from ConstantData.currentLocation divided by 1000 and
                        // kept as a string, so 2500 m becomes "2.5".
                        if (resultObject.has("geometry")) {
                            JSONObject geometry = resultObject.getJSONObject("geometry");
                            if (geometry.has("location")) {
                                JSONObject location = geometry.getJSONObject("location");
                                if (location.has("lat") && location.has("lng")) {
                                    placeData.latLng = new LatLng(location.getDouble("lat"), location.getDouble("lng"));
                                }
                            }
                            // Constructing a Location from currentLocation copies its fields; the
                            // latitude and longitude are then replaced with the place's.
                            Location dest_loc = new Location(ConstantData.currentLocation);
                            dest_loc.setLatitude(placeData.latLng.latitude);
                            dest_loc.setLongitude(placeData.latLng.longitude);
                            placeData.distance = ConstantData.currentLocation.distanceTo(dest_loc) / 1000 + "";
                            // The eye icon shows whether this place is already in the saved
                            // reminder list. Views may only be touched on the UI thread, so the
                            // change is posted with runOnUiThread.
                            if (isReminderSaved()) {
                                runOnUiThread(() -> btnawake.setImageResource(R.mipmap.finder_eye_hide));
                            } else {
                                runOnUiThread(() -> btnawake.setImageResource(R.drawable.eye));
                            }
                        }
                    } else {
                        // A local copy is needed because the lambda below can only capture
                        // effectively final variables, and resultObject is reassigned earlier.
                        JSONObject object = resultObject;
                        Log.e("error_message", object.getString("error_message"));
                        runOnUiThread(() -> Toast.makeText(FinderDetailScreen.this, object.optString("error_message"), Toast.LENGTH_SHORT).show());
                    }
                } else {
                    JSONObject object = null;
                    if (result != null) {
                        object = new JSONObject(result);
                    }
                    Log.e("error_message", object.getString("error_message"));
                    Toast.makeText(FinderDetailScreen.this, object.getString("error_message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                Log.e("Retrieving Data:- ", ex.toString());
            }
            return null;
        }

        protected void onPostExecute(Void unused) {
            // Dismissing the dialog also fires onDismiss, which calls cancel on this task after it
            // has already finished.
            dialog.dismiss();
            try {
                // Each photo reference becomes a 300x300 ImageView that Picasso loads
                // asynchronously, with the launcher icon shown on error. With no references, the
                // image strip and its label are hidden.
                if (photo.size() > 0) {
                    for (int i = 0; i < photo.size(); i++) {
                        // A new URL is built for each photo. The 300-pixel maximum width and
                        // height requested match the 300x300 layout parameters below.
                        String photoUrl = "https://maps.googleapis.com/maps/api/place/photo?maxwidth=300&maxheight=300&key=" + ConstantData.Android_google_api_key;
                        final ImageView imageView = new ImageView(FinderDetailScreen.this);
                        photoUrl += "&photoreference=" + photo.get(i);
                        Picasso.get().load(photoUrl).error(R.mipmap.ic_launcher).into(imageView);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 300);
                        params.setMargins(0, 0, 15, 0);
                        imageView.setLayoutParams(params);
                        imageView.setPadding(50, 0, 50, 0);
                        binding.llimages.addView(imageView);
                    }
                } else {
                    binding.llimages.setVisibility(View.GONE);
                    binding.llphotoname.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                Log.e("Exception", ex + "");
            }

            // placeData is null when the request failed or the status was not OK. In that case
            // the header, list and markers are left unset.
            if (placeData != null) {
                try {
                    binding.viewHeader.txtActionbarTitle.setText(placeData.name + "");

                    // Rows are added in a fixed order: name, rating, address, distance, phone,
                    // international phone, url, website, hours. The click handler's i > 2 check
                    // and the adapter's key matching depend on it.
                    detailRows = new ArrayList<>();
                    PlaceDetailData detailData = new PlaceDetailData();
                    detailData.setKey(getString(R.string.str_place_name));
                    detailData.setValue(placeData.name);
                    detailRows.add(detailData);
                    if (!TextUtils.isEmpty(placeData.rating)) {
                        detailData = new PlaceDetailData();
                        detailData.setKey(getString(R.string.str_place_rating));
                        detailData.setLink(false);
                        detailData.setValue(placeData.rating);
                        detailRows.add(detailData);
                    }
                    detailData = new PlaceDetailData();
                    detailData.setKey(getString(R.string.str_place_address));
                    detailData.setValue(placeData.address);
                    detailRows.add(detailData);
                    binding.txtAddressdetail.setText(placeData.address);

                    detailData = new PlaceDetailData();
                    detailData.setKey(getString(R.string.str_place_distance));
                    detailData.setValue(placeData.distance);
                    detailRows.add(detailData);
                    // The header text uses km_mile from MySharedPreferences, while the list row
                    // uses the "distance" preference. At 0.621371 miles per km, "2.5" km becomes
                    // "1.55 miles".
                    float kilometer = Float.parseFloat(placeData.distance);
                    if (km_mile == ConstantData.Unit_Dist_KM) {
                        binding.txtdiatancedetail.setText(String.format("%.2f", kilometer) + " km");
                    } else {
                        float miles = (float) (kilometer * 0.621371);
                        binding.txtdiatancedetail.setText(String.format("%.2f", miles) + " miles");
                    }

                    if (!TextUtils.isEmpty(placeData.phoneNo)) {
                        detailData = new PlaceDetailData();
                        detailData.setKey(getString(R.string.str_place_phoneno));
                        detailData.setValue(placeData.phoneNo);
                        detailRows.add(detailData);
                        binding.txtContactdetailcall.setText(placeData.phoneNo);
                    } else {
                        binding.llContactdetailcall.setVisibility(View.GONE);
                        binding.llsap1.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(placeData.internationalPhoneNo)) {
                        detailData = new PlaceDetailData();
                        detailData.setKey(getString(R.string.str_internation_phone_no));
                        detailData.setValue(placeData.internationalPhoneNo);
                        detailRows.add(detailData);
                    }
                    if (!TextUtils.isEmpty(placeData.url)) {
                        detailData = new PlaceDetailData();
                        detailData.setKey(getString(R.string.str_place_url));
                        detailData.setValue(placeData.url);
                        detailData.setLink(true);
                        detailRows.add(detailData);
                        String substring = placeData.url.substring(placeData.url.indexOf("http"), (placeData.url.lastIndexOf(".com")) + 4);
                        binding.txtContactdetailmap.setText(substring + "");
                    } else {
                        binding.llContactdetailmap.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(placeData.website)) {
                        detailData = new PlaceDetailData();
                        detailData.setKey(getString(R.string.str_place_website));
                        detailData.setLink(true);
                        detailData.setValue(placeData.website);
                        detailRows.add(detailData);
                        binding.txtContactdetailweb.setText(placeData.website);
                    } else {
                        binding.llContactdetailweb.setVisibility(View.GONE);
                        binding.llsap2.setVisibility(View.GONE);
                    }

                    // openingHours is set only when open_now was true, so this row appears only
                    // for places that are open now.
                    if (!TextUtils.isEmpty(placeData.openingHours)) {
                        detailData = new PlaceDetailData();
                        detailData.setKey(getString(R.string.str_opening_hours));
                        detailData.setLink(false);
                        detailData.setValue(placeData.openingHours);
                        detailRows.add(detailData);
                    }

                    if (detailRows != null) {
                        detailAdapter = new DetailAdapter();
                        // The separator is revealed only once the list has rows to show.
                        View separator1 = findViewById(R.id.linearSeperator1);
                        separator1.setVisibility(View.VISIBLE);
                        binding.lstDetail.setAdapter(detailAdapter);

                    }

                    // Index 0 is the place, with a green marker titled with its name; index 1 is
                    // the current position, with a red marker titled "Current Location".
                    List<LatLng> markerPoints = new ArrayList<LatLng>();
                    markerPoints.add(new LatLng(endingLocation.getLatitude(), endingLocation.getLongitude()));
                    markerPoints.add(new LatLng(ConstantData.currentLat, ConstantData.currentLng));
                    for (int i = 0; i <= 1; i++) {
                        String title;
                        BitmapDescriptor icon;
                        if (i == 0) {
                            title = placeData.name;
                            icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
                        } else {
                            title = "Current Location";
                            icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
                        }
                        googleMap.addMarker(new MarkerOptions()
                                .position(markerPoints.get(i))
                                .icon(icon)
                                .title(title));

                    }
                    // The camera centres on the current position at zoom level 10 rather than on
                    // the place or on a bounds fitting both.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(ConstantData.currentLat, ConstantData.currentLng), 10));

                } catch (Exception e) {
                    Log.e("onPostExcute: ", e.toString());
                }
            }
            super.onPostExecute(unused);

        }

        public void onDismiss(DialogInterface dialog) {
            cancel(true);
        }
    }

    /**
     * When the activity is embedded in a parent activity, the dialog is attached to the parent;
     * otherwise it is attached to this activity.
     */
    private Context getDialogContext() {
        Context context;
        if (getParent() != null) {
            context = getParent();
        } else {
            context = FinderDetailScreen.this;
        }
        return context;
    }

    /**
     * Matches by place name, ignoring case, against the list saved under "Alarm_Data". Gson
     * returns null for an absent value, so no saved list means false. placeData must already be
     * loaded.
     */
    private boolean isReminderSaved() {
        // The loop runs over every entry without breaking early, so the result is true if any
        // saved title matches.
        boolean contains = false;
        Gson gson = new Gson();
        ArrayList<PlaceAlarmData> savedAlarms = gson.fromJson(MySharedPreferences.Companion.getInstance(this).getString("Alarm_Data"), new TypeToken<List<PlaceAlarmData>>() {
        }.getType());
        if (savedAlarms != null) {
            for (int l = 0; l < savedAlarms.size(); l++) {
                if (placeData.name.equalsIgnoreCase(savedAlarms.get(l).getTitle())) {
                    contains = true;
                }
            }
        }

        return contains;
    }

    /**
     * This is only reached from onClick after isReminderSaved returned true, so the saved list
     * exists and contains a title matching placeData.name.
     */
    private void removeReminder() {
        placeAlermDataList = new ArrayList<>();
        String str_data;
        Gson gson = new Gson();
        placeAlermDataList = gson.fromJson(MySharedPreferences.Companion.getInstance(this).getString("Alarm_Data"), new TypeToken<List<PlaceAlarmData>>() {
        }.getType());

        if (placeData != null) {
            btnawake.setImageResource(R.drawable.eye);
            // This clears the per-place entry that addReminder stores under the place id,
            // separately from the shared list.
            MySharedPreferences.Companion.getInstance(this).putString(placeData.id, "");

            // Only the first entry with a matching title is removed; the list is then written back
            // and the loop stops.
            for (int i = 0; i < placeAlermDataList.size(); i++) {
                if (placeData.name.equalsIgnoreCase(placeAlermDataList.get(i).getTitle())) {
                    placeAlermDataList.remove(i);
                    str_data = gson.toJson(placeAlermDataList);
                    MySharedPreferences.Companion.getInstance(this).putString("Alarm_Data", str_data);
                    break;
                }
            }
        }
    }


    /**
     * The confirmation dialog is shown before anything is saved. Then a per-place JSON entry is
     * stored under the place id, the place is appended to the "Alarm_Data" list unless its title
     * is already there, the list is saved, the icon switches, and the proximity job is scheduled.
     */
    private void addReminder() {
        String str_data = null;
        JSONObject object;
        this.placeAlermDataList = new ArrayList<>();
        Gson gson = new Gson();
        placeAlermDataList = gson.fromJson(MySharedPreferences.Companion.getInstance(this).getString("Alarm_Data"), new TypeToken<List<PlaceAlarmData>>() {
        }.getType());
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.alert_titkle);
        // placeData.name is read before the null check below; onClick returns early while
        // placeData is null, so it is set by the time this runs.
        alertDialog.setMessage(getResources().getString(R.string.place_alert) + " near " + placeData.name);
        alertDialog.setPositiveButton("OK", null);
        alertDialog.show();
        try {
            if (placeData != null) {

                object = new JSONObject();
                object.put("title", placeData.name);
                object.put("latitude", endingLocation.getLatitude());
                object.put("longitude", endingLocation.getLongitude());

                str_data = object.toString();
                Log.e("reminder str_data: ", str_data);
                // The stored coordinates come from the Intent extras held in endingLocation, not
                // from the geometry in the fetched details.
                MySharedPreferences.Companion.getInstance(this).putString(placeData.id, str_data);

                PlaceAlarmData obj;

                if (placeAlermDataList != null) {
                    if (placeAlermDataList.size() > 0) {
                        // A title already in the list returns before the list is saved and the job
                        // is scheduled. onClick calls addReminder only when isReminderSaved was
                        // false.
                        if (isReminderSaved()) {
                            return;
                        }
                        obj = new PlaceAlarmData();
                        obj.setTitle(placeData.name);
                        obj.setLatitude(endingLocation.getLatitude());
                        obj.setLongitude(endingLocation.getLongitude());
                        placeAlermDataList.add(obj);
                    } else {
                        obj = new PlaceAlarmData();
                        obj.setTitle(placeData.name);
                        obj.setLatitude(endingLocation.getLatitude());
                        obj.setLongitude(endingLocation.getLongitude());
                        placeAlermDataList.add(obj);
                    }
                } else {
                    placeAlermDataList = new ArrayList<>();
                    obj = new PlaceAlarmData();
                    obj.setTitle(placeData.name);
                    obj.setLatitude(endingLocation.getLatitude());
                    obj.setLongitude(endingLocation.getLongitude());
                    placeAlermDataList.add(obj);
                }
                // The whole list is serialized and overwrites the previous "Alarm_Data" value.
                str_data = gson.toJson(placeAlermDataList);
                MySharedPreferences.Companion.getInstance(this).putString("Alarm_Data", str_data);
                btnawake.setImageResource(R.mipmap.finder_eye_hide);
                scheduleJob();
            }
        } catch (Exception ex) {
            Log.e("reminder : ", ex.toString());
        }
    }

    /**
     * Scheduling a job with an id that is already scheduled replaces that job, so repeated
     * reminders keep a single pending job. On Android N and later it is a one-shot job with a 1 ms
     * minimum delay; earlier versions request a periodic job every 1000 ms. NETWORK_TYPE_NONE
     * means the job has no network requirement, and setPersisted keeps it across reboots.
     */
    public void scheduleJob() {
        ComponentName serviceName = new ComponentName(this, ProximityJobService.class);
        JobInfo jobInfo;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            jobInfo = new JobInfo.Builder(125, serviceName)
                    .setMinimumLatency(1)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                    .setPersisted(true)
                    .build();
        } else {
            jobInfo = new JobInfo.Builder(125, serviceName)
                    .setPeriodic(1000)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                    .setPersisted(true)
                    .build();

        }
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The result is only logged; a failure does not undo the saved reminder.
        int resultCode = jobScheduler.schedule(jobInfo);
        if (resultCode == JobScheduler.RESULT_SUCCESS) {
            Log.e("TAG", "Job scheduled");
        } else {
            Log.e("TAG", "Job scheduling failed");
        }
    }

    public void onClick(View v) {
        // Until the details have loaded only the back button works; the place buttons read placeData.
        if (placeData == null && v.getId() != R.id.img_back) return;
        switch (v.getId()) {
            case R.id.btnawake:
                // The same button toggles: a place already in the saved list is removed, otherwise
                // it is added.
                if (isReminderSaved()) {
                    removeReminder();
                } else {
                    addReminder();
                }
                break;
            case R.id.btnDirection:
                // Needs loaded place data, because placeData.latLng is read without a check.
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr="
                        + ConstantData.currentLocation.getLatitude() + ","
                        + ConstantData.currentLocation.getLongitude()
                        + "&daddr=" + placeData.latLng.latitude + ","
                        + placeData.latLng.longitude));
                startActivity(mapIntent);
                break;
            case R.id.btnShare:
                // The share text is prefilled in an editable dialog, so the user can change it
                // before sending. Null fields are skipped.
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View promptView = layoutInflater.inflate(R.layout.d_i_s_c_edit, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getString(R.string.app_name));
                alertDialogBuilder.setView(promptView);
                final EditText text = promptView.findViewById(R.id.edtName);
                String textShare = "\n\n" + getString(R.string.str_place_name) + ": " + placeData.name;
                if (placeData.address != null) {
                    textShare = textShare + "\n\n" + getString(R.string.str_place_address) + ": " + placeData.address;
                }
                if (placeData.distance != null) {
                    // The shared distance is always given in km, whatever the unit preferences
                    // say: "2.5" becomes "2.50 km".
                    String distance = String.format("%.2f", Float.parseFloat(placeData.distance)) + " km";
                    textShare = textShare + "\n\n" + getString(R.string.str_place_distance) + ": " + distance;
                }
                if (placeData.phoneNo != null) {
                    textShare = textShare + "\n\n" + getString(R.string.str_place_phoneno) + ": " + placeData.phoneNo;
                }
                if (placeData.internationalPhoneNo != null) {
                    textShare = textShare + "\n\n" + getString(R.string.str_internation_phone_no) + ": " + placeData.internationalPhoneNo;
                }
                if (placeData.website != null) {
                    textShare = textShare + "\n\n" + getString(R.string.str_place_website) + ": " + placeData.website;
                }
                if (placeData.url != null) {
                    textShare = textShare + "\n\n" + getString(R.string.str_place_url) + ": " + placeData.url;
                }
                if (placeData.rating != null) {
                    textShare = textShare + "\n\n" + getString(R.string.str_place_rating) + ": " + placeData.rating;
                }
                // Every share ends with the store link built from this app's package name.
                String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                textShare = textShare + "\n\n" + getString(R.string.str_place_from) + " \"" + getString(R.string.app_name) + "\" - " + link;
                text.setText(textShare);
                // Because the dialog is not cancelable, it closes only through Send or Cancel.
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.str_place_send),
                                (dialog, id) -> {
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.setType("text/plain");
                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "\"" + getString(R.string.app_name) + "\" : " + placeData.name);
                                    // The edited text from the field is sent, not the textShare
                                    // string that was built.
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, text.getText().toString());
                                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                                })

                        .setNegativeButton(getString(R.string.str_place_cancel),
                                (dialog, id) -> dialog.cancel());
                AlertDialog alertD = alertDialogBuilder.create();
                alertD.show();
                break;
            case R.id.img_back:
                finish();
                break;

            case R.id.txtContactdetailmap:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(placeData.url)));
                break;
            case R.id.txtContactdetailweb:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(placeData.website)));
                break;
            case R.id.llContactdetailcall:
                callPerson();
                break;
            case R.id.llimages:
                showPhotos(v);
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                float[] filteredMag = LowPassFilter.filter(event.values, mag);
                mag[0] = filteredMag[0];
                mag[1] = filteredMag[1];
                mag[2] = filteredMag[2];
                break;
            case Sensor.TYPE_ACCELEROMETER:
                float[] filteredGrav = LowPassFilter.filter(event.values, grav);
                grav[0] = filteredGrav[0];
                grav[1] = filteredGrav[1];
                grav[2] = filteredGrav[2];
                break;
        }

        if (SensorManager.getRotationMatrix(rotation, null, grav, mag)) {
            SensorManager.getOrientation(rotation, orientation);
            // The azimuth is converted from radians to degrees, then reduced by the bearing to the
            // place. With an azimuth of 30 and a bearing of 90, bear_degree is -60, so the image
            // turns to 60 degrees.
            bear_degree = (float) Math.toDegrees(orientation[0]);
            degree = startingLocation.bearingTo(endingLocation);
            bear_degree = bear_degree - degree;

            // create a rotation animation (reverse turn degree degrees)
            RotateAnimation ra = new RotateAnimation(-currentDegree, -bear_degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setInterpolator(new LinearInterpolator());
            // With a 1 ms duration and fillAfter, the image effectively snaps to the new angle and
            // stays there. Each sensor event replaces the previous animation.
            ra.setDuration(1);
            ra.setFillAfter(true);
            ra.setFillEnabled(true);
            ra.setRepeatCount(Animation.INFINITE);
            binding.detailCompass.startAnimation(ra);

            // The angle is kept so the next animation starts where this one ended.
            currentDegree = bear_degree;
        }

    }

    /**
     * Opens a full-screen dialog with a ViewPager over the static photo list. The counter text
     * updates while a page scrolls, so the second of five photos shows "2/5".
     */
    public void showPhotos(View v1) {
        final Dialog thumbDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        thumbDialog.setContentView(R.layout.dialog_view_photos);
        thumbDialog.show();
        ViewPager imageViewpager = thumbDialog.findViewById(R.id.vw_photos);
        ///Creating the PagerAdapter
        CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(FinderDetailScreen.this, photo);
        imageViewpager.setAdapter(mCustomPagerAdapter);
        final TextView txt_photo_number = thumbDialog.findViewById(R.id.txt_photo_number);
        imageViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                txt_photo_number.setText((position + 1) + "/" + FinderDetailScreen.photo.size());
            }

            public void onPageScrollStateChanged(int state) {
            }

            public void onPageSelected(int position) {
            }
        });

    }


    /**
     * The dialog shows the phone number, and "Call" opens the dialer with it prefilled;
     * ACTION_DIAL does not place the call itself.
     */
    public void callPerson() {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(placeData.phoneNo);
        builder.setCancelable(true);

        builder.setPositiveButton("Call",
                (dialog, id) -> {
                    try {
                        String phone = "tel:" + placeData.phoneNo;
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse(phone));
                        startActivity(callIntent);

                    } catch (SecurityException e) {
                        Log.e("SecurityException", "" + e);
                    }
                    dialog.cancel();
                });

        builder.setNegativeButton("Cancel",
                (dialog, id) -> dialog.cancel());

        final androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * The adapter is only created after detailRows has been built, so getCount can rely on
     * it. getItem returns null, and the click listener reads the list directly.
     */
    public class DetailAdapter extends BaseAdapter {
        /**
         * The inflater is fetched once per adapter and reused for every row inflated in getView.
         */
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        public Object getItem(int i) {
            return null;
        }

        public long getItemId(int i) {
            return 0;
        }

        /**
         * The count follows detailRows; after a unit change, notifyDataSetChanged in onResume
         * redraws the same rows.
         */
        public int getCount() {
            return detailRows.size();
        }

        /**
         * Rows are recycled: a new view is inflated only when convertView is null, and its child
         * views are cached in a ViewHolder stored as the view's tag. The key and value are set
         * first, and the rating, distance and link rows then adjust their value text.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View v = convertView;
            if (v == null) {
                viewHolder = new ViewHolder();
                v = layoutInflater.inflate(R.layout.rating_view, null);
                viewHolder.txtName = v.findViewById(R.id.txtName);
                viewHolder.txtValue = v.findViewById(R.id.txtNameValue);
                viewHolder.linearRating = v.findViewById(R.id.llRating);
                viewHolder.img1 = v.findViewById(R.id.img1);
                viewHolder.img2 = v.findViewById(R.id.img2);
                viewHolder.img3 = v.findViewById(R.id.img3);
                viewHolder.img4 = v.findViewById(R.id.img4);
                viewHolder.img5 = v.findViewById(R.id.img5);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }
            viewHolder.txtName.setText(detailRows.get(position).getKey());
            viewHolder.txtValue.setText(detailRows.get(position).getValue());
            // Rows are recognised by comparing their key text with the string resources, so the
            // labels for rating, distance and the other rows must stay distinct.
            if (detailRows.get(position).getKey().equalsIgnoreCase(getString(R.string.str_place_rating))) {
                if (placeData.rating != null) {
                    // The rating is truncated to a whole number, and that many leading stars are
                    // shown as selected: "4.6" becomes 4 stars. A result of 0 or less hides the
                    // stars.
                    int rating = (int) Float.parseFloat(placeData.rating);
                    if (rating > 0) {
                        viewHolder.linearRating.setVisibility(View.VISIBLE);
                        if (rating == 5) {
                            viewHolder.img1.setImageResource(R.drawable.fav_select);
                            viewHolder.img2.setImageResource(R.drawable.fav_select);
                            viewHolder.img3.setImageResource(R.drawable.fav_select);
                            viewHolder.img4.setImageResource(R.drawable.fav_select);
                            viewHolder.img5.setImageResource(R.drawable.fav_select);
                        } else if (rating == 4) {
                            viewHolder.img1.setImageResource(R.drawable.fav_select);
                            viewHolder.img2.setImageResource(R.drawable.fav_select);
                            viewHolder.img3.setImageResource(R.drawable.fav_select);
                            viewHolder.img4.setImageResource(R.drawable.fav_select);
                        } else if (rating == 3) {
                            viewHolder.img1.setImageResource(R.drawable.fav_select);
                            viewHolder.img2.setImageResource(R.drawable.fav_select);
                            viewHolder.img3.setImageResource(R.drawable.fav_select);
                        } else if (rating == 2) {
                            viewHolder.img1.setImageResource(R.drawable.fav_select);
                            viewHolder.img2.setImageResource(R.drawable.fav_select);
                        } else if (rating == 1) {
                            viewHolder.img1.setImageResource(R.drawable.fav_select);
                        }
                    } else {
                        viewHolder.linearRating.setVisibility(View.GONE);
                    }
                }
            } else {
                viewHolder.linearRating.setVisibility(View.GONE);
            }
            if (detailRows.get(position).getKey().equalsIgnoreCase(getString(R.string.str_place_distance))) {
                // The distance row keeps kilometres in its value, and the shown text is recomputed
                // from currentSelectedDistance on every bind. With 2 (miles), "2.5" shows as "1.55
                // miles"; otherwise it shows "2.50 km".
                float miles, kilometer = Float.parseFloat(detailRows.get(position).getValue());
                if (currentSelectedDistance == 2) {
                    miles = (float) (kilometer * 0.621371);
                    viewHolder.txtValue.setText(String.format("%.2f", miles) + " miles");

                } else {
                    viewHolder.txtValue.setText(String.format("%.2f", kilometer) + " km");
                }
            }
            // Link rows get their value re-set as underlined text, replacing the plain text set
            // above.
            if (detailRows.get(position).isLink()) {
                SpannableString content = new SpannableString(detailRows.get(position).getValue());
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                viewHolder.txtValue.setText(content);
            }
            return v;
        }

        /**
         * Holds the views looked up once when a row is inflated, so recycled rows skip
         * findViewById.
         */
        public class ViewHolder {
            TextView txtName, txtValue;
            LinearLayout linearRating;
            ImageView img1, img2, img3, img4, img5;
        }
    }

    /**
     * A banner ad loads into the banner container, and the interstitial timer is checked. Any
     * exception is only logged, so an ad failure cannot stop onCreate.
     */
    private void adDisplay() {
        try {
            AppAdmob.Companion.loadBannerAds(this, binding.bannerAd.bannerContainer);
            AppAdmob.Companion.checkInterstitialAdTimer(this, this);

        } catch (Exception ex) {
            Log.e("adDisplay", " :: " + ex);
        }
    }
}
