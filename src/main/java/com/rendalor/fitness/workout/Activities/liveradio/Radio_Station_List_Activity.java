/*
 * Hosts one radio list screen in R.id.container, behind a custom action bar header with a back
 * button. onCreate opens the radio database adapter if the static one in AppConstants is still
 * null. It then sets up the header with the optional title extra and loads the banner. On a fresh
 * start it maps Argument_OPTION to a fragment, favourites by default, and gives that fragment a
 * copy of all extras. Fragments can retitle the header through set_header_title. A station pick
 * started with REQUEST_PICK_STATION returns here and is forwarded to the alarm fragment.
 */
package com.rendalor.fitness.workout.Activities.liveradio;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.databinding.ActivityDetailsBinding;
import com.rendalor.fitness.workout.databinding.HeaderAllActivityBinding;
import com.rendalor.fitness.workout.db.FM_Radio_DBAdapter;
import com.rendalor.fitness.workout.utils.AppAdmob;
import com.rendalor.fitness.workout.utils.AppConstants;

/**
 * Hosts one radio list screen, chosen by the "Argument_OPTION" extra: favourites, history,
 * recordings or the station alarm. The extras are handed to the fragment as its arguments.
 */
public class Radio_Station_List_Activity extends AppCompatActivity {

    private static final String TAG = "Radio_Station_List";
    /** Request code of the alarm screen's station pick; see Stations_Alarm_Fragment. */
    static final int REQUEST_PICK_STATION = 1001;

    private ActivityDetailsBinding binding;
    /**
     * Bound to the action bar's custom view; it stays null when there is no action bar, and titles
     * then go to the activity title instead.
     */
    private HeaderAllActivityBinding header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so its views are built with this theme.
        setTheme(R.style.Theme_Main_Menu);
        binding = ActivityDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The lists read the shared radio database adapter, opened once for the app.
        if (AppConstants.dbAdapter == null) {
            // Created only while the static is null; later screens reuse the same opened instance.
            AppConstants.dbAdapter = new FM_Radio_DBAdapter(this);
            AppConstants.dbAdapter.open();
        }

        // Must run before set_header_title below, or that title would go to the hidden default
        // title.
        init_view_header();
        Bundle extras = getIntent().getExtras();
        // A missing or empty title leaves the header's layout text as it is.
        if (extras != null && !TextUtils.isEmpty(extras.getString("Argument_TITLE"))) {
            set_header_title(extras.getString("Argument_TITLE"));
        }
        adDisplay();

        // On recreation the fragment manager restores the fragment itself; replacing it again
        // would lose its state.
        if (savedInstanceState == null) {
            Fragment fragment = createFragment(getIntent().getIntExtra("Argument_OPTION", AppConstants.Nav_Stations_Fav_List));
            // A copy, so the fragment's arguments are separate from the intent's bundle; with no
            // extras it gets an empty bundle.
            fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }

    /**
     * Any value matching none of the three options, like the default used when the extra is
     * missing, gives the favourites list.
     */
    private Fragment createFragment(int option) {
        if (option == AppConstants.Nav_Stations_History_List) {
            return new Stations_History_List_Fragment();
        } else if (option == AppConstants.Nav_Stations_Recording_List) {
            return new Stations_Recording_List_Fragment();
        } else if (option == AppConstants.Nav_Stations_Alarm) {
            return new Stations_Alarm_Fragment();
        }
        return new Stations_Fav_List_Fragment();
    }

    /**
     * The same header as the player: a back button and a title that each fragment sets.
     */
    private void init_view_header() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.header_all_activity);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setElevation(0);
        View view = actionBar.getCustomView();
        // The custom view sits in a Toolbar with its own padding and content insets; zeroing both
        // lets the header span the whole bar.
        if (view.getParent() instanceof Toolbar) {
            Toolbar parent = (Toolbar) view.getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
        }
        header = HeaderAllActivityBinding.bind(view);
        header.llBack.setOnClickListener(v -> finish());
    }

    public void set_header_title(String str_title) {
        if (header != null) {
            header.txtHeader.setText(str_title);
        } else {
            setTitle(str_title);
        }
    }

    private void adDisplay() {
        if (!ConstantData.adRemoveFlag) {
            try {
                AppAdmob.Companion.loadBannerAds(this, binding.bannerAd.bannerContainer);
            } catch (Exception e) {
                Log.e(TAG, "adDisplay " + e);
            }
        } else {
            // With ads removed, the container is hidden so it takes no space.
            binding.bannerAd.bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The alarm screen starts the favourites pick from this activity, so its result arrives here
     * and is handed on to that fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is looked up when the result arrives, so a recreated alarm fragment still
        // receives it; other request codes stop after the super call.
        if (requestCode == REQUEST_PICK_STATION) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof Stations_Alarm_Fragment) {
                ((Stations_Alarm_Fragment) fragment).onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
