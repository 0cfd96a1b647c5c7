/*
 * Binds the row_news_list_footer layout: an attribution image and a load-more text view under a
 * LinearLayout root. inflate creates the tree and hands it to bind, which finds both children in
 * order and builds the instance, otherwise throwing with the first missing view's resource name.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class RowNewsListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView poweredByGoogle;

  /**
   * Typed AppCompatTextView here, whereas the NewsListBinding field of the same name is a plain
   * TextView.
   */
  @NonNull
  public final AppCompatTextView txtLoadMoreData;

  private RowNewsListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView poweredByGoogle, @NonNull AppCompatTextView txtLoadMoreData) {
    this.rootView = rootView;
    this.poweredByGoogle = poweredByGoogle;
    this.txtLoadMoreData = txtLoadMoreData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; attachToParent true then goes through addView and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.row_news_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsListFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.powered_by_google;
      AppCompatImageView poweredByGoogle = ViewBindings.findChildViewById(rootView, id);
      if (poweredByGoogle == null) {
        break missingId;
      }

      // This id is also looked up by NewsListBinding; each bind searches only inside its own root,
      // so the two do not clash.
      id = R.id.txtLoadMoreData;
      AppCompatTextView txtLoadMoreData = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadMoreData == null) {
        break missingId;
      }

      return new RowNewsListFooterBinding((LinearLayout) rootView, poweredByGoogle,
          txtLoadMoreData);
    }
    // Reached only by break; id holds powered_by_google or txtLoadMoreData, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
