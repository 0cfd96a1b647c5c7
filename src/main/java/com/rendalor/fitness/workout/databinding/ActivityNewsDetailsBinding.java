package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

/**
 * Typed references for activity_news_details: the included header, the loading spinner and the
 * WebView that shows the article. activityNewsDetails is the root itself (id
 * activity_news_details), the same view getRoot returns.
 */
public final class ActivityNewsDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityNewsDetails;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final SetActionbarBinding viewHeader;

  @NonNull
  public final WebView webview;

  private ActivityNewsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityNewsDetails, @NonNull ProgressBar progressBar1, @NonNull SetActionbarBinding viewHeader,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.activityNewsDetails = activityNewsDetails;
    this.progressBar1 = progressBar1;
    this.viewHeader = viewHeader;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a RelativeLayout throws
      // ClassCastException before any lookup.
      RelativeLayout activityNewsDetails = (RelativeLayout) rootView;

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }
      SetActionbarBinding binding_viewHeader = SetActionbarBinding.bind(viewHeader);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityNewsDetailsBinding((RelativeLayout) rootView, activityNewsDetails,
          progressBar1, binding_viewHeader, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
