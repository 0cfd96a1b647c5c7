/*
 * Gives typed access to the fragment_alarm layout. Its LinearLayout root holds two LinearLayout
 * containers, two AppCompatImageView views and nine AppCompatTextView views, seven of them named
 * after weekdays. inflate builds the tree from R.layout.fragment_alarm and hands it to bind. bind
 * resolves all thirteen children by ID and either builds the instance or throws
 * NullPointerException for the first one it cannot find. Fields are final and set only in the
 * constructor.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class FragmentAlarmBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to LinearLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout daysGroup;

  @NonNull
  public final AppCompatImageView imgCancelSt;

  @NonNull
  public final AppCompatImageView imgOnOff;

  @NonNull
  public final LinearLayout llFvLayout;

  @NonNull
  public final AppCompatTextView txtFri;

  @NonNull
  public final AppCompatTextView txtMon;

  @NonNull
  public final AppCompatTextView txtSat;

  @NonNull
  public final AppCompatTextView txtSelectStation;

  @NonNull
  public final AppCompatTextView txtSelectTime;

  @NonNull
  public final AppCompatTextView txtSun;

  @NonNull
  public final AppCompatTextView txtThu;

  @NonNull
  public final AppCompatTextView txtTue;

  @NonNull
  public final AppCompatTextView txtWed;

  /**
   * Nine of these parameters are AppCompatTextView, and seven of them sit next to each other
   * (txtSelectStation and txtSelectTime fall between txtSat and txtSun). The argument order in
   * bind must therefore match this list exactly: two swapped same-typed arguments still compile
   * but put the wrong view in a field.
   */
  private FragmentAlarmBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout daysGroup,
      @NonNull AppCompatImageView imgCancelSt, @NonNull AppCompatImageView imgOnOff,
      @NonNull LinearLayout llFvLayout, @NonNull AppCompatTextView txtFri,
      @NonNull AppCompatTextView txtMon, @NonNull AppCompatTextView txtSat,
      @NonNull AppCompatTextView txtSelectStation, @NonNull AppCompatTextView txtSelectTime,
      @NonNull AppCompatTextView txtSun, @NonNull AppCompatTextView txtThu,
      @NonNull AppCompatTextView txtTue, @NonNull AppCompatTextView txtWed) {
    this.rootView = rootView;
    this.daysGroup = daysGroup;
    this.imgCancelSt = imgCancelSt;
    this.imgOnOff = imgOnOff;
    this.llFvLayout = llFvLayout;
    this.txtFri = txtFri;
    this.txtMon = txtMon;
    this.txtSat = txtSat;
    this.txtSelectStation = txtSelectStation;
    this.txtSelectTime = txtSelectTime;
    this.txtSun = txtSun;
    this.txtThu = txtThu;
    this.txtTue = txtTue;
    this.txtWed = txtWed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_alarm, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so a break leaves id holding the ID that failed. The
    // lookups go in field order, which is alphabetical rather than by weekday: if both txt_mon and
    // txt_sun are missing, txt_mon is reported.
    missingId: {
      id = R.id.days_group;
      LinearLayout daysGroup = ViewBindings.findChildViewById(rootView, id);
      if (daysGroup == null) {
        break missingId;
      }

      id = R.id.img_cancel_st;
      AppCompatImageView imgCancelSt = ViewBindings.findChildViewById(rootView, id);
      if (imgCancelSt == null) {
        break missingId;
      }

      id = R.id.img_on_off;
      AppCompatImageView imgOnOff = ViewBindings.findChildViewById(rootView, id);
      if (imgOnOff == null) {
        break missingId;
      }

      id = R.id.ll_fv_layout;
      LinearLayout llFvLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFvLayout == null) {
        break missingId;
      }

      id = R.id.txt_fri;
      AppCompatTextView txtFri = ViewBindings.findChildViewById(rootView, id);
      if (txtFri == null) {
        break missingId;
      }

      id = R.id.txt_mon;
      AppCompatTextView txtMon = ViewBindings.findChildViewById(rootView, id);
      if (txtMon == null) {
        break missingId;
      }

      id = R.id.txt_sat;
      AppCompatTextView txtSat = ViewBindings.findChildViewById(rootView, id);
      if (txtSat == null) {
        break missingId;
      }

      id = R.id.txt_select_station;
      AppCompatTextView txtSelectStation = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectStation == null) {
        break missingId;
      }

      id = R.id.txt_select_time;
      AppCompatTextView txtSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectTime == null) {
        break missingId;
      }

      id = R.id.txt_sun;
      AppCompatTextView txtSun = ViewBindings.findChildViewById(rootView, id);
      if (txtSun == null) {
        break missingId;
      }

      id = R.id.txt_thu;
      AppCompatTextView txtThu = ViewBindings.findChildViewById(rootView, id);
      if (txtThu == null) {
        break missingId;
      }

      id = R.id.txt_tue;
      AppCompatTextView txtTue = ViewBindings.findChildViewById(rootView, id);
      if (txtTue == null) {
        break missingId;
      }

      id = R.id.txt_wed;
      AppCompatTextView txtWed = ViewBindings.findChildViewById(rootView, id);
      if (txtWed == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. The arguments follow the constructor's parameter order.
      return new FragmentAlarmBinding((LinearLayout) rootView, daysGroup, imgCancelSt, imgOnOff,
          llFvLayout, txtFri, txtMon, txtSat, txtSelectStation, txtSelectTime, txtSun, txtThu,
          txtTue, txtWed);
    }
    // For example, a missing txt_wed produces "Missing required view with ID:
    // com.rendalor.fitness.workout:id/txt_wed".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
