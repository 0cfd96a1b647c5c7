/*
 * Gives typed access to the dialog_alarm layout: a LinearLayout root that holds two LinearLayout
 * containers, two NumberPicker widgets and three AppCompatTextView views. inflate builds the tree
 * from R.layout.dialog_alarm and hands it to bind. bind resolves every child by ID and either
 * returns a complete instance or throws NullPointerException naming the first view it could not
 * find.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class DialogAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNumericalPicker;

  @NonNull
  public final LinearLayout llTimerHeading;

  @NonNull
  public final NumberPicker numberPickerHours;

  @NonNull
  public final NumberPicker numberPickerMin;

  @NonNull
  public final AppCompatTextView txtCan;

  @NonNull
  public final AppCompatTextView txtDisable;

  @NonNull
  public final AppCompatTextView txtSet;

  private DialogAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNumericalPicker, @NonNull LinearLayout llTimerHeading,
      @NonNull NumberPicker numberPickerHours, @NonNull NumberPicker numberPickerMin,
      @NonNull AppCompatTextView txtCan, @NonNull AppCompatTextView txtDisable,
      @NonNull AppCompatTextView txtSet) {
    this.rootView = rootView;
    this.llNumericalPicker = llNumericalPicker;
    this.llTimerHeading = llTimerHeading;
    this.numberPickerHours = numberPickerHours;
    this.numberPickerMin = numberPickerMin;
    this.txtCan = txtCan;
    this.txtDisable = txtDisable;
    this.txtSet = txtSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent, if given, only provides layout params
    // here.
    View root = inflater.inflate(R.layout.dialog_alarm, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; that case requires a non-null parent, or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so breaking out leaves it holding the ID that was not
    // found. Because the lookups run in this order, a layout missing both number_picker_min and
    // txt_set reports number_picker_min.
    missingId: {
      id = R.id.ll_numerical_picker;
      LinearLayout llNumericalPicker = ViewBindings.findChildViewById(rootView, id);
      if (llNumericalPicker == null) {
        break missingId;
      }

      id = R.id.ll_timer_heading;
      LinearLayout llTimerHeading = ViewBindings.findChildViewById(rootView, id);
      if (llTimerHeading == null) {
        break missingId;
      }

      id = R.id.number_picker_hours;
      NumberPicker numberPickerHours = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerHours == null) {
        break missingId;
      }

      id = R.id.number_picker_min;
      NumberPicker numberPickerMin = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMin == null) {
        break missingId;
      }

      id = R.id.txt_can;
      AppCompatTextView txtCan = ViewBindings.findChildViewById(rootView, id);
      if (txtCan == null) {
        break missingId;
      }

      id = R.id.txt_disable;
      AppCompatTextView txtDisable = ViewBindings.findChildViewById(rootView, id);
      if (txtDisable == null) {
        break missingId;
      }

      id = R.id.txt_set;
      AppCompatTextView txtSet = ViewBindings.findChildViewById(rootView, id);
      if (txtSet == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new DialogAlarmBinding((LinearLayout) rootView, llNumericalPicker, llTimerHeading,
          numberPickerHours, numberPickerMin, txtCan, txtDisable, txtSet);
    }
    // For example, a missing txt_set produces "Missing required view with ID:
    // com.rendalor.fitness.workout:id/txt_set".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
