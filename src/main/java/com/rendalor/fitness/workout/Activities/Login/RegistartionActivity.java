/*
 * Registers an account with Firebase Auth and, on success, opens the home screen as a signed-in
 * user. The register button first runs validateForm, which marks every bad field. Only a fully
 * valid form reaches createUserWithEmailAndPassword, with the shared progress dialog shown until
 * the callback. The callback dismisses the dialog and then does one of two things. It either
 * passes the new user and the typed name to callHome, which writes the login prefs and clears the
 * task, or it logs and toasts the failure. The privacy label opens the policy page in a browser
 * and falls back to the in-app web view.
 */
package com.rendalor.fitness.workout.Activities.Login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.rendalor.fitness.workout.Activities.info.WebViewActivity;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.NavigationActivity;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.databinding.ActivityRegistartionBinding;
import com.rendalor.fitness.workout.pref.MySharedPreferences;

/**
 * Creates an e-mail/password account. On success the new user is signed in and goes home with
 * the same prefs an e-mail sign-in on the login screen stores.
 */
public class RegistartionActivity extends AppCompatActivity {

    private static final String TAG = "RegistartionActivity";
    /**
     * Opened by privacy(); when no app can view it, the same address goes to WebViewActivity under
     * the "URL" extra.
     */
    private static final String PRIVACY_URL = "https://www.app-maker.example/privacy.html";

    private ActivityRegistartionBinding binding;
    /**
     * Fetched once in onCreate; the register callback reads the new user from it.
     */
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegistartionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.str_user_registration));
        mAuth = FirebaseAuth.getInstance();

        // Registration here is by e-mail only; Google and Facebook accounts come from the login
        // screen.
        binding.signInButtonRegister.setVisibility(View.GONE);
        binding.loginButtonRegister.setVisibility(View.GONE);

        SpannableString privacy = new SpannableString(getString(R.string.privacy_policy));
        // The span runs from 0 to the text's length, so the whole label is underlined like a link.
        privacy.setSpan(new UnderlineSpan(), 0, privacy.length(), 0);
        binding.regiPrivacy.setText(privacy);
        binding.regiPrivacy.setOnClickListener(v -> privacy());

        binding.btnregister.setOnClickListener(v -> register());
    }

    private void register() {
        if (!validateForm()) {
            return;
        }
        // Read only after validation passed, so all three are non-empty; the password is not
        // trimmed, so leading or trailing spaces are part of it.
        String userName = binding.edtUsernameRegistartion.getText().toString().trim();
        String email = binding.edtEmailRegistartion.getText().toString().trim();
        String password = binding.edtPassRegistration.getText().toString();

        ConstantData.progresbar_show(this, getString(R.string.str_please_wait));
        // Firebase signs the new account in when creation succeeds, which is why getCurrentUser
        // returns it in the callback; userName is never sent to Firebase, only stored in prefs.
        mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, task -> {
                    ConstantData.mProgressDialog_dismiss();
                    if (task.isSuccessful()) {
                        FirebaseUser user = mAuth.getCurrentUser();
                        callHome(user, userName);
                    } else {
                        Log.e(TAG, "createUserWithEmail:failure", task.getException());
                        Toast.makeText(this, "Authentication failed." + task.getException().getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Every field is required, the e-mail must be well formed and both passwords must match. Each
     * failing field shows its own error.
     */
    private boolean validateForm() {
        // Starts true and is only ever cleared, so a later passing check cannot undo an earlier
        // failure.
        boolean valid = true;
        EditText[] required = {binding.edtUsernameRegistartion, binding.edtEmailRegistartion,
                binding.edtPassRegistration, binding.edtConfirmpassRegistration};
        // The loop does not stop at the first empty field, so every missing field shows its error
        // at once, and a filled field has any old error cleared.
        for (EditText field : required) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError("Required.");
                valid = false;
            } else {
                field.setError(null);
            }
        }
        // Format and match checks run only once all four fields are filled, so an empty e-mail
        // field does not also get the format error.
        if (!valid) {
            return false;
        }
        String email = binding.edtEmailRegistartion.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.edtEmailRegistartion.setError(getString(R.string.valid_email));
            valid = false;
        }
        // The raw, untrimmed texts are compared, so "abc" and "abc " do not match.
        if (!binding.edtPassRegistration.getText().toString()
                .equals(binding.edtConfirmpassRegistration.getText().toString())) {
            binding.edtConfirmpassRegistration.setError(getString(R.string.pasword_not_match));
            valid = false;
        }
        return valid;
    }

    /**
     * The prefs of an e-mail sign-in (user id, e-mail, no photo, login flag and type), with the
     * chosen user name as the display name; then home, replacing the login screen.
     */
    private void callHome(FirebaseUser user, String userName) {
        MySharedPreferences prefs = MySharedPreferences.Companion.getInstance(this);
        prefs.putString("name", userName);
        prefs.putString("User_UUID", user.getUid());
        // "User_Name" holds the e-mail, while the typed name goes under "name".
        prefs.putString("User_Name", user.getEmail());
        prefs.putString("Photo Url", null);
        prefs.putBoolean("isfromFb", false);
        prefs.putBoolean("Is_Login", true);
        prefs.putString("Login_Type", ConstantData.login_type_normal);
        prefs.putBoolean("Is_first_time_fetch_Data", true);

        Intent intent = new Intent(this, NavigationActivity.class);
        intent.putExtra("userid", user.getUid());
        // NEW_TASK with CLEAR_TASK empties the back stack, so back from home does not return to
        // registration or login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void privacy() {
        // ACTION_VIEW throws when no app handles the link; any exception falls back to the in-app
        // WebViewActivity.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_URL)));
        } catch (Exception ex) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("URL", PRIVACY_URL);
            startActivity(intent);
        }
    }
}
