/*
 * Runs the home screen. onCreate binds the layouts, wires the drawer toggle and card clicks, runs
 * the start-up services, shows the daily quote and loads ads. onResume refreshes the header and
 * drawer menu from prefs each time the screen comes back. Card taps and drawer items start other
 * screens or open links; openUrl falls back to an in-app web view when no app can handle a URL.
 * The profile is a fragment shown in profileContainer over the hidden main content, and
 * isProfileShown tracks it so that Home and Back can undo it.
 */
package com.rendalor.fitness.workout;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendalor.fitness.workout.Activities.Calender.Calender_Activity;
import com.rendalor.fitness.workout.Activities.Login.LoginActivity;
import com.rendalor.fitness.workout.Activities.Mudra.Mudra_Posses;
import com.rendalor.fitness.workout.Activities.Shop.Product_Activity;
import com.rendalor.fitness.workout.Activities.YogaPosses.Yoga_Posses;
import com.rendalor.fitness.workout.Activities.Yoga_News.News_List_Activity;
import com.rendalor.fitness.workout.Activities.Yoga_Place.Yoga_Place_List_Activity;
import com.rendalor.fitness.workout.Activities.info.WebViewActivity;
import com.rendalor.fitness.workout.Activities.liveradio.Live_Radio_Play_Activity;
import com.rendalor.fitness.workout.Activities.liveradio.Radio_Station_List_Activity;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.Model.Stations_Data;
import com.rendalor.fitness.workout.databinding.AppBarNavigationBinding;
import com.rendalor.fitness.workout.databinding.ContentScollingBinding;
import com.rendalor.fitness.workout.databinding.NavHeaderNavigationBinding;
import com.rendalor.fitness.workout.fragments.InfoActivity;
import com.rendalor.fitness.workout.fragments.MyProfileFragment;
import com.rendalor.fitness.workout.inAppBilling.AppPurchase;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.rendalor.fitness.workout.utils.AppAdmob;
import com.rendalor.fitness.workout.utils.AppConstants;
import com.rendalor.fitness.workout.utils.FBRemoteConfig;
import com.rendalor.fitness.workout.utils.ViewUtils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Home screen: the feature cards, the thought of the day, the ad slots and the drawer with the
 * profile, about, language, sharing, remove-ads, radio lists and login/logout entries.
 */
