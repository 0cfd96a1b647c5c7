/*
 * Binds the dailog_faq_for_delete_account layout, exposing a RadioGroup, four RadioButtons, a
 * suggestion EditText and skip and submit TextViews. inflate builds the layout from its resource
 * and hands the root to bind. bind fetches eight views by id in the same order as the fields and
 * throws a NullPointerException naming the first missing id. The fields are final and assigned
 * once, so a binding always refers to the views of one inflated root.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class DailogFaqForDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton appNotUseFuRB;

  @NonNull
  public final EditText edtSuggestion;

  @NonNull
  public final RadioButton manyAdsRB;

  @NonNull
  public final RadioButton otherRB;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton switchingAppRB;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSubmit;

  private DailogFaqForDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton appNotUseFuRB, @NonNull EditText edtSuggestion,
      @NonNull RadioButton manyAdsRB, @NonNull RadioButton otherRB, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton switchingAppRB, @NonNull TextView tvSkip, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.appNotUseFuRB = appNotUseFuRB;
    this.edtSuggestion = edtSuggestion;
    this.manyAdsRB = manyAdsRB;
    this.otherRB = otherRB;
    this.radioGroup = radioGroup;
    this.switchingAppRB = switchingAppRB;
    this.tvSkip = tvSkip;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogFaqForDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogFaqForDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false so the inflater returns the root, not the parent, for bind;
    // addView below performs the attach.
    View root = inflater.inflate(R.layout.dailog_faq_for_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogFaqForDeleteAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // A null at any step breaks out with id naming that view. A layout lacking both tvSkip and
    // tvSubmit reports R.id.tvSkip, because it is searched first.
    missingId: {
      id = R.id.appNotUseFuRB;
      RadioButton appNotUseFuRB = ViewBindings.findChildViewById(rootView, id);
      if (appNotUseFuRB == null) {
        break missingId;
      }

      id = R.id.edtSuggestion;
      EditText edtSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (edtSuggestion == null) {
        break missingId;
      }

      id = R.id.manyAdsRB;
      RadioButton manyAdsRB = ViewBindings.findChildViewById(rootView, id);
      if (manyAdsRB == null) {
        break missingId;
      }

      id = R.id.otherRB;
      RadioButton otherRB = ViewBindings.findChildViewById(rootView, id);
      if (otherRB == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // Typed RadioGroup, so an element with this id of another view type fails with
      // ClassCastException at this assignment instead of the missing-view error.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.switchingAppRB;
      RadioButton switchingAppRB = ViewBindings.findChildViewById(rootView, id);
      if (switchingAppRB == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new DailogFaqForDeleteAccountBinding((LinearLayout) rootView, appNotUseFuRB,
          edtSuggestion, manyAdsRB, otherRB, radioGroup, switchingAppRB, tvSkip, tvSubmit);
    }
    // getResourceName supplies the readable id name, which the numeric id alone would not show.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
