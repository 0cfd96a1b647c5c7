/*
 * Wraps the fragment_my_profile layout in typed final fields. Its LinearLayout root holds a photo
 * image, name and contact texts, a logout text, a delete-account frame with its own text, and two
 * progress bars. Both inflate methods end in bind, which resolves the children by id in a fixed
 * order. bind then either builds the instance or throws, naming the first id it could not find.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class FragmentMyProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgUserPhoto;

  @NonNull
  public final FrameLayout layoutDeleteAccount;

  @NonNull
  public final LinearLayout llMainProfile;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ContentLoadingProgressBar progressBarDeleteAccount;

  @NonNull
  public final AppCompatTextView txtDeleteAccount;

  @NonNull
  public final AppCompatTextView txtDisplayName;

  @NonNull
  public final AppCompatTextView txtEmailOrNumber;

  @NonNull
  public final AppCompatTextView txtLogout;

  private FragmentMyProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgUserPhoto, @NonNull FrameLayout layoutDeleteAccount,
      @NonNull LinearLayout llMainProfile, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull ContentLoadingProgressBar progressBarDeleteAccount,
      @NonNull AppCompatTextView txtDeleteAccount, @NonNull AppCompatTextView txtDisplayName,
      @NonNull AppCompatTextView txtEmailOrNumber, @NonNull AppCompatTextView txtLogout) {
    this.rootView = rootView;
    this.imgUserPhoto = imgUserPhoto;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.llMainProfile = llMainProfile;
    this.progressBar = progressBar;
    this.progressBarDeleteAccount = progressBarDeleteAccount;
    this.txtDeleteAccount = txtDeleteAccount;
    this.txtDisplayName = txtDisplayName;
    this.txtEmailOrNumber = txtEmailOrNumber;
    this.txtLogout = txtLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root. It is added to
    // parent afterwards only when attachToParent is true, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so leaving the labeled block early names the view
    // whose lookup just returned null. With img_user_photo present but layoutDeleteAccount
    // missing, the message names layoutDeleteAccount.
    missingId: {
      id = R.id.img_user_photo;
      AppCompatImageView imgUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPhoto == null) {
        break missingId;
      }

      id = R.id.layoutDeleteAccount;
      FrameLayout layoutDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAccount == null) {
        break missingId;
      }

      // llMainProfile is the root itself rather than a looked-up child, so it needs no null check
      // and never updates id. The cast throws ClassCastException if the root is not a
      // LinearLayout, and the same object is stored again as rootView below.
      LinearLayout llMainProfile = (LinearLayout) rootView;

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarDeleteAccount;
      ContentLoadingProgressBar progressBarDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDeleteAccount == null) {
        break missingId;
      }

      id = R.id.txtDeleteAccount;
      AppCompatTextView txtDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteAccount == null) {
        break missingId;
      }

      id = R.id.txt_display_name;
      AppCompatTextView txtDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayName == null) {
        break missingId;
      }

      id = R.id.txt_email_or_number;
      AppCompatTextView txtEmailOrNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailOrNumber == null) {
        break missingId;
      }

      id = R.id.txt_logout;
      AppCompatTextView txtLogout = ViewBindings.findChildViewById(rootView, id);
      if (txtLogout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every field of the new instance is
      // non-null.
      return new FragmentMyProfileBinding((LinearLayout) rootView, imgUserPhoto,
          layoutDeleteAccount, llMainProfile, progressBar, progressBarDeleteAccount,
          txtDeleteAccount, txtDisplayName, txtEmailOrNumber, txtLogout);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
