/*
 * Shows a grid or list of shop products whose feed category is chosen from the device's country.
 * Loading starts with location permission: a granted permission plus a location fix goes through
 * updateGPSCoordinates, which geocodes the coordinates to a country name, maps it to a shop ID
 * with get_country_id and calls init. A denial, or no enabled provider, sets the India ID and
 * calls init directly. init shows products cached in shared preferences while they are under a day
 * old and otherwise calls Get_Product_Api, which fetches the feed with Volley, rewrites the cache
 * and fills the RecyclerView. The menu toggle flips is_list, which the inner adapter reads to pick
 * a row layout, and each row's button opens the product link with an ACTION_VIEW intent.
 */
package com.rendalor.fitness.workout.Activities.Shop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.rendalor.fitness.workout.AppApplication;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.Model.Product_Data;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.databinding.ProductActivityBinding;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Product_Activity extends AppCompatActivity {

    private MyProductViewAdapter myProductViewAdapter;
    private RecyclerView view_product;
    private TextView txt_no_data;
    private ProductActivityBinding binding;
    private String currentCountryName;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Products on screen. init and Get_Product_Api replace it, and the layout toggle rebuilds
     * adapters from it; it is null until one of them runs, which the menu handler checks.
     */
    private ArrayList<Product_Data> productDatalist;
    /**
     * Cache time as a decimal string of System.currentTimeMillis(), read from the Api_Call_Data
     * key that Get_Product_Api writes.
     */
    private String str_api_call_date;
    /**
     * Gson JSON of the cached product list, read from the KEY_Api_Data key that is written beside
     * the time.
     */
    private String str_products_json;
    /**
     * False means the two-column grid and true the single-column list; the adapter reads it each
     * time it inflates a row.
     */
    private boolean is_list = false;
    /**
     * Shop ID such as DailyFitnessYogaPoses-PK. Every path into init sets it first, because
     * Get_Product_Api builds its URL from the part after the dash.
     */
    private String country_id = "";
    private final Gson gson = new Gson();
    /**
     * Latest fix. get_current_location tests it for null to decide whether to ask the GPS provider
     * after the network one.
     */
    private Location mLocation = null;
    /**
     * The id_audio menu item, reused as the grid/list toggle; it is set in onCreateOptionsMenu and
     * shows the icon of the layout a tap switches to.
     */
    private MenuItem layout_menu_item;
    /**
     * Kept so that onDestroy can unregister the same listener get_current_location registered.
     */
    private LocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProductActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ConstantData.prefMemory(Product_Activity.this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(Product_Activity.this);

        setActionBar();
        // Nothing loads until this resolves; the permission and location paths below are what
        // finally call init.
        checkPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates stop with the screen; they would otherwise keep calling init().
        if (locationListener != null)
            ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationListener);
    }

    /**
     * str_api_call_date and str_products_json are loaded only in updateGPSCoordinates. On the
     * permission-denied and no-provider paths they are still null, so the empty check below sends
     * init straight to the network.
     */
    private void init() {
        // These two views are looked up only here. Get_Product_Api and the menu toggle use them,
        // and both run only after init has.
        view_product = findViewById(R.id.view_product);
        txt_no_data = findViewById(R.id.txt_no_data);

        if (!TextUtils.isEmpty(str_api_call_date)) {

            // Age of the cache. Integer division truncates to whole days: 30 hours is 108,000,000
            // ms and gives 1, so the list is fetched again, while 23 hours gives 0 and keeps the
            // cache. A non-numeric stored time makes parseLong throw, which the catch in
            // updateGPSCoordinates absorbs.
            long millisecond = System.currentTimeMillis() - Long.parseLong(str_api_call_date);

            int NoOfDays = (int) (millisecond / (1000 * 60 * 60 * 24));

            // Cached products older than a day are fetched again
            if (NoOfDays >= 1) {

                if (ConstantData.isInternetConnectionAvailable(Product_Activity.this)) {
                    Get_Product_Api();
                } else {
                    ConstantData.showAlertDialogInterNet(Product_Activity.this);
                }
            } else {

                if (!TextUtils.isEmpty(str_products_json)) {

                    productDatalist = new ArrayList<>();

                    // The anonymous TypeToken subclass keeps the List<Product_Data> element type,
                    // so Gson builds Product_Data items rather than generic maps.
                    Type listType = new TypeToken<List<Product_Data>>() {
                    }.getType();
                    productDatalist = gson.fromJson(str_products_json, listType);
                    Log.e("productDatalist", "" + productDatalist.size());

                    if (productDatalist.size() > 0) {

                        view_product.setVisibility(View.VISIBLE);
                        txt_no_data.setVisibility(View.GONE);

                        // The cached list opens in the two-column grid, the same as a fresh fetch.
                        view_product.setLayoutManager(new GridLayoutManager(Product_Activity.this, 2));
                        myProductViewAdapter = new MyProductViewAdapter(Product_Activity.this, productDatalist);
                        view_product.setAdapter(myProductViewAdapter);
                        hide_shimmer_view();
                    } else {

                        // An empty cached list shows the no-data text without a network call.
                        hide_shimmer_view();
                        view_product.setVisibility(View.GONE);
                        txt_no_data.setVisibility(View.VISIBLE);
                    }

                } else {

                    if (ConstantData.isInternetConnectionAvailable(Product_Activity.this)) {
                        Get_Product_Api();
                    } else {
                        hide_shimmer_view();
                        ConstantData.showAlertDialogInterNet(Product_Activity.this);
                    }
                }
            }
        } else {

            // With no cache time yet, the feed is fetched whenever a connection is available.
            if (ConstantData.isInternetConnectionAvailable(Product_Activity.this)) {
                Get_Product_Api();
            } else {
                ConstantData.showAlertDialogInterNet(Product_Activity.this);
            }
        }
    }

    private void setActionBar() {
        binding.viewHeader.txtActionbarTitle.setText("" + getResources().getString(R.string.shop_now));
        binding.viewHeader.imgBack.setVisibility(View.VISIBLE);
        // The header's back arrow closes the screen, like the home item in onOptionsItemSelected.
        binding.viewHeader.imgBack.setOnClickListener(view -> finish());
    }

    private void Get_Product_Api() {
        // A fresh list, so products from an earlier load are not mixed with this response; the
        // response lambda appends to this field.
        productDatalist = new ArrayList<>();
        // Shown until the response, parse-failure or network-error handler hides it.
        show_shimmer_view();

        // The category ends in the country code of country_id: "DailyFitnessYogaPoses-IN" reads dailyfitnessyoga-in.
        String API_URL = "https://shop-feed.example/wp-json/WP/v2/products/rendalor/categories/dailyfitnessyoga-" + country_id.substring(country_id.indexOf('-') + 1).toLowerCase(Locale.ROOT) + "?posts_per_page=-1";
        // If country_id has no dash, indexOf returns -1 and substring(0) keeps the whole ID,
        // lowercased, as the category suffix.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, API_URL, response -> {
            Log.e("onResponse", "" + response);

            // Hidden before parsing, so every outcome below, including a JSONException, ends with
            // the loading view gone.
            hide_shimmer_view();
            if (response != null) {

                try {
                    JSONArray jsonArray = new JSONArray(response);

                    // An empty array skips the loop: no cache is written and the views keep their
                    // previous visibility.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        Product_Data product_data = new Product_Data();

                        // optString gives "" for a missing key, so an item lacking a field is kept
                        // (an empty thumbnail shows the placeholder) and later items still load.
                        String image_thumb_url = object.optString("featured_image_thumbnail");
                        String link_url = object.optString("product_url");
                        String title = object.optString("product_title");

                        product_data.setProduct_title("" + title);
                        product_data.setProduct_thum_url("" + image_thumb_url);
                        product_data.setProduct_link_url("" + link_url);

                        productDatalist.add(product_data);
                        Log.e("productDatalist", "" + productDatalist.size());

                        // This block runs once per item, so the cache and adapter are rewritten
                        // with the list so far each time; after the last item they hold the full
                        // response. The timestamp and JSON keys are the ones updateGPSCoordinates
                        // reads back for init.
                        try {

                            if (productDatalist.size() > 0) {

                                String json_string = gson.toJson(productDatalist);

                                MySharedPreferences.Companion.getInstance(Product_Activity.this).putString("Api_Call_Data", "" + System.currentTimeMillis());
                                MySharedPreferences.Companion.getInstance(Product_Activity.this).putString("KEY_Api_Data", json_string);

                                view_product.setVisibility(View.VISIBLE);
                                txt_no_data.setVisibility(View.GONE);

                                view_product.setLayoutManager(new GridLayoutManager(Product_Activity.this, 2));
                                myProductViewAdapter = new MyProductViewAdapter(Product_Activity.this, productDatalist);
                                view_product.setAdapter(myProductViewAdapter);

                            } else {
                                view_product.setVisibility(View.GONE);
                                txt_no_data.setVisibility(View.VISIBLE);
                                layout_menu_item.setVisible(false);
                            }

                        } catch (Exception e) {
                            hide_shimmer_view();
                            Log.e("Exception", "" + e);
                        }
                    }
                } catch (JSONException e) {
                    hide_shimmer_view();
                    e.printStackTrace();
                }
            }

        }, error -> {
            // A network or HTTP failure only logs and hides the loading view. productDatalist
            // stays the empty list created above, so the layout toggle has nothing to rebuild.
            Log.e("VolleyError", "" + error.getMessage());

            hide_shimmer_view();

        }) {

            // Returns an empty map, so the request carries nothing beyond the URL and its query.
            @Override
            public HashMap<String, String> getParams() {

                HashMap<String, String> params = new HashMap<>();

                return params;
            }
        };

        // Queued on the app-wide Volley queue. The lambdas above run when it answers, and
        // view_product is set by then because only init calls this method.
        AppApplication.Companion.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Maps a country name to a shop ID, compared case-insensitively against English names. Any
     * other name returns the India ID. A null name throws, so updateGPSCoordinates reads a name
     * never saved as empty and takes the India ID.
     */
    private String get_country_id(String strCountryName) {
        String strCountryID = "DailyFitnessYogaPoses-IN";

        if (strCountryName.equalsIgnoreCase("India")) {

            strCountryID = "DailyFitnessYogaPoses-IN";

        } else if (strCountryName.equalsIgnoreCase("Pakistan")) {

            // Matching ignores case, so "pakistan" also lands here, and Get_Product_Api then
            // requests the category ending in -pk.
            strCountryID = "DailyFitnessYogaPoses-PK";

        } else if (strCountryName.equalsIgnoreCase("Egypt")) {

            strCountryID = "DailyFitnessYogaPoses-EG";

        } else if (strCountryName.equalsIgnoreCase("Bangladesh")) {

            strCountryID = "DailyFitnessYogaPoses-BN";

        } else if (strCountryName.equalsIgnoreCase("Nigeria")) {

            strCountryID = "DailyFitnessYogaPoses-NI";

        } else if (strCountryName.equalsIgnoreCase("Saudi Arabia")) {

            strCountryID = "DailyFitnessYogaPoses-SA";

        } else if (strCountryName.equalsIgnoreCase("Thailand")) {

            strCountryID = "DailyFitnessYogaPoses-TH";

        } else if (strCountryName.equalsIgnoreCase("Indonesia")) {

            strCountryID = "DailyFitnessYogaPoses-ID";

        } else if (strCountryName.equalsIgnoreCase("United States")) {

            // The name must equal the geocoder's text apart from case; "USA" or "United States of
            // America" falls to the default.
            strCountryID = "DailyFitnessYogaPoses-US";

        } else if (strCountryName.equalsIgnoreCase("Germany")) {

            strCountryID = "DailyFitnessYogaPoses-DE";
        }

        return strCountryID;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Only one item is used. It is found by its id_audio id and given the list icon, which
        // offers the switch away from the default grid.
        getMenuInflater().inflate(R.menu.menu_kalima, menu);
        layout_menu_item = menu.findItem(R.id.id_audio);
        layout_menu_item.setIcon(getResources().getDrawable(R.mipmap.list));

        Drawable drawable = layout_menu_item.getIcon();
        if (drawable != null) {
            // mutate gives this item its own drawable state, so the tint does not spread to other
            // users of the same icon resource.
            drawable.mutate();
            drawable.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case R.id.id_audio:

                // The icon shows the layout a tap would switch to, so in list mode it is the grid
                // icon.
                if (!is_list) {

                    is_list = true;
                    layout_menu_item.setIcon(getResources().getDrawable(R.mipmap.grid));

                    if (productDatalist != null && productDatalist.size() > 0) {
                        // A new adapter is needed, not just a new layout manager:
                        // onCreateViewHolder reads is_list only when it creates a holder, so
                        // existing holders would keep their old rows.
                        view_product.setLayoutManager(new LinearLayoutManager(Product_Activity.this));
                        myProductViewAdapter = new MyProductViewAdapter(Product_Activity.this, productDatalist);
                        view_product.setAdapter(myProductViewAdapter);
                    }

                } else {

                    is_list = false;
                    layout_menu_item.setIcon(getResources().getDrawable(R.mipmap.list));

                    // With no products loaded, only the flag and icon change; the next adapter
                    // built by init or Get_Product_Api picks up the flag.
                    if (productDatalist != null && productDatalist.size() > 0) {
                        view_product.setLayoutManager(new GridLayoutManager(Product_Activity.this, 2));
                        myProductViewAdapter = new MyProductViewAdapter(Product_Activity.this, productDatalist);
                        view_product.setAdapter(myProductViewAdapter);
                    }
                }

                // The newly set icon is a separate drawable, so the tint has to be applied again.
                Drawable drawable = layout_menu_item.getIcon();
                if (drawable != null) {
                    drawable.mutate();
                    drawable.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
                }

                return true;

            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * An inner, non-static class, so it reads the activity's is_list and uses startActivity and
     * mFirebaseAnalytics directly.
     */
    public class MyProductViewAdapter extends RecyclerView.Adapter<MyProductViewAdapter.ViewHolder> {

        private final LayoutInflater mInflater;
        private final ArrayList<Product_Data> productData;

        MyProductViewAdapter(Context context, ArrayList<Product_Data> product_data) {
            this.mInflater = LayoutInflater.from(context);
            // Keeps the caller's list object, whose size is the item count.
            this.productData = product_data;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // When is_list is false it inflates row_product_horizontal for the grid; when true it
            // inflates row_product_vertical for the list.
            if (!is_list)
                view = mInflater.inflate(R.layout.row_product_horizontal, parent, false);
            else
                view = mInflater.inflate(R.layout.row_product_vertical, parent, false);

            return new ViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.txt_product_title.setSelected(true);

            // Titles are parsed as HTML so markup and entities in the feed show as text. The flag
            // overload needs API 24, so older versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.txt_product_title.setText(Html.fromHtml(productData.get(position).getProduct_title(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.txt_product_title.setText(Html.fromHtml(productData.get(position).getProduct_title()));
            }

            // The else branch matters for recycled holders: without it, a row with no thumbnail
            // would keep the previous item's image.
            if (!TextUtils.isEmpty(productData.get(position).getProduct_thum_url())) {
                Log.e("profile_url() ", "" + productData.get(position).getProduct_title());

                Picasso.get().load(productData.get(position).getProduct_thum_url()).into(holder.img_product);
            } else {
                holder.img_product.setImageResource(R.mipmap.placeholder_square);
            }

            // The position is stored on the button at every bind, so after recycling a click reads
            // the item now shown in this row.
            holder.btn_shop_now.setTag(position);
            holder.btn_shop_now.setOnClickListener(view -> {

                int tag = Integer.parseInt(holder.btn_shop_now.getTag().toString());

                try {

                    // If no app can handle ACTION_VIEW for the link, startActivity throws, the
                    // catch logs it and the analytics event is not sent.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(productData.get(tag).getProduct_link_url()));
                    startActivity(intent);

                    Bundle product = new Bundle();

                    product.putString("Product_click", "Shop_Product_Click");

                    mFirebaseAnalytics.logEvent("Shop_Product_Click", product);

                } catch (Exception e) {

                    Log.e("click_Exception", "" + e);
                }
            });
        }

        @Override
        public int getItemCount() {
            return productData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final ImageView img_product;
            private final TextView txt_product_title;
            private final CardView btn_shop_now;


            ViewHolder(View view_product_layout) {
                super(view_product_layout);

                // Both row layouts must contain these three ids. A missing one leaves its field
                // null, and onBindViewHolder then throws on it.
                img_product = view_product_layout.findViewById(R.id.img_product);
                txt_product_title = view_product_layout.findViewById(R.id.txt_product_title);
                btn_shop_now = view_product_layout.findViewById(R.id.btn_shop_now);
            }

            @Override
            public void onClick(View v) {
            }
        }
    }

    private void checkPermission() {
        // If every listed permission is already granted, the location lookup starts at once;
        // otherwise loading waits for onRequestPermissionsResult.
        if (hasPermissions(ConstantData.LOCATION_REQUIRED_PERMISSIONS)) {
            get_current_location();
        } else {
            request_location_permissions();
        }
    }

    private void request_location_permissions() {
        List<String> permissionsNeeded = new ArrayList<>();

        // Collects only the permissions not yet granted. addPermission returns a rationale flag,
        // not the grant state.
        final List<String> permissionsList = new ArrayList<>();
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsNeeded.add("ACCESS_FINE_LOCATION");
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION))
            permissionsNeeded.add("ACCESS_COARSE_LOCATION");

        // If both permissions are already granted, nothing is requested and this path triggers no
        // callback.
        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Request code 101 is the value onRequestPermissionsResult checks for.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        101);
            } else {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        101);
            }
        }

    }

    private boolean addPermission(List<String> permissionsList, String permission) {
        // A missing permission is added to the list and the method returns
        // shouldShowRequestPermissionRationale for it. A granted permission returns true and is
        // not added.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        return true;
    }

    public boolean hasPermissions(String... permissions) {
        // Stops at the first missing permission; an empty argument list counts as all granted.
        for (String each : permissions)
            if (ContextCompat.checkSelfPermission(this, each) != PackageManager.PERMISSION_GRANTED)
                return false;

        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 101) {
            // Both entries start as currently held, so a permission the result does not report keeps
            // its state. A request returned with empty arrays counts as denied. The prefill also
            // keeps the unboxing below from meeting null.
            Map<String, Integer> perms = new HashMap<String, Integer>();
            perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION));
            perms.put(Manifest.permission.ACCESS_FINE_LOCATION, ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION));
            // Pairs each reported name with the result at the same index, overwriting the
            // prefilled state.
            for (int i = 0; i < permissions.length; i++)
                perms.put(permissions[i], grantResults[i]);

            // Coarse and fine must both be granted; granting only coarse falls to the India
            // default below.
            if (perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                try {
                    get_current_location();
                } catch (Exception e) {
                    Log.e("Exception", "" + e);
                }
            } else {

                // Without location, the shop uses the India category.
                country_id = "DailyFitnessYogaPoses-IN";
                init();
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void get_current_location() {
        try {
            LocationManager locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
            // Created before the provider checks, so onDestroy has a listener to remove on every
            // path through this method.
            locationListener = new MyLocationListener();

            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            try {
                locationManager.getProvider(LocationManager.GPS_PROVIDER).supportsAltitude();
            } catch (Exception e1) {

            }

            try {

                // With no provider enabled, the India category loads right away.
                if (!gpsEnabled && !networkEnabled) {
                    country_id = "DailyFitnessYogaPoses-IN";
                    init();
                } else {

                    if (networkEnabled) {
                        // Updates come at most once every 60000 ms (one minute) and 10 m of
                        // movement; each fix reaches MyLocationListener, which runs
                        // updateGPSCoordinates and init again. Any last known network fix is used
                        // at once, and updateGPSCoordinates ignores null.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, locationListener);
                        Log.d("Network", "Network");
                        mLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        updateGPSCoordinates(mLocation);
                    }

                    if (gpsEnabled) {

                        // GPS is asked only when the network provider gave no last known fix. If
                        // GPS has none either, init waits for the first listener callback.
                        if (mLocation == null) {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, locationListener);
                            Log.d("GPS Enabled", "GPS Enabled");
                            mLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            updateGPSCoordinates(mLocation);
                        }
                    } else if (mLocation == null) {
                        // With only the network provider on and no network fix yet, loading
                        // starts with the default ID; a fix has already run init().
                        country_id = "DailyFitnessYogaPoses-IN";
                        init();
                    }
                }

            } catch (Exception e) {
                // A SecurityException from a revoked permission, or any failing provider call,
                // ends here and is only logged.
                Log.e("Error : Location", "Impossible to connect to LocationManager", e);
            }

        } catch (Exception e) {
            Log.e("Error : Location", "Impossible to connect to LocationManager", e);
        }
    }

    public class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(android.location.Location loc) {

            // Each non-null fix repeats the whole country lookup and init, which reuses the cache
            // while it is under a day old.
            if (loc != null) {

                try {
                    updateGPSCoordinates(loc);

                } catch (Exception e) {
                    Log.e("Exception", "" + e);
                }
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

    public void updateGPSCoordinates(Location mLocation) {

        if (mLocation != null) {

            try {

                // Stored so get_current_location and later calls see the most recent fix.
                this.mLocation = mLocation;

                double latitude = mLocation.getLatitude();
                double longitude = mLocation.getLongitude();
                double altitude = mLocation.getAltitude();

                // Rounds to six decimals through text: 28.61393912 formats as "28.613939" and
                // parses back to 28.613939. Locale.US keeps the decimal point, because a
                // comma-decimal locale would give "28,613939" and parseDouble would throw.
                latitude = Double.parseDouble(String.format(Locale.US, "%.6f", latitude));
                longitude = Double.parseDouble(String.format(Locale.US, "%.6f", longitude));
                // Altitude is rounded and logged but never stored.
                altitude = Double.parseDouble(String.format(Locale.US, "%.6f", altitude));

                Log.e("getLatitude", "" + latitude);
                Log.e("getLongitude", "" + longitude);
                Log.e("getAltitude", "" + altitude);

                // Written to the shared statics and to preferences before
                // display_city_state_country, which reads the preference values back.
                ConstantData.dbl_value_Latitude = latitude;
                ConstantData.dbl_value_Longitude = longitude;

                MySharedPreferences.Companion.getInstance(Product_Activity.this).putDouble_to_Long("Latitude", latitude);
                MySharedPreferences.Companion.getInstance(Product_Activity.this).putDouble_to_Long("Longitude", longitude);

                // Must run before the reads below so that FAST_COUNTRY_NAME holds this fix's
                // country. If geocoding fails, the name saved by an earlier fix is used.
                display_city_state_country();

                mFirebaseAnalytics = FirebaseAnalytics.getInstance(Product_Activity.this);
                // Empty when no country has ever been saved.
                currentCountryName = MySharedPreferences.Companion.getInstance(Product_Activity.this).getString("FAST_COUNTRY_NAME", "");
                str_api_call_date = MySharedPreferences.Companion.getInstance(Product_Activity.this).getString("Api_Call_Data");
                str_products_json = MySharedPreferences.Companion.getInstance(Product_Activity.this).getString("KEY_Api_Data");

                Log.e("currentCountryName", "" + currentCountryName);

                country_id = get_country_id(currentCountryName);
                init();

            } catch (Exception e) {
                Log.e("Exception", "" + e);
            }
        }
    }

    public void display_city_state_country() {

        try {

            // Reads back the saved coordinates, falling back to the current static values when the
            // keys are absent.
            ConstantData.dbl_value_Latitude = MySharedPreferences.Companion.getInstance(Product_Activity.this).getDouble_to_Long("Latitude", ConstantData.dbl_value_Latitude);
            ConstantData.dbl_value_Longitude = MySharedPreferences.Companion.getInstance(Product_Activity.this).getDouble_to_Long("Longitude", ConstantData.dbl_value_Longitude);

            // The non-short-circuit | still means "either": only the point 0.0, 0.0 skips
            // geocoding.
            if ((ConstantData.dbl_value_Latitude != 0.0) | (ConstantData.dbl_value_Longitude != 0.0)) {

                Geocoder geocoder;
                List<Address> addresses;
                geocoder = new Geocoder(this, Locale.getDefault());

                // Asks for a single address. getFromLocation throws IOException when the geocoder
                // backend is unreachable, and an empty result makes get(0) throw; both go to the
                // catch and leave the saved country name unchanged.
                addresses = geocoder.getFromLocation(ConstantData.dbl_value_Latitude, ConstantData.dbl_value_Longitude, 1);

                Address fetchedAddress = addresses.get(0);

                // The name follows Locale.getDefault(), so on a device not set to English it may
                // not match the English names in get_country_id.
                currentCountryName = fetchedAddress.getCountryName();

                MySharedPreferences.Companion.getInstance(Product_Activity.this).putString("FAST_COUNTRY_NAME", currentCountryName);
            }

        } catch (Exception e) {
            Log.e("getFromLocation", "" + e);
        }
    }

    private void hide_shimmer_view() {
        // Stops the animation before hiding the container; show_shimmer_view does the reverse
        // steps in the opposite order.
        binding.shimmerViewContainer.stopShimmer();
        binding.shimmerViewContainer.hideShimmer();
        binding.shimmerViewContainer.showShimmer(false);
        binding.shimmerViewContainer.setVisibility(View.GONE);
    }

    private void show_shimmer_view() {
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
        binding.shimmerViewContainer.showShimmer(true);
        binding.shimmerViewContainer.startShimmer();
    }

}
