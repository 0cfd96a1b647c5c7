/*
 * Binds the main navigation screen's app bar layout: a CoordinatorLayout root holding a toolbar, a
 * floating action button, a banner container, a FragmentTabHost and the included scrolling-content
 * layout. inflate passes the root to bind. bind looks up five ids in order and wraps the content
 * view in ContentScollingBinding before the remaining lookups. Any absent id breaks to the shared
 * error path, which names the first one missing.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AppBarNavigationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by banner_container under this root. AdviewLayoutBinding looks for the same id, but here
   * the view is held as a plain LinearLayout and not through that binding.
   */
  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ContentScollingBinding mainContentLayout;

  /**
   * The tab host view; the binding only holds it and does no tab setup.
   */
  @NonNull
  public final FragmentTabHost profileContainer;

  @NonNull
  public final Toolbar toolbar;

  private AppBarNavigationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bannerContainer, @NonNull FloatingActionButton fab,
      @NonNull ContentScollingBinding mainContentLayout,
      @NonNull FragmentTabHost profileContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.fab = fab;
    this.mainContentLayout = mainContentLayout;
    this.profileContainer = profileContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then attaches only on request, as the other bindings do.
    View root = inflater.inflate(R.layout.app_bar_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.mainContentLayout;
      View mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }
      // The included content view is bound by ContentScollingBinding.bind before profile_container
      // and toolbar are checked. Any exception it throws leaves this method directly and skips the
      // remaining lookups.
      ContentScollingBinding binding_mainContentLayout = ContentScollingBinding.bind(mainContentLayout);

      id = R.id.profile_container;
      FragmentTabHost profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all lookups pass; a root of another type
      // throws ClassCastException here.
      return new AppBarNavigationBinding((CoordinatorLayout) rootView, bannerContainer, fab,
          binding_mainContentLayout, profileContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
