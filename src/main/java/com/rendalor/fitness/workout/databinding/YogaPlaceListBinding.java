/*
 * Binds the views of the yoga_place_list layout, which holds a RecyclerView, two TextViews and a
 * nested header binding, to typed fields. inflate builds the layout and passes its root to bind.
 * bind checks each required ID in order and throws on the first one it cannot find.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

/**
 * It can only be built through bind, directly or through inflate, because the constructor is
 * private.
 */
public final class YogaPlaceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private rootView. Both come from one cast of the view passed to bind.
   */
  @NonNull
  public final LinearLayout RootView;

  @NonNull
  public final RecyclerView lstMosque;

  @NonNull
  public final TextView txtLoadMoreData;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final SetActionbarBinding viewHeader;

  private YogaPlaceListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout RootView,
      @NonNull RecyclerView lstMosque, @NonNull TextView txtLoadMoreData,
      @NonNull TextView txtNoData, @NonNull SetActionbarBinding viewHeader) {
    this.rootView = rootView;
    this.RootView = RootView;
    this.lstMosque = lstMosque;
    this.txtLoadMoreData = txtLoadMoreData;
    this.txtNoData = txtNoData;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YogaPlaceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YogaPlaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false here, the inflater can use the parent for layout params, and
    // addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.yoga_place_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YogaPlaceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any ID is
      // looked up.
      LinearLayout RootView = (LinearLayout) rootView;

      // Lookups run in this order. If both lstMosque and txtNoData are missing, only lstMosque is
      // named in the exception.
      id = R.id.lstMosque;
      RecyclerView lstMosque = ViewBindings.findChildViewById(rootView, id);
      if (lstMosque == null) {
        break missingId;
      }

      id = R.id.txtLoadMoreData;
      TextView txtLoadMoreData = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadMoreData == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // The found header view is handed to SetActionbarBinding.bind, which builds the nested
      // binding stored in viewHeader.
      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }
      SetActionbarBinding viewHeaderBinding = SetActionbarBinding.bind(viewHeader);

      return new YogaPlaceListBinding((LinearLayout) rootView, RootView, lstMosque, txtLoadMoreData,
          txtNoData, viewHeaderBinding);
    }
    // Reached only by a break. id still holds the failed ID, which is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
