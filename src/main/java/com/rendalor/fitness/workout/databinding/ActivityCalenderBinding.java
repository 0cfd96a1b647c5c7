/*
 * Holds typed references to the views of the activity_calender layout so callers can reach them
 * without repeated lookups. Callers get an instance only through inflate, which builds the layout
 * and hands its root to bind, or through bind directly on a root that is already inflated. bind
 * checks each required id in a fixed order. It either returns an instance with every field filled
 * or throws, naming the first id that is absent. Two entries, bannerAd and viewHeader, are wrapped
 * in their own binding classes rather than held as plain views.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.p_v.flexiblecalendar.FlexibleCalendarView;

public final class ActivityCalenderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding over an included layout, not a View; its children are reached through this
   * object.
   */
  @NonNull
  public final AdviewLayoutBinding bannerAd;

  @NonNull
  public final FlexibleCalendarView calendarView;

  @NonNull
  public final LinearLayout calenderLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final RecyclerView monthEventList;

  @NonNull
  public final LinearLayout monthLayout;

  @NonNull
  public final TextView monthTextView;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ScrollView sclvMainCalanderView;

  @NonNull
  public final LinearLayout topHeader;

  @NonNull
  public final TextView txtEventsHolidays;

  /**
   * Also a nested binding, built from the view found under R.id.view_header.
   */
  @NonNull
  public final SetActionbarBinding viewHeader;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivityCalenderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdviewLayoutBinding bannerAd, @NonNull FlexibleCalendarView calendarView,
      @NonNull LinearLayout calenderLayout, @NonNull FloatingActionButton fab,
      @NonNull ImageView leftArrow, @NonNull RecyclerView monthEventList,
      @NonNull LinearLayout monthLayout, @NonNull TextView monthTextView,
      @NonNull ImageView rightArrow, @NonNull ScrollView sclvMainCalanderView,
      @NonNull LinearLayout topHeader, @NonNull TextView txtEventsHolidays,
      @NonNull SetActionbarBinding viewHeader) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.calendarView = calendarView;
    this.calenderLayout = calenderLayout;
    this.fab = fab;
    this.leftArrow = leftArrow;
    this.monthEventList = monthEventList;
    this.monthLayout = monthLayout;
    this.monthTextView = monthTextView;
    this.rightArrow = rightArrow;
    this.sclvMainCalanderView = sclvMainCalanderView;
    this.topHeader = topHeader;
    this.txtEventsHolidays = txtEventsHolidays;
    this.viewHeader = viewHeader;
  }

  /**
   * Returns the same CoordinatorLayout passed to bind, narrowed from View so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // inflated root itself is returned; attaching is done explicitly below. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_calender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and id always holds the last id tried, so a failed check leaves id
   * naming the missing view. Example: if every view through left_arrow is present but
   * monthEventList is absent, id is R.id.monthEventList and the message ends with its resource
   * name, in package:id/monthEventList form.
   */
  @NonNull
  public static ActivityCalenderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    missingId: {
      id = R.id.bannerAd;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      AdviewLayoutBinding bannerAdBinding = AdviewLayoutBinding.bind(bannerAd);

      id = R.id.calendar_view;
      FlexibleCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.calender_layout;
      LinearLayout calenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (calenderLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.monthEventList;
      RecyclerView monthEventList = ViewBindings.findChildViewById(rootView, id);
      if (monthEventList == null) {
        break missingId;
      }

      id = R.id.month_layout;
      LinearLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.month_text_view;
      TextView monthTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTextView == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.sclv_main_calander_view;
      ScrollView sclvMainCalanderView = ViewBindings.findChildViewById(rootView, id);
      if (sclvMainCalanderView == null) {
        break missingId;
      }

      id = R.id.top_header;
      LinearLayout topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      id = R.id.txt_events_holidays;
      TextView txtEventsHolidays = ViewBindings.findChildViewById(rootView, id);
      if (txtEventsHolidays == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }
      SetActionbarBinding viewHeaderBinding = SetActionbarBinding.bind(viewHeader);

      // The cast throws ClassCastException if the root passed in is not a CoordinatorLayout; it
      // runs only after every lookup has succeeded.
      return new ActivityCalenderBinding((CoordinatorLayout) rootView, bannerAdBinding, calendarView,
          calenderLayout, fab, leftArrow, monthEventList, monthLayout, monthTextView, rightArrow,
          sclvMainCalanderView, topHeader, txtEventsHolidays, viewHeaderBinding);
    }
    // getResourceName turns the numeric id into its package:type/name string for a readable
    // message; it throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
