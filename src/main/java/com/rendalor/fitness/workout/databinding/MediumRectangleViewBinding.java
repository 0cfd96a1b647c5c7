/*
 * Binds the medium_rectangle_view layout, whose root LinearLayout holds a child LinearLayout with
 * the same id name. Callers either inflate the layout through one of the inflate methods or bind a
 * view they already have. Both paths go through bind, which looks up the child and fails with the
 * resource name when it is missing.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

/**
 * Binding for medium_rectangle_view: a LinearLayout root holding the LinearLayout
 * medium_rectangle_view that a native ad is placed into.
 */
public final class MediumRectangleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mediumRectangleView;

  private MediumRectangleViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mediumRectangleView) {
    this.rootView = rootView;
    this.mediumRectangleView = mediumRectangleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediumRectangleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediumRectangleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, then added by hand. So attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.medium_rectangle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediumRectangleViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to the shared throw below. A found child
    // returns from inside the block.
    missingId: {
      id = R.id.medium_rectangle_view;
      LinearLayout mediumRectangleView = ViewBindings.findChildViewById(rootView, id);
      if (mediumRectangleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new MediumRectangleViewBinding((LinearLayout) rootView, mediumRectangleView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
