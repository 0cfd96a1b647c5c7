/*
 * Binds the news_list layout: a list, a shimmer placeholder, two status text views and an included
 * header that gets its own SetActionbarBinding. inflate builds the tree and passes it to bind.
 * bind looks up each child in a fixed order, nests the header binding, and only then constructs
 * the instance through the private constructor. The first lookup that returns null leaves the
 * labeled block and is reported by resource name in a NullPointerException, so no partly filled
 * binding is returned.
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
import com.facebook.shimmer.ShimmerFrameLayout;

public final class NewsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public alias of the root: bind casts rootView once more and stores the same LinearLayout here
   * and in the private rootView.
   */
  @NonNull
  public final LinearLayout RootView;

  @NonNull
  public final RecyclerView lstNews;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView txtLoadMoreData;

  @NonNull
  public final TextView txtNoData;

  /**
   * Holds a nested binding, not a View; the included header view itself is reached through its
   * getRoot.
   */
  @NonNull
  public final SetActionbarBinding viewHeader;

  private NewsListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout RootView,
      @NonNull RecyclerView lstNews, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull TextView txtLoadMoreData, @NonNull TextView txtNoData,
      @NonNull SetActionbarBinding viewHeader) {
    this.rootView = rootView;
    this.RootView = RootView;
    this.lstNews = lstNews;
    this.shimmerViewContainer = shimmerViewContainer;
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
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent is still passed so the root gets layout
    // params suited to it.
    View root = inflater.inflate(R.layout.news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // rather than a missing-ID error.
      LinearLayout RootView = (LinearLayout) rootView;

      id = R.id.lst_news;
      RecyclerView lstNews = ViewBindings.findChildViewById(rootView, id);
      if (lstNews == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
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

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }
      // Runs only after view_header was found; any exception from the header's own bind is not
      // caught here and leaves this method.
      SetActionbarBinding binding_viewHeader = SetActionbarBinding.bind(viewHeader);

      return new NewsListBinding((LinearLayout) rootView, RootView, lstNews, shimmerViewContainer,
          txtLoadMoreData, txtNoData, binding_viewHeader);
    }
    // A missing lst_news gives "Missing required view with ID:
    // com.rendalor.fitness.workout:id/lst_news".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