public class NavigationActivity extends AppCompatActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "NavigationActivity";
    /**
     * An asset file name, read only by readShippedStations to seed the station list.
     */
    private static final String STATIONS_ASSET = "stations.json";
    /**
     * The package name is appended to this to build the link in the share message.
     */
    private static final String APP_LINK_PREFIX = "https://play.google.com/store/apps/details?id=";
    /**
     * Opened through openUrl, so it may end up in the web view.
     */
    private static final String MORE_APPS_LINK = "http://play.google.com/store/search?q=pub:Sample+Studio";

    private DrawerLayout drawer;
    private NavigationView navigationView;
    private AppBarNavigationBinding appBarNav;
    private ContentScollingBinding content;
    private NavHeaderNavigationBinding header;
    private MySharedPreferences prefs;
    /**
     * True while MyProfileFragment is in profile_container; showHome and onBackPressed check it.
     * It is not saved, so it is false again after the activity is recreated.
     */
    private boolean isProfileShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        // prefs must be assigned before showThoughtOfTheDay below and onResume read it.
        prefs = MySharedPreferences.Companion.getInstance(this);
        // Runs before adDisplay, which reads ConstantData.adRemoveFlag.
        ConstantData.prefMemory(this);

        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        appBarNav = AppBarNavigationBinding.bind(findViewById(R.id.appBarNav));
        content = appBarNav.mainContentLayout;
        // The header view lives inside the NavigationView, so it is bound through getHeaderView(0)
        // rather than found in the activity layout.
        header = NavHeaderNavigationBinding.bind(navigationView.getHeaderView(0));

        setSupportActionBar(appBarNav.toolbar);
        // The toggle ties the toolbar's drawer icon to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, appBarNav.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // The profile area starts hidden; only showProfile makes it visible.
        appBarNav.fab.setVisibility(View.GONE);
        appBarNav.profileContainer.setVisibility(View.GONE);

        setOnClick();
        startUpCalls();
        // displayHeader and updateDrawerMenu are not called here because onResume always runs
        // after onCreate.
        showThoughtOfTheDay();
        adDisplay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sign-in, logout and a purchase change these while the screen is in the back stack.
        ConstantData.prefMemory(this);
        displayHeader();
        updateDrawerMenu();
    }

    /**
     * The start-up work of the app that has no other caller: remote config, the extras of a
     * notification tap, the badge, the purchase pop-up counter and the check of owned purchases.
     */
    private void startUpCalls() {
        FBRemoteConfig.Companion.setFirebaseRemoteConfig(this);
        // getExtras() is null for a plain launch, and that null is passed on unchanged.
        ViewUtils.check_data_from_bundle_data(getIntent().getExtras());
        ViewUtils.clear_notification_badge(this, this);
        AppPurchase.Companion.setPurchasePopUpCounter(this);
        AppPurchase.Companion.startBillingConnection(AppPurchase.PURCHASE_OPTION_CHECK, this, null);
    }

    /**
     * Every card uses this activity as its listener and onClick tells them apart by view id, so a
     * new card needs a line here and a branch there.
     */
    private void setOnClick() {
        content.cardCalender.setOnClickListener(this);
        content.cardFindYogaPlace.setOnClickListener(this);
        content.cardMudra.setOnClickListener(this);
        content.cardYogaPosses.setOnClickListener(this);
        content.cardYogaNews.setOnClickListener(this);
        content.cardYogaShop.setOnClickListener(this);
        content.cardYogaMusic.setOnClickListener(this);
        content.cardQureka.setOnClickListener(this);
        content.llGameZop.setOnClickListener(this);
        content.llQuizZop.setOnClickListener(this);
    }

    /**
     * Name and photo come from the prefs the sign-in screens write; a guest sees the default
     * header title and picture.
     */
    private void displayHeader() {
        String name = prefs.getString("name");
        // The literal text "null" is treated like an empty value, here and for the photo URL.
        if (TextUtils.isEmpty(name) || name.equalsIgnoreCase("null")) {
            header.textViewUser.setText(getString(R.string.nav_header_title));
        } else {
            header.textViewUser.setText(name);
        }
        String photoUrl = prefs.getString("Photo Url");
        if (TextUtils.isEmpty(photoUrl) || photoUrl.equalsIgnoreCase("null")) {
            header.imageView.setImageResource(R.mipmap.male_white);
        } else {
            try {
                // Picasso loads asynchronously and shows the placeholder until the image arrives.
                // The catch sees only errors raised while the request is set up; a failed download
                // happens later and does not reach it.
                Picasso.get().load(photoUrl).placeholder(R.mipmap.male_white).into(header.imageView);
            } catch (Exception e) {
                Log.e(TAG, "displayHeader " + e);
                header.imageView.setImageResource(R.mipmap.male_white);
            }
        }
    }

    /**
     * The logout item doubles as the login entry: its title follows Is_Login, the same pref that
     * onNavigationItemSelected branches on. The remove-ads item hides once adRemoveFlag is set.
     * findItem returns null for an id the menu lacks, hence the checks.
     */
    private void updateDrawerMenu() {
        Menu menu = navigationView.getMenu();
        MenuItem login = menu.findItem(R.id.logout);
        if (login != null) {
            login.setTitle(prefs.getBoolean("Is_Login") ? R.string.str_logout : R.string.str_login);
        }
        MenuItem removeAds = menu.findItem(R.id.action_subscription);
        if (removeAds != null) {
            removeAds.setVisible(!ConstantData.adRemoveFlag);
        }
    }

    /**
     * One quote a day from motivational_quotes: the stored index moves to the next quote when the
     * stored date is not today, wrapping after the last one.
     */
    private void showThoughtOfTheDay() {
        String[] quotes = getResources().getStringArray(R.array.motivational_quotes);
        if (quotes.length == 0) {
            content.flYogaThought.setVisibility(View.GONE);
            return;
        }
        String today = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date());
        String storedDate = prefs.getString("thought_date");
        int number = prefs.getInt("thought_number");
        // Example: stored index 4 with yesterday's date becomes 5. The same day's date keeps 4,
        // and a null date (nothing stored yet) also keeps the stored index.
        if (storedDate != null && !storedDate.equals(today)) {
            number++;
        }
        // Wraps past the end and repairs any out-of-range index: with 10 quotes, 10 becomes 0.
        if (number < 0 || number >= quotes.length) {
            number = 0;
        }
        // The date is written on every call, so the index moves at most once per date string.
        // Because "MMM" depends on the locale, a change of device language also produces a new
        // string.
        prefs.putString("thought_date", today);
        prefs.putInt("thought_number", number);
        content.txtThought.setText(quotes[number]);
        content.txtThoughtDate.setText(today);
    }

    private void adDisplay() {
        // Looked up before the early return but used only when ads are shown; it is null if the
        // included layout lacks that id.
        LinearLayout nativeSlot = content.llNativeAdsMain.getRoot().findViewById(R.id.medium_rectangle_view);
        // With ads removed, both the banner and the native slot are hidden and nothing loads.
        if (ConstantData.adRemoveFlag) {
            appBarNav.bannerContainer.setVisibility(View.GONE);
            content.llNativeAdsMain.getRoot().setVisibility(View.GONE);
            return;
        }
        // Ad failures are logged, so they never stop the home screen from opening.
        try {
            AppAdmob.Companion.loadBannerAds(this, appBarNav.bannerContainer);
            if (nativeSlot != null) {
                AppAdmob.Companion.populateNativeAdFullView(this, this, nativeSlot, R.layout.native_ad_news_list);
            }
        } catch (Exception e) {
            Log.e(TAG, "adDisplay " + e);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.card_calender) {
            startActivity(new Intent(this, Calender_Activity.class));
        } else if (id == R.id.card_find_yoga_place) {
            startActivity(new Intent(this, Yoga_Place_List_Activity.class));
        } else if (id == R.id.card_mudra) {
            startActivity(new Intent(this, Mudra_Posses.class));
        } else if (id == R.id.card_yoga_posses) {
            startActivity(new Intent(this, Yoga_Posses.class));
        } else if (id == R.id.card_yoga_news) {
            startActivity(new Intent(this, News_List_Activity.class));
        } else if (id == R.id.card_yoga_shop) {
            startActivity(new Intent(this, Product_Activity.class));
        } else if (id == R.id.card_yoga_Music) {
            // Music opens the player after making sure a playlist is stored.
            openRadioPlayer();
        } else if (id == R.id.card_qureka) {
            // These three cards open web pages whose URLs come from string resources.
            openUrl(getString(R.string.url_game_qureka));
        } else if (id == R.id.llGameZop) {
            openUrl(getString(R.string.url_game_gamezop));
        } else if (id == R.id.llQuizZop) {
            openUrl(getString(R.string.url_game_quizzop));
        }
    }

    /**
     * The player reads its playlist from the "station_list" pref. The app ships the yoga stations
     * in assets; they are stored the first time, and a list stored later by the favourites or
     * history screen is kept.
     */
    private void openRadioPlayer() {
        String stored = prefs.getString("station_list");
        // Only an empty or missing list triggers seeding, so a list stored earlier by other
        // screens is kept.
        if (TextUtils.isEmpty(stored)) {
            ArrayList<Stations_Data> stations = readShippedStations();
            // If the asset is missing or unreadable, the list is empty, nothing is stored, and the
            // player still opens.
            if (!stations.isEmpty()) {
                Stations_Data first = stations.get(0);
                prefs.putString("station_list", new Gson().toJson(stations));
                // Position 0 plus the first station's id (stored as a string) and name mark the
                // station the player starts on.
                prefs.putInt("station_array_possition", 0);
                prefs.putString("station_Id", String.valueOf(first.getSt_id()));
                prefs.putString("station_name", first.getSt_name());
            }
        }
        startActivity(new Intent(this, Live_Radio_Play_Activity.class));
    }

    private ArrayList<Stations_Data> readShippedStations() {
        // try-with-resources closes the asset stream on both the return path and the error path.
        try (InputStream in = getAssets().open(STATIONS_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; it does not return 0
            // for a non-empty buffer.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            Type listType = new TypeToken<ArrayList<Stations_Data>>() {
            }.getType();
            // A JSON array is expected, and Gson maps the st_* keys onto the same-named fields. An
            // empty file makes Gson return null, which is replaced with an empty list.
            ArrayList<Stations_Data> stations = new Gson().fromJson(out.toString(StandardCharsets.UTF_8.name()), listType);
            return stations == null ? new ArrayList<>() : stations;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "readShippedStations " + e);
            return new ArrayList<>();
        }
    }

    /**
     * A browser opens the page; without one it opens in WebViewActivity, as the other links do.
     */
    private void openUrl(String url) {
        try {
            // ACTION_VIEW goes to whichever app handles the URL's scheme;
            // ActivityNotFoundException means no app does.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(this, WebViewActivity.class);
            // The page is passed to the web view under the "URL" extra key.
            intent.putExtra("URL", url);
            startActivity(intent);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The drawer closes first for every item, including the ones that open dialogs.
        drawer.closeDrawer(GravityCompat.START);
        if (id == R.id.home) {
            showHome();
        } else if (id == R.id.profile) {
            showProfile();
        } else if (id == R.id.info) {
            startActivity(new Intent(this, InfoActivity.class));
        } else if (id == R.id.llFontLanguage) {
            openLanguageDialog();
        } else if (id == R.id.ll_Share_App) {
            openShareDialog();
        } else if (id == R.id.ll_Rate_This_App) {
            // As the about screen does: a web view cannot open a market link, so without a store
            // app nothing opens.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s", getPackageName()))));
            } catch (ActivityNotFoundException ignored) {
            }
        } else if (id == R.id.ll_More_Apps) {
            openUrl(MORE_APPS_LINK);
        } else if (id == R.id.action_subscription) {
            AppPurchase.Companion.openInAppPurchaseBottomFragment(this);
        } else if (id == R.id.ll_favorites) {
            // All four list entries open the same screen. The option constant selects favourites,
            // history, recordings or alarm, and the matching title is sent along with it.
            openStationList(AppConstants.Nav_Stations_Fav_List, getString(R.string.title_drawer_Favorites));
        } else if (id == R.id.lst_view) {
            openStationList(AppConstants.Nav_Stations_History_List, getString(R.string.title_drawer_History));
        } else if (id == R.id.ll_recording) {
            openStationList(AppConstants.Nav_Stations_Recording_List, getString(R.string.recording_title));
        } else if (id == R.id.btnawake) {
            openStationList(AppConstants.Nav_Stations_Alarm, getString(R.string.title_drawer_Alarm));
        } else if (id == R.id.logout) {
            // A signed-in user is asked to confirm the logout. A guest goes to LoginActivity, and
            // finish() removes this screen, so Back from the login screen does not return here.
            if (prefs.getBoolean("Is_Login")) {
                logoutDialog();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
        // Returning true shows the item as selected in the drawer.
        return true;
    }

    private void showHome() {
        // Removes the fragment only if one was added. Called while the cards are already shown, it
        // just reapplies the visibility and the title.
        if (isProfileShown) {
            Fragment profile = getSupportFragmentManager().findFragmentById(R.id.profile_container);
            if (profile != null) {
                getSupportFragmentManager().beginTransaction().remove(profile).commit();
            }
            isProfileShown = false;
        }
        appBarNav.profileContainer.setVisibility(View.GONE);
        content.getRoot().setVisibility(View.VISIBLE);
        appBarNav.toolbar.setTitle(getString(R.string.app_name));
    }

    private void showProfile() {
        content.getRoot().setVisibility(View.GONE);
        appBarNav.profileContainer.setVisibility(View.VISIBLE);
        // replace drops any fragment already in the container, so choosing Profile twice leaves
        // one instance. The transaction is not on the back stack; onBackPressed handles it through
        // isProfileShown instead.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.profile_container, new MyProfileFragment())
                .commit();
        isProfileShown = true;
        appBarNav.toolbar.setTitle(getString(R.string.str_profile));
    }

    private void openStationList(int option, String title) {
        Intent intent = new Intent(this, Radio_Station_List_Activity.class);
        // The list screen reads these two extras by these exact key strings.
        intent.putExtra("Argument_OPTION", option);
        intent.putExtra("Argument_TITLE", title);
        startActivity(intent);
    }

    /**
     * The one place the content language is chosen: 0 English, 1 Hindi, 2 Gujarati, read by the
     * pose and mudra screens and the event editor.
     */
    private void openLanguageDialog() {
        String[] languages = {getString(R.string.lan_en), getString(R.string.lan_hin), getString(R.string.lan_guj)};
        // The stored index picks the checked item, and 0 to 2 follow the order of the three
        // labels. A new language must be added at the end so that saved values keep their meaning.
        int current = prefs.getInt("keu_laguege");
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.lan_Setting))
                .setSingleChoiceItems(languages, current, (dialog, which) -> {
                    // which is the tapped index. ConstantData.prefMemory runs again after the
                    // write, as it does in onResume and logout after other pref changes.
                    prefs.putInt("keu_laguege", which);
                    ConstantData.prefMemory(this);
                    dialog.dismiss();
                })
                .setNegativeButton(getString(R.string.str_cancel), null)
                .show();
    }

    /**
     * The same share dialog as the about screen: an editable message with the store link.
     */
    private void openShareDialog() {
        // The dialog supplies the layout params, so the view is inflated without a parent.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.d_i_s_c_edit, null);
        String appName = getString(R.string.app_name);
        SpannableStringBuilder title = new SpannableStringBuilder(appName);
        // Colours the whole app-name title black.
        title.setSpan(new ForegroundColorSpan(Color.BLACK), 0, appName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final EditText edtText = dialogView.findViewById(R.id.edtName);
        // The message is the top text, the app name, the middle text, a link built from
        // APP_LINK_PREFIX and the package name, then the bottom text, all separated by single
        // spaces.
        edtText.setText(getString(R.string.str_share_app_body_top) + " " + appName + " "
                + getString(R.string.str_share_app_body_middle) + " " + APP_LINK_PREFIX + getPackageName() + " "
                + getString(R.string.str_share_app_body_bottom));
        Editable editable = edtText.getText();
        // Puts the cursor at the end so the user can add to the message straight away.
        Selection.setSelection(editable, edtText.length());

        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.str_send), (dialog, which) -> {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, " " + appName + " "
                            + getString(R.string.str_share_andoird) + getString(R.string.str_share_application));
                    // The text is read when Send is tapped, so the user's edits are what gets
                    // sent.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, edtText.getText().toString());
                    try {
                        // If nothing can handle the send, the exception is swallowed and the
                        // dialog simply closes.
                        startActivity(Intent.createChooser(sendIntent, "Send Message..."));
                    } catch (ActivityNotFoundException ignored) {
                    }
                })
                .setNegativeButton(getString(R.string.str_cancel), (dialog, which) -> dialog.cancel())
                .create();
        // Dialog buttons exist only once the dialog is shown, so their colours are set in the show
        // listener.
        alertDialog.setOnShowListener(d -> {
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED);
        });
        alertDialog.show();
    }

    private void logoutDialog() {
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(getString(R.string.str_logout_account))
                .setMessage(getString(R.string.str_do_you_want_logout_your_account))
                .setPositiveButton(getString(R.string.str_logout_account), (DialogInterface dialog, int which) -> logout())
                .setNegativeButton(getString(R.string.Cancel), null)
                .show();
    }

    /**
     * Signs out and clears the user prefs; the screen stays, now as a guest.
     */
    private void logout() {
        FirebaseAuth.getInstance().signOut();
        // The user prefs are cleared before prefMemory runs, so ConstantData is reloaded from the
        // cleared values.
        prefs.clearUserSharePreferences();
        ConstantData.prefMemory(this);
        Toast.makeText(this, getString(R.string.your_account_logout_successfully), Toast.LENGTH_SHORT).show();
        // onResume will not run here, so the profile is closed and the header and menu are redrawn
        // directly for a guest.
        showHome();
        displayHeader();
        updateDrawerMenu();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer, then leaves the profile, and only after that leaves the
        // activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (isProfileShown) {
            showHome();
        } else {
            super.onBackPressed();
        }
    }
}
