/*
 * Wraps the nav_header_navigation layout so callers reach its image, user text view and header
 * container through typed fields instead of repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind, which resolves each child and constructs the instance. bind can
 * also be called directly on a tree inflated elsewhere. A missing child makes bind throw, so every
 * returned binding holds all three views.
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

public final class NavHeaderNavigationBinding implements ViewBinding {
  /**
   * Same object as navHeader, since bind passes the one root to both; kept private and exposed
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout navHeader;

  @NonNull
  public final TextView textViewUser;

  private NavHeaderNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout navHeader,
      @NonNull TextView textViewUser) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.navHeader = navHeader;
    this.textViewUser = textViewUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params shape the root, while false leaves attaching to the
    // addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as the header and is cast rather than searched, so
      // a root of another type throws ClassCastException instead of reaching the missing-ID path.
      LinearLayout navHeader = (LinearLayout) rootView;

      id = R.id.textView_user;
      TextView textViewUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewUser == null) {
        break missingId;
      }

      return new NavHeaderNavigationBinding((LinearLayout) rootView, imageView, navHeader,
          textViewUser);
    }
    // id still holds the lookup that failed, giving e.g. "Missing required view with ID:
    // com.rendalor.fitness.workout:id/imageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
