/*
 * Wraps the grid_item_yoga_posses layout in typed fields for its ConstraintLayout root and three
 * children: a CardView, an ImageView and a TextView. Either inflate method loads that layout and
 * hands the root to bind. bind returns a binding only when all three ids resolve and otherwise
 * throws NullPointerException with the name of the first missing one.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class GridItemYogaPossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardMudra;

  @NonNull
  public final ImageView gridItemYogaPossesImage;

  @NonNull
  public final TextView txtYogaPosses;

  private GridItemYogaPossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardMudra, @NonNull ImageView gridItemYogaPossesImage,
      @NonNull TextView txtYogaPosses) {
    this.rootView = rootView;
    this.cardMudra = cardMudra;
    this.gridItemYogaPossesImage = gridItemYogaPossesImage;
    this.txtYogaPosses = txtYogaPosses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemYogaPossesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemYogaPossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is always the layout's own root. Attaching to
    // parent is a separate step taken only when requested, and it fails with NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.grid_item_yoga_posses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemYogaPossesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If card_mudra resolves but grid_item_yoga_posses_image does
    // not, id is left at grid_item_yoga_posses_image and the exception names it.
    missingId: {
      id = R.id.card_mudra;
      CardView cardMudra = ViewBindings.findChildViewById(rootView, id);
      if (cardMudra == null) {
        break missingId;
      }

      id = R.id.grid_item_yoga_posses_image;
      ImageView gridItemYogaPossesImage = ViewBindings.findChildViewById(rootView, id);
      if (gridItemYogaPossesImage == null) {
        break missingId;
      }

      id = R.id.txt_yoga_posses;
      TextView txtYogaPosses = ViewBindings.findChildViewById(rootView, id);
      if (txtYogaPosses == null) {
        break missingId;
      }

      // All three children exist at this point; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new GridItemYogaPossesBinding((ConstraintLayout) rootView, cardMudra,
          gridItemYogaPossesImage, txtYogaPosses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
