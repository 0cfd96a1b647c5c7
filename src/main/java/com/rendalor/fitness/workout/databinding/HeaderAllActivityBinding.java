/*
 * Wraps the header_all_activity layout, a FrameLayout root with a back image, a back LinearLayout
 * and a header text, giving typed access to each. Both inflate methods load the layout and hand
 * its root to bind. bind looks up the three children in order and either builds the binding or
 * throws NullPointerException naming the first id not found.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class HeaderAllActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final AppCompatTextView txtHeader;

  private HeaderAllActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull LinearLayout llBack,
      @NonNull AppCompatTextView txtHeader) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.llBack = llBack;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAllActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAllActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned, then adds it to parent only if
    // attachToParent is true. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.header_all_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAllActivityBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If img_back is found but ll_back is not, the break leaves
    // id at ll_back and the message names it.
    missingId: {
      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.txt_header;
      AppCompatTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException when bind is given a root of another type.
      return new HeaderAllActivityBinding((FrameLayout) rootView, imgBack, llBack, txtHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
