/*
 * Binds the product_activity layout: a shimmer placeholder, a no-data text, an included header
 * wrapped as SetActionbarBinding, and a RecyclerView for products. inflate delegates to bind,
 * which checks the four children in order and stops at the first absent one, throwing with its
 * resource name. The header binding is built as soon as its view is found, before the product list
 * is checked.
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

public final class ProductActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView txtNoData;

  /**
   * Nested binding for the included header; its views are reached through this object rather than
   * directly from the root.
   */
  @NonNull
  public final SetActionbarBinding viewHeader;

  @NonNull
  public final RecyclerView viewProduct;

  private ProductActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView txtNoData,
      @NonNull SetActionbarBinding viewHeader, @NonNull RecyclerView viewProduct) {
    this.rootView = rootView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.txtNoData = txtNoData;
    this.viewHeader = viewHeader;
    this.viewProduct = viewProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is created unattached; attaching, if asked, happens through addView so bind sees the
    // same tree either way.
    View root = inflater.inflate(R.layout.product_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.txt_no_data;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }
      // If view_product is then missing, this header binding is dropped along with the throw;
      // nothing else holds it.
      SetActionbarBinding binding_viewHeader = SetActionbarBinding.bind(viewHeader);

      id = R.id.view_product;
      RecyclerView viewProduct = ViewBindings.findChildViewById(rootView, id);
      if (viewProduct == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeeded, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new ProductActivityBinding((LinearLayout) rootView, shimmerViewContainer, txtNoData,
          binding_viewHeader, viewProduct);
    }
    // id names the first failed lookup, e.g. com.rendalor.fitness.workout:id/view_product.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
