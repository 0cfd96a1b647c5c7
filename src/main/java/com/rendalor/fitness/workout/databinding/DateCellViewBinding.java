/*
 * Wraps the date_cell_view layout, whose root is a CellView, with no child views to look up.
 * inflate creates the layout and passes the root to bind, which checks it for null and casts it.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.UI.CellView;

public final class DateCellViewBinding implements ViewBinding {
  @NonNull
  private final CellView rootView;

  private DateCellViewBinding(@NonNull CellView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CellView getRoot() {
    return rootView;
  }

  @NonNull
  public static DateCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with addView after inflation, so bind receives the CellView root
    // rather than the parent.
    View root = inflater.inflate(R.layout.date_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateCellViewBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and build a binding whose getRoot returns
    // null; a null root fails here instead, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than CellView throws ClassCastException.
    return new DateCellViewBinding((CellView) rootView);
  }
}
