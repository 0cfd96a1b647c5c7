/*
 * Gives typed access to the activity_mudra__posses layout: its root LinearLayout and three
 * required children. Both inflate overloads inflate the layout detached and, when asked, add it to
 * the parent themselves. Both then go through bind, which checks each child and either builds the
 * binding or throws NullPointerException naming the first child it cannot find.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

/**
 * Typed references for activity_mudra__posses: a GridView plus nested bindings for the included
 * banner and header layouts.
 */
public final class ActivityMudraPossesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdviewLayoutBinding bannerAd;

  @NonNull
  public final GridView gridPose;

  @NonNull
  public final SetActionbarBinding viewHeader;

  private ActivityMudraPossesBinding(@NonNull LinearLayout rootView,
      @NonNull AdviewLayoutBinding bannerAd, @NonNull GridView gridPose,
      @NonNull SetActionbarBinding viewHeader) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.gridPose = gridPose;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMudraPossesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMudraPossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout root, not the parent, so bind gets
    // the root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_mudra__posses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMudraPossesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bannerAd;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      // The included banner's own bind runs before the grid is looked up, so a child missing
      // inside the banner fails here first.
      AdviewLayoutBinding binding_bannerAd = AdviewLayoutBinding.bind(bannerAd);

      id = R.id.grid_pose;
      GridView gridPose = ViewBindings.findChildViewById(rootView, id);
      if (gridPose == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }
      SetActionbarBinding binding_viewHeader = SetActionbarBinding.bind(viewHeader);

      // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ActivityMudraPossesBinding((LinearLayout) rootView, binding_bannerAd, gridPose,
          binding_viewHeader);
    }
    // The checks run in the order bannerAd, grid_pose, view_header, so the name reported is the
    // first of these that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
