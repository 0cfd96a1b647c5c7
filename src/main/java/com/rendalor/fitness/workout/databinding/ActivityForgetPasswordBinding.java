/*
 * Binds the activity_forget_password_ layout, whose RelativeLayout root is exposed twice: through
 * getRoot and through the activityForgetPassword field. inflate builds the tree and calls bind.
 * bind takes the root by cast, then looks up a Button, an EditText and a nested banner binding in
 * order, throwing on the first that is absent.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind does not search for it.
   */
  @NonNull
  public final RelativeLayout activityForgetPassword;

  @NonNull
  public final Button btnForgetPassword;

  @NonNull
  public final EditText edtForgetEmailid;

  @NonNull
  public final AdviewLayoutBinding llBannerAds;

  private ActivityForgetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityForgetPassword, @NonNull Button btnForgetPassword,
      @NonNull EditText edtForgetEmailid, @NonNull AdviewLayoutBinding llBannerAds) {
    this.rootView = rootView;
    this.activityForgetPassword = activityForgetPassword;
    this.btnForgetPassword = btnForgetPassword;
    this.edtForgetEmailid = edtForgetEmailid;
    this.llBannerAds = llBannerAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true, the parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.activity_forget_password_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    missingId: {
      // This field is the root itself, so it is cast rather than found among the children. A root
      // of another type fails here with ClassCastException before any id is checked.
      RelativeLayout activityForgetPassword = (RelativeLayout) rootView;

      id = R.id.btn_forget_password;
      Button btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.edt_forget_emailid;
      EditText edtForgetEmailid = ViewBindings.findChildViewById(rootView, id);
      if (edtForgetEmailid == null) {
        break missingId;
      }

      // Checked last, so if the email field is also missing, the message names edt_forget_emailid
      // instead.
      id = R.id.llBannerAds;
      View llBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (llBannerAds == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding.
      AdviewLayoutBinding llBannerAdsBinding = AdviewLayoutBinding.bind(llBannerAds);

      return new ActivityForgetPasswordBinding((RelativeLayout) rootView,
          activityForgetPassword, btnForgetPassword, edtForgetEmailid, llBannerAdsBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
