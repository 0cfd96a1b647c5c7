/*
 * Binds the views of the bsd_in_app_purchase layout into final fields so callers reach them
 * without repeated lookups. Callers either inflate, which inflates the layout and then hands its
 * root to bind, or call bind directly on a root inflated elsewhere. bind looks up each required
 * child by id in a fixed order and wraps the included header in its own BsdHeaderBinding. It
 * throws a NullPointerException naming the first id it cannot find, so it never returns a partly
 * filled binding. The object holds no other state, and the private constructor sets every field
 * once.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class BsdInAppPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgRemoveAds;

  @NonNull
  public final BsdHeaderBinding llBsdHeader;

  @NonNull
  public final LinearLayoutCompat llFontLanguage;

  @NonNull
  public final LinearLayout llUpgradeOption;

  @NonNull
  public final AppCompatTextView txtLifetimePrice;

  @NonNull
  public final AppCompatTextView txtNotNow;

  @NonNull
  public final AppCompatTextView txtPurchase;

  @NonNull
  public final AppCompatTextView txtRestore;

  private BsdInAppPurchaseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgRemoveAds, @NonNull BsdHeaderBinding llBsdHeader,
      @NonNull LinearLayoutCompat llFontLanguage, @NonNull LinearLayout llUpgradeOption,
      @NonNull AppCompatTextView txtLifetimePrice, @NonNull AppCompatTextView txtNotNow,
      @NonNull AppCompatTextView txtPurchase, @NonNull AppCompatTextView txtRestore) {
    this.rootView = rootView;
    this.imgRemoveAds = imgRemoveAds;
    this.llBsdHeader = llBsdHeader;
    this.llFontLanguage = llFontLanguage;
    this.llUpgradeOption = llUpgradeOption;
    this.txtLifetimePrice = txtLifetimePrice;
    this.txtNotNow = txtNotNow;
    this.txtPurchase = txtPurchase;
    this.txtRestore = txtRestore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BsdInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsdInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout root rather than the
    // parent; the parent only supplies layout parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.bsd_in_app_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsdInAppPurchaseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Labeled block: each step stores its id before searching, so a break leaves id holding the
    // view that was missing. If txtNotNow is absent, id is R.id.txtNotNow when control reaches the
    // throw.
    missingId: {
      id = R.id.imgRemoveAds;
      AppCompatImageView imgRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (imgRemoveAds == null) {
        break missingId;
      }

      id = R.id.llBsdHeader;
      View llBsdHeader = ViewBindings.findChildViewById(rootView, id);
      if (llBsdHeader == null) {
        break missingId;
      }
      // The header must be found before it is bound; BsdHeaderBinding.bind then checks the
      // header's own children, and its exception propagates from here.
      BsdHeaderBinding binding_llBsdHeader = BsdHeaderBinding.bind(llBsdHeader);

      // No lookup here: the root is cast, so a root that is not a LinearLayoutCompat throws
      // ClassCastException instead of the missing-view error.
      LinearLayoutCompat llFontLanguage = (LinearLayoutCompat) rootView;

      id = R.id.llUpgradeOption;
      LinearLayout llUpgradeOption = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeOption == null) {
        break missingId;
      }

      id = R.id.txtLifetimePrice;
      AppCompatTextView txtLifetimePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtLifetimePrice == null) {
        break missingId;
      }

      id = R.id.txtNotNow;
      AppCompatTextView txtNotNow = ViewBindings.findChildViewById(rootView, id);
      if (txtNotNow == null) {
        break missingId;
      }

      id = R.id.txtPurchase;
      AppCompatTextView txtPurchase = ViewBindings.findChildViewById(rootView, id);
      if (txtPurchase == null) {
        break missingId;
      }

      id = R.id.txtRestore;
      AppCompatTextView txtRestore = ViewBindings.findChildViewById(rootView, id);
      if (txtRestore == null) {
        break missingId;
      }

      return new BsdInAppPurchaseBinding((LinearLayoutCompat) rootView, imgRemoveAds,
          binding_llBsdHeader, llFontLanguage, llUpgradeOption, txtLifetimePrice, txtNotNow,
          txtPurchase, txtRestore);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
