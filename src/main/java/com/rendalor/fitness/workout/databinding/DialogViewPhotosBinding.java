/*
 * Gives typed access to the dialog_view_photos layout: a FrameLayout root that holds a TextView
 * and a ViewPager. inflate builds the tree and hands it to bind. bind finds both children by ID
 * and throws NullPointerException if either is missing.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalor.fitness.workout.R;

public final class DialogViewPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtPhotoNumber;

  @NonNull
  public final ViewPager vwPhotos;

  private DialogViewPhotosBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtPhotoNumber, @NonNull ViewPager vwPhotos) {
    this.rootView = rootView;
    this.txtPhotoNumber = txtPhotoNumber;
    this.vwPhotos = vwPhotos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; with attachToParent true the view is added to parent
    // explicitly, so parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_view_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewPhotosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // txt_photo_number is checked first. If it is missing, vw_photos is never searched and the
    // exception names txt_photo_number.
    missingId: {
      id = R.id.txt_photo_number;
      TextView txtPhotoNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhotoNumber == null) {
        break missingId;
      }

      id = R.id.vw_photos;
      ViewPager vwPhotos = ViewBindings.findChildViewById(rootView, id);
      if (vwPhotos == null) {
        break missingId;
      }

      // The cast makes the root agree with getRoot's FrameLayout type; a root of another type
      // throws ClassCastException.
      return new DialogViewPhotosBinding((FrameLayout) rootView, txtPhotoNumber, vwPhotos);
    }
    // getResourceName gives a readable name such as com.rendalor.fitness.workout:id/vw_photos for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
