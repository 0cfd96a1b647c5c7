/*
 * Binds the yoga detail screen's views: an image, six text views and two included sub-layouts, the
 * ad banner and the header, each wrapped in its own binding. inflate produces the root and hands
 * it to bind. bind looks up each id in order, breaks to one shared error path on the first absent
 * view, and builds the instance only when every lookup passes. The nested bindings are created
 * inside bind, so a failure inside them surfaces from their own bind calls.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class ActivityYogaDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Wraps the included ad layout. Its inner views are reached through this binding, e.g.
   * bannerAd.bannerContainer, not through fields of this class.
   */
  @NonNull
  public final AdviewLayoutBinding bannerAd;

  @NonNull
  public final AppCompatImageView imgYogaDetail;

  @NonNull
  public final TextView txtBenefits;

  @NonNull
  public final TextView txtContraindications;

  @NonNull
  public final TextView txtHowToDo;

  @NonNull
  public final TextView txtYogaBenefitsPoints;

  @NonNull
  public final TextView txtYogaDetailPoints;

  @NonNull
  public final TextView txtYogaTxtContraindicationsPoints;

  /**
   * Header sub-layout binding, built from the view found under view_header by
   * SetActionbarBinding.bind.
   */
  @NonNull
  public final SetActionbarBinding viewHeader;

  private ActivityYogaDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AdviewLayoutBinding bannerAd, @NonNull AppCompatImageView imgYogaDetail,
      @NonNull TextView txtBenefits, @NonNull TextView txtContraindications,
      @NonNull TextView txtHowToDo, @NonNull TextView txtYogaBenefitsPoints,
      @NonNull TextView txtYogaDetailPoints, @NonNull TextView txtYogaTxtContraindicationsPoints,
      @NonNull SetActionbarBinding viewHeader) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.imgYogaDetail = imgYogaDetail;
    this.txtBenefits = txtBenefits;
    this.txtContraindications = txtContraindications;
    this.txtHowToDo = txtHowToDo;
    this.txtYogaBenefitsPoints = txtYogaBenefitsPoints;
    this.txtYogaDetailPoints = txtYogaDetailPoints;
    this.txtYogaTxtContraindicationsPoints = txtYogaTxtContraindicationsPoints;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYogaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYogaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards only on request, as in the other bindings.
    View root = inflater.inflate(R.layout.activity_yoga_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYogaDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The included layout's root is found as a plain View and then given to
      // AdviewLayoutBinding.bind, which does its own lookup of banner_container.
      id = R.id.bannerAd;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      // If the included layout lacks banner_container, AdviewLayoutBinding.bind throws its own
      // NullPointerException naming that id. The exception leaves this method directly, because
      // the label handles only breaks.
      AdviewLayoutBinding binding_bannerAd = AdviewLayoutBinding.bind(bannerAd);

      id = R.id.img_yoga_detail;
      AppCompatImageView imgYogaDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgYogaDetail == null) {
        break missingId;
      }

      id = R.id.txt_benefits;
      TextView txtBenefits = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefits == null) {
        break missingId;
      }

      // The ids keep the layout's capitalization, so txt_Contraindications and
      // txt_yoga_txt_Contraindications_points must match the XML exactly.
      id = R.id.txt_Contraindications;
      TextView txtContraindications = ViewBindings.findChildViewById(rootView, id);
      if (txtContraindications == null) {
        break missingId;
      }

      id = R.id.txt_how_to_do;
      TextView txtHowToDo = ViewBindings.findChildViewById(rootView, id);
      if (txtHowToDo == null) {
        break missingId;
      }

      id = R.id.txt_yoga_benefits_points;
      TextView txtYogaBenefitsPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtYogaBenefitsPoints == null) {
        break missingId;
      }

      id = R.id.txt_yoga_detail_points;
      TextView txtYogaDetailPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtYogaDetailPoints == null) {
        break missingId;
      }

      id = R.id.txt_yoga_txt_Contraindications_points;
      TextView txtYogaTxtContraindicationsPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtYogaTxtContraindicationsPoints == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }
      // The binding is stored instead of the raw header view, so callers reach the header's
      // children through viewHeader.
      SetActionbarBinding binding_viewHeader = SetActionbarBinding.bind(viewHeader);

      // The cast to LinearLayoutCompat runs only after every lookup has succeeded; a root of
      // another type throws ClassCastException here.
      return new ActivityYogaDetailBinding((LinearLayoutCompat) rootView, binding_bannerAd,
          imgYogaDetail, txtBenefits, txtContraindications, txtHowToDo, txtYogaBenefitsPoints,
          txtYogaDetailPoints, txtYogaTxtContraindicationsPoints, binding_viewHeader);
    }
    // The id left over from the last assignment is the one that failed, since each break directly
    // follows the lookup that set it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
