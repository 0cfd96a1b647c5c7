/*
 * Gives typed access to seventeen child views of the activity_event_set_ layout under a
 * ConstraintLayout root. Among them are an AutoCompleteTextView, an EditText, a Spinner, two
 * Buttons and seven ImageViews named for weekdays. inflate creates the view tree and passes its
 * root to bind, and bind may also be called on a tree inflated elsewhere. bind resolves each id in
 * a fixed sequence, stopping at the first that is absent and throwing with its resource name, so a
 * returned instance never holds a null field. No nested bindings are involved here, so every field
 * is a plain view.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class ActivityEventSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are final and fixed at bind time, so a freshly inflated tree needs a new binding
   * instance.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final EditText edtDecriptionEvent;

  /**
   * The seven img fields are looked up in the order Fri, Mon, Sat, Sun, Thu, Tue, Wed. That
   * follows field order rather than weekday order, so the first missing one in that sequence is
   * the one reported.
   */
  @NonNull
  public final ImageView imgFri;

  @NonNull
  public final ImageView imgMon;

  @NonNull
  public final ImageView imgSat;

  @NonNull
  public final ImageView imgSun;

  @NonNull
  public final ImageView imgThu;

  @NonNull
  public final ImageView imgTue;

  @NonNull
  public final ImageView imgWed;

  @NonNull
  public final LinearLayout linearWeekdays;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final LinearLayout llWhen;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Spinner spRepeat;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWhen;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private ActivityEventSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull Button declineButton,
      @NonNull EditText edtDecriptionEvent, @NonNull ImageView imgFri, @NonNull ImageView imgMon,
      @NonNull ImageView imgSat, @NonNull ImageView imgSun, @NonNull ImageView imgThu,
      @NonNull ImageView imgTue, @NonNull ImageView imgWed, @NonNull LinearLayout linearWeekdays,
      @NonNull LinearLayout llRepeat, @NonNull LinearLayout llWhen, @NonNull Button okButton,
      @NonNull Spinner spRepeat, @NonNull TextView txtTitle, @NonNull TextView txtWhen) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.declineButton = declineButton;
    this.edtDecriptionEvent = edtDecriptionEvent;
    this.imgFri = imgFri;
    this.imgMon = imgMon;
    this.imgSat = imgSat;
    this.imgSun = imgSun;
    this.imgThu = imgThu;
    this.imgTue = imgTue;
    this.imgWed = imgWed;
    this.linearWeekdays = linearWeekdays;
    this.llRepeat = llRepeat;
    this.llWhen = llWhen;
    this.okButton = okButton;
    this.spRepeat = spRepeat;
    this.txtTitle = txtTitle;
    this.txtWhen = txtWhen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller adds getRoot() to a
   * container itself if needed.
   */
  @NonNull
  public static ActivityEventSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the inflated layout itself rather than the
    // parent. Attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_event_set_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventSetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    missingId: {
      // Example: on a tree where autoCompleteTextView and decline_Button exist but
      // edt_decription_event does not, id is R.id.edt_decription_event at the break and no later
      // ids are tried.
      id = R.id.autoCompleteTextView;
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.decline_Button;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.edt_decription_event;
      EditText edtDecriptionEvent = ViewBindings.findChildViewById(rootView, id);
      if (edtDecriptionEvent == null) {
        break missingId;
      }

      id = R.id.imgFri;
      ImageView imgFri = ViewBindings.findChildViewById(rootView, id);
      if (imgFri == null) {
        break missingId;
      }

      id = R.id.imgMon;
      ImageView imgMon = ViewBindings.findChildViewById(rootView, id);
      if (imgMon == null) {
        break missingId;
      }

      id = R.id.imgSat;
      ImageView imgSat = ViewBindings.findChildViewById(rootView, id);
      if (imgSat == null) {
        break missingId;
      }

      id = R.id.imgSun;
      ImageView imgSun = ViewBindings.findChildViewById(rootView, id);
      if (imgSun == null) {
        break missingId;
      }

      id = R.id.imgThu;
      ImageView imgThu = ViewBindings.findChildViewById(rootView, id);
      if (imgThu == null) {
        break missingId;
      }

      id = R.id.imgTue;
      ImageView imgTue = ViewBindings.findChildViewById(rootView, id);
      if (imgTue == null) {
        break missingId;
      }

      id = R.id.imgWed;
      ImageView imgWed = ViewBindings.findChildViewById(rootView, id);
      if (imgWed == null) {
        break missingId;
      }

      id = R.id.linearWeekdays;
      LinearLayout linearWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (linearWeekdays == null) {
        break missingId;
      }

      id = R.id.ll_repeat;
      LinearLayout llRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llRepeat == null) {
        break missingId;
      }

      id = R.id.ll_when;
      LinearLayout llWhen = ViewBindings.findChildViewById(rootView, id);
      if (llWhen == null) {
        break missingId;
      }

      id = R.id.ok_Button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The Spinner is only looked up here; its adapter and selection are left to the caller.
      id = R.id.sp_repeat;
      Spinner spRepeat = ViewBindings.findChildViewById(rootView, id);
      if (spRepeat == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_when;
      TextView txtWhen = ViewBindings.findChildViewById(rootView, id);
      if (txtWhen == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a ConstraintLayout, after
      // all seventeen lookups have passed.
      return new ActivityEventSetBinding((ConstraintLayout) rootView, autoCompleteTextView,
          declineButton, edtDecriptionEvent, imgFri, imgMon, imgSat, imgSun, imgThu, imgTue, imgWed,
          linearWeekdays, llRepeat, llWhen, okButton, spRepeat, txtTitle, txtWhen);
    }
    // The message is built from the stored id, so it names the first missing view and never a
    // later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
