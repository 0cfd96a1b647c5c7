/*
 * Shows a month calendar of the Event records stored in Realm, marking each day that has events
 * and listing the shown month's events below it, oldest first. onCreate runs setup in a fixed
 * order: Realm and the calendars, click handlers, the header, the list adapter, then the calendar
 * view, which loads the first month after a short delay. After that, a month change on the
 * calendar relabels the month heading and starts a new async Realm query. The query's change
 * listener refills the single list shared with the adapter. Banner and interstitial ads run unless
 * the ad-removal flag is set.
 */
package com.rendalor.fitness.workout.Activities.Calender;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rendalor.fitness.workout.Adapter.MonthEventListAdapter;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.Model.Event;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.UI.CustomEvent;
import com.rendalor.fitness.workout.databinding.ActivityCalenderBinding;
import com.rendalor.fitness.workout.utils.AppAdmob;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.view.BaseCellView;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Calender_Activity extends AppCompatActivity implements View.OnClickListener {
    private ActivityCalenderBinding binding;
    private LinearLayout ll_native_ads_main;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced, and the adapter only needs a notify to show new rows.
     */
    private ArrayList<Event> monthListevents = new ArrayList<>();
    private MonthEventListAdapter adapter;
    private Calendar cal_curernt;
    /**
     * Reused for the month heading on every month change, with the day pinned to 1 each time.
     */
    private Calendar toolbarCal;
    /**
     * Live async query for the month on screen, kept in a field so its listener can be removed on
     * the next month change and in onDestroy.
     */
    private RealmResults<Event> eventRealmResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCalenderBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // init must come before InitCalendarView, because the calendar's event provider and the
        // month query both read ConstantData.realm.
        init();
        setOnClicks();
        setActionBar();
        initMonthEventList();
        InitCalendarView();
        adDisplay();
    }

    private void init() {
        ConstantData.prefMemory(Calender_Activity.this);
        ConstantData.prefrens_Realm();
        cal_curernt = Calendar.getInstance(); /* get calendar instance and initialize of today date */
        toolbarCal = Calendar.getInstance();
    }

    private void setOnClicks() {
        binding.leftArrow.setOnClickListener(this);
        binding.rightArrow.setOnClickListener(this);
        binding.fab.setOnClickListener(this);
    }

    private void setActionBar() {
        binding.viewHeader.txtActionbarTitle.setText("" + getResources().getString(R.string.str_calendar));
        binding.viewHeader.imgBack.setVisibility(View.VISIBLE);
        binding.viewHeader.imgBack.setOnClickListener(this);
    }

    private void InitCalendarView() {
        binding.calendarView.setStartDayOfTheWeek(Calendar.MONDAY);
        Calendar cal_init = Calendar.getInstance();
        // Day 1 is set together with year and month so a lenient Calendar cannot roll over; on the
        // 31st, asking for February with the day kept would land in March and show the wrong month
        // name.
        cal_init.set(binding.calendarView.getSelectedDateItem().getYear(),
                binding.calendarView.getSelectedDateItem().getMonth(), 1);
        binding.monthTextView.setText(cal_init.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH) + " - " + cal_init.get(Calendar.YEAR));
        // The month value goes both to Calendar.set, where January is 0, and to the Realm "month"
        // filter, so stored events match only if saved with that same numbering.
        binding.calendarView.setOnMonthChangeListener((year, month, direction) -> {
            toolbarCal.set(year, month, 1);
            binding.monthTextView.setText(toolbarCal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH)
                    + "-" + toolbarCal.get(Calendar.YEAR));
            setMonthEventList(month, year);
        });
        binding.calendarView.setShowDatesOutsideMonth(false);
        binding.calendarView.setCalendarView(new FlexibleCalendarView.CalendarView() {
            @Override
            public BaseCellView getCellView(int position, View cachedView, ViewGroup parent, int cellType) {
                BaseCellView cellView = (BaseCellView) cachedView;
                // A new cell is inflated only when no recycled view is given; the colour and size
                // below are set on every call because a recycled cell may have been of another
                // type before.
                if (cachedView == null) {
                    cellView = (BaseCellView) LayoutInflater.from(Calender_Activity.this)
                            .inflate(R.layout.date_cell_view, null);
                }
                // today and selected cells get the accent colour, all others the regular day colour
                switch (cellType) {
                    case BaseCellView.TODAY:
                        cellView.setTextColor(getResources().getColor(R.color.colorAccent));
                        cellView.setTextSize(16);
                        break;

                    case BaseCellView.SELECTED:
                        cellView.setTextColor(getResources().getColor(R.color.colorAccent));
                        cellView.setTextSize(16);
                        break;

                    case BaseCellView.SELECTED_TODAY:
                        cellView.setTextColor(getResources().getColor(R.color.colorAccent));
                        cellView.setTextSize(16);
                        break;

                    default:
                        cellView.setTextColor(getResources().getColor(R.color.day_week_color));
                        cellView.setTextSize(16);
                }
                return cellView;
            }

            @Override
            public String getDayOfWeekDisplayValue(int dayOfWeek, String defaultValue) {
                return null;
            }

            @Override
            public BaseCellView getWeekdayCellView(int position, View cachedView, ViewGroup parent) {
                BaseCellView cellView = (BaseCellView) cachedView;
                if (cachedView == null) {
                    cellView = (BaseCellView) LayoutInflater.from(Calender_Activity.this)
                            .inflate(R.layout.week_cell_view, null);
                    // Weekday cells are styled only when first inflated; recycled ones keep this
                    // styling since they are always weekday cells.
                    cellView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    cellView.setTextSize(14);
                }
                return cellView;
            }
        });

        // Called per visible day, each call running its own synchronous Realm query; one marker is
        // added whatever the count, so a day with three events looks like a day with one.
        binding.calendarView.setEventDataProvider((year, month, day) -> {
            /* mark the day when stored events exist for it */
            List<CustomEvent> eventList = new ArrayList();
            RealmResults<Event> monthList = ConstantData.realm.where(Event.class).equalTo("day", day).equalTo("month", month).equalTo("year", year).findAll();
            if (monthList.size() > 0) {
                Log.e("Events", monthList.size() + " ");
                eventList.add(new CustomEvent(R.color.colorPrimary));
            }
            return eventList;
        });
        // Loads the list for the month first shown, taken from cal_init; later months are loaded
        // only through the month-change listener.
        new Handler().postDelayed(() -> setMonthEventList(cal_init.get(Calendar.MONTH), cal_init.get(Calendar.YEAR)), 500);
        // Scrolls the outer scroll view back to its top once the calendar is set up.
        binding.sclvMainCalanderView.fullScroll(View.FOCUS_UP);
        binding.sclvMainCalanderView.smoothScrollTo(0, 0);
    }

    private void initMonthEventList() {
        // Made before the adapter so the adapter and this activity hold one shared list.
        monthListevents = new ArrayList<Event>();
        adapter = new MonthEventListAdapter(Calender_Activity.this, monthListevents, true);
        binding.monthEventList.setAdapter(adapter);
        binding.monthEventList.setHasFixedSize(true);
        binding.monthEventList.setLayoutManager(new LinearLayoutManager(Calender_Activity.this));
        binding.monthEventList.setNestedScrollingEnabled(false);
    }

    public void display_adapter() {
        // The events heading is hidden when the month has no events, so an empty month shows no
        // title above an empty list.
        if (monthListevents.size() <= 0) {
            binding.txtEventsHolidays.setVisibility(View.GONE);
        } else {
            binding.txtEventsHolidays.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {

            // This branch is only reached if display_adapter runs before initMonthEventList has
            // made the adapter.
            adapter = new MonthEventListAdapter(Calender_Activity.this, monthListevents, true);
            binding.monthEventList.setAdapter(adapter);
            binding.monthEventList.setHasFixedSize(true);
            binding.monthEventList.setLayoutManager(new LinearLayoutManager(Calender_Activity.this));
        }
    }

    private void setMonthEventList(int month, int year) {
        // Async query: the list is only filled when the change listener fires, sorted by date,
        // oldest first. A new query and listener are made for each month shown; the previous
        // month's listener is removed, so only the month shown fills the shared list.
        if (eventRealmResults != null) eventRealmResults.removeAllChangeListeners();
        eventRealmResults = ConstantData.realm.where(Event.class).equalTo("month", month).equalTo("year", year).sort("date", Sort.ASCENDING).findAllAsync();
        eventRealmResults.addChangeListener(newData -> {
            try {
                monthListevents.clear();
                // copyFromRealm gives unmanaged copies, so the list holds plain objects that stay
                // readable after the live results change again.
                monthListevents.addAll(ConstantData.realm.copyFromRealm(newData));
                display_adapter();
                binding.sclvMainCalanderView.fullScroll(View.FOCUS_UP);
                binding.sclvMainCalanderView.smoothScrollTo(0, 0);
            } catch (Exception ex) {
                Log.e("onChange runOnUiThread ", ex + " ");
            }
        });
    }

    /**
     * The arrow buttons only move the calendar; the heading and list are refreshed by the
     * month-change listener, not here.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.fab) {
            // No reload is done on return, because the live query's listener fires when events for
            // the shown month change in Realm.
            Intent i = new Intent(Calender_Activity.this, EventSet_Activity.class);
            startActivity(i);
        } else if (view.getId() == R.id.left_arrow) {
            binding.calendarView.moveToPreviousMonth();
        } else if (view.getId() == R.id.right_arrow) {
            binding.calendarView.moveToNextMonth();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listeners stops a pending query from updating views after the activity is
        // gone.
        if (eventRealmResults != null) eventRealmResults.removeAllChangeListeners();
    }

    private void adDisplay() {
        // Ads are loaded only when the removal flag is false, and a failure while loading is
        // logged, not thrown.
        if (!ConstantData.adRemoveFlag) {
            try {
                AppAdmob.Companion.loadBannerAds(this,binding.bannerAd.bannerContainer);
                AppAdmob.Companion.checkInterstitialAdTimer(this,this);
            } catch (Exception e) {
                Log.e("Exception Native_ad", e.toString());
            }
        }
    }
}
