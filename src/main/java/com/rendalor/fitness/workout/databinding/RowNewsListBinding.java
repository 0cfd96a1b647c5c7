/*
 * Binds the row_news_list layout, whose root is a CardView holding an image, a LinearLayout and
 * two text views. inflate delegates to bind, which reuses the root itself as btnShopNow, resolves
 * the four children in order, then builds the instance. The first absent child stops the lookups
 * and is reported by resource name in a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class RowNewsListBinding implements ViewBinding {
  /**
   * Same object as btnShopNow; getRoot returns it typed as CardView rather than plain View.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not a child: bind assigns the root CardView here, so a click listener set on it covers the
   * whole card.
   */
  @NonNull
  public final CardView btnShopNow;

  @NonNull
  public final AppCompatImageView imgNews;

  @NonNull
  public final LinearLayout linearMainRowNews;

  @NonNull
  public final AppCompatTextView txtDate;

  @NonNull
  public final AppCompatTextView txtTitle;

  private RowNewsListBinding(@NonNull CardView rootView, @NonNull CardView btnShopNow,
      @NonNull AppCompatImageView imgNews, @NonNull LinearLayout linearMainRowNews,
      @NonNull AppCompatTextView txtDate, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnShopNow = btnShopNow;
    this.imgNews = imgNews;
    this.linearMainRowNews = linearMainRowNews;
    this.txtDate = txtDate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; the card is attached, if at all, by the addView
    // below.
    View root = inflater.inflate(R.layout.row_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast happens before any lookup, so a non-CardView root fails with ClassCastException
      // before missing children are checked.
      CardView btnShopNow = (CardView) rootView;

      // findChildViewById returns its type generically, so a view with this id that is not an
      // AppCompatImageView throws ClassCastException on assignment.
      id = R.id.img_news;
      AppCompatImageView imgNews = ViewBindings.findChildViewById(rootView, id);
      if (imgNews == null) {
        break missingId;
      }

      id = R.id.linearMain_RowNews;
      LinearLayout linearMainRowNews = ViewBindings.findChildViewById(rootView, id);
      if (linearMainRowNews == null) {
        break missingId;
      }

      id = R.id.txt_date;
      AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new RowNewsListBinding((CardView) rootView, btnShopNow, imgNews, linearMainRowNews,
          txtDate, txtTitle);
    }
    // Gives e.g. "com.rendalor.fitness.workout:id/txt_date" when txt_date is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
