/*
 * Binds the activity_introduction layout: a LinearLayout root plus a ViewPager, a
 * CirclePageIndicator and two TextViews. inflate creates the tree and calls bind. bind reuses the
 * root as activityMain, then looks up the four children in order and throws a NullPointerException
 * naming the first one absent. A returned instance has all fields non-null.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.UI.CirclePageIndicator;

public final class ActivityIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final TextView txtSkip;

  private ActivityIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull CirclePageIndicator indicator,
      @NonNull ViewPager pager, @NonNull TextView txtNext, @NonNull TextView txtSkip) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.indicator = indicator;
    this.pager = pager;
    this.txtNext = txtNext;
    this.txtSkip = txtSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only a source of layout params here; addView below does the attaching, so a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroductionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    missingId: {
      // Taken from rootView by cast instead of a lookup; a root that is not a LinearLayout throws
      // ClassCastException here, before id is first assigned.
      LinearLayout activityMain = (LinearLayout) rootView;

      // The lookup order indicator, pager, txtNext, txtSkip decides which id is reported when
      // several are missing: with pager and txtSkip both absent, the message names pager.
      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txtSkip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      return new ActivityIntroductionBinding((LinearLayout) rootView, activityMain, indicator,
          pager, txtNext, txtSkip);
    }
    // The resource name of the last stored id completes the message, for example ending in
    // id/txtNext when only txtNext is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
