/*
 * Binds the row_place layout: two image views, an inner LinearLayout and three text views under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which looks up the six
 * children in a fixed order and constructs the instance only if all are present. A missing child
 * ends the lookups at once and is named in a NullPointerException, so callers never get a binding
 * with null fields.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class RowPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCompass;

  @NonNull
  public final ImageView imgMosque;

  @NonNull
  public final LinearLayout linearMainRowMosque;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtVicinity;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private RowPlaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewCompass,
      @NonNull ImageView imgMosque, @NonNull LinearLayout linearMainRowMosque,
      @NonNull TextView txtDistance, @NonNull TextView txtName, @NonNull TextView txtVicinity) {
    this.rootView = rootView;
    this.imageViewCompass = imageViewCompass;
    this.imgMosque = imgMosque;
    this.linearMainRowMosque = linearMainRowMosque;
    this.txtDistance = txtDistance;
    this.txtName = txtName;
    this.txtVicinity = txtVicinity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Root comes back detached; attaching happens below only on request, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.row_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // First lookup, so when every child is absent the message names imageView_compass.
      id = R.id.imageView_compass;
      ImageView imageViewCompass = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompass == null) {
        break missingId;
      }

      id = R.id.img_mosque;
      ImageView imgMosque = ViewBindings.findChildViewById(rootView, id);
      if (imgMosque == null) {
        break missingId;
      }

      // Declared LinearLayout; if the view with this id has another type, the generic lookup
      // throws ClassCastException at this assignment rather than the missing-ID error.
      id = R.id.linearMain_RowMosque;
      LinearLayout linearMainRowMosque = ViewBindings.findChildViewById(rootView, id);
      if (linearMainRowMosque == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtVicinity;
      TextView txtVicinity = ViewBindings.findChildViewById(rootView, id);
      if (txtVicinity == null) {
        break missingId;
      }

      // Root cast happens here, after all six lookups, so a wrong root type shows up only when
      // every child exists.
      return new RowPlaceBinding((LinearLayout) rootView, imageViewCompass, imgMosque,
          linearMainRowMosque, txtDistance, txtName, txtVicinity);
    }
    // Gives e.g. "com.rendalor.fitness.workout:id/txtVicinity" if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
