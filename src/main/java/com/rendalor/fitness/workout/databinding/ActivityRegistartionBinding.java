/*
 * Binds the registration layout's views to typed fields so callers can reach them without their
 * own lookups. A caller either calls inflate, which inflates the layout and passes its root to
 * bind, or calls bind directly on a view tree built elsewhere. Both paths end in the private
 * constructor, and the instance then only holds the references. bind checks each required view in
 * a fixed order and stops at the first one not found, so a layout missing several ids reports only
 * the earliest of them in that order.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

public final class ActivityRegistartionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view: bind passes the cast root both for this field and for rootView.
   */
  @NonNull
  public final RelativeLayout activityRegistartion;

  @NonNull
  public final Button btnregister;

  @NonNull
  public final EditText edtConfirmpassRegistration;

  @NonNull
  public final EditText edtEmailRegistartion;

  @NonNull
  public final EditText edtPassRegistration;

  @NonNull
  public final EditText edtUsernameRegistartion;

  @NonNull
  public final LoginButton loginButtonRegister;

  @NonNull
  public final TextView regiPrivacy;

  @NonNull
  public final SignInButton signInButtonRegister;

  private ActivityRegistartionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRegistartion, @NonNull Button btnregister,
      @NonNull EditText edtConfirmpassRegistration, @NonNull EditText edtEmailRegistartion,
      @NonNull EditText edtPassRegistration, @NonNull EditText edtUsernameRegistartion,
      @NonNull LoginButton loginButtonRegister, @NonNull TextView regiPrivacy,
      @NonNull SignInButton signInButtonRegister) {
    this.rootView = rootView;
    this.activityRegistartion = activityRegistartion;
    this.btnregister = btnregister;
    this.edtConfirmpassRegistration = edtConfirmpassRegistration;
    this.edtEmailRegistartion = edtEmailRegistartion;
    this.edtPassRegistration = edtPassRegistration;
    this.edtUsernameRegistartion = edtUsernameRegistartion;
    this.loginButtonRegister = loginButtonRegister;
    this.regiPrivacy = regiPrivacy;
    this.signInButtonRegister = signInButtonRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistartionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistartionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent, when given, only supplies layout params;
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_registartion, parent, false);
    // When attachToParent is true, the root becomes the parent's last child; bind then runs on it
    // the same way as for a detached root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistartionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below, with id
    // still holding the failed lookup's id; reaching the return means all eight lookups succeeded.
    missingId: {
      // The root itself is this view, so no lookup is needed; the cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      RelativeLayout activityRegistartion = (RelativeLayout) rootView;

      id = R.id.btnregister;
      // findChildViewById searches below the root, not the root itself. Its generic result is cast
      // to Button at the assignment, so a view of another type under this id throws
      // ClassCastException instead of the missing-view error.
      Button btnregister = ViewBindings.findChildViewById(rootView, id);
      if (btnregister == null) {
        break missingId;
      }

      id = R.id.edt_confirmpass_registration;
      EditText edtConfirmpassRegistration = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmpassRegistration == null) {
        break missingId;
      }

      id = R.id.edt_email_registartion;
      EditText edtEmailRegistartion = ViewBindings.findChildViewById(rootView, id);
      if (edtEmailRegistartion == null) {
        break missingId;
      }

      id = R.id.edt_pass_registration;
      EditText edtPassRegistration = ViewBindings.findChildViewById(rootView, id);
      if (edtPassRegistration == null) {
        break missingId;
      }

      id = R.id.edt_username_registartion;
      EditText edtUsernameRegistartion = ViewBindings.findChildViewById(rootView, id);
      if (edtUsernameRegistartion == null) {
        break missingId;
      }

      id = R.id.login_button_register;
      LoginButton loginButtonRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonRegister == null) {
        break missingId;
      }

      id = R.id.regi_privacy;
      TextView regiPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (regiPrivacy == null) {
        break missingId;
      }

      id = R.id.sign_in_button_register;
      SignInButton signInButtonRegister = ViewBindings.findChildViewById(rootView, id);
      if (signInButtonRegister == null) {
        break missingId;
      }

      return new ActivityRegistartionBinding((RelativeLayout) rootView, activityRegistartion,
          btnregister, edtConfirmpassRegistration, edtEmailRegistartion, edtPassRegistration,
          edtUsernameRegistartion, loginButtonRegister, regiPrivacy, signInButtonRegister);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full name, e.g.
    // com.rendalor.fitness.workout:id/btnregister, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
