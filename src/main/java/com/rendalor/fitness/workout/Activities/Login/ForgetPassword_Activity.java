/*
 * Lets a user ask Firebase Auth for a password reset mail for the typed address. The button trims
 * the field and rejects an empty value with a field error. Otherwise it shows the shared progress
 * dialog while the request runs. The completion callback first dismisses that dialog, then shows
 * either the sent toast or the failure message. A banner ad loads below unless ads were removed.
 */
package com.rendalor.fitness.workout.Activities.Login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.databinding.ActivityForgetPasswordBinding;
import com.rendalor.fitness.workout.utils.AppAdmob;

/**
 * Sends a password reset mail to the given address. An empty field or an address without an
 * account shows an error instead.
 */
public class ForgetPassword_Activity extends AppCompatActivity {

    private static final String TAG = "ForgetPassword_Activity";

    /**
     * View binding set in onCreate; every view access goes through it, so it must exist before the
     * button can be clicked.
     */
    private ActivityForgetPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.recover_password));

        binding.btnForgetPassword.setOnClickListener(v -> sendResetMail());
        adDisplay();
    }

    private void sendResetMail() {
        // Trimming makes an address of only spaces count as empty, and the trimmed text is what
        // Firebase receives.
        String email = binding.edtForgetEmailid.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            binding.edtForgetEmailid.setError("Required.");
            return;
        }
        // Clears a "Required." error left by an earlier empty submit before the request starts.
        binding.edtForgetEmailid.setError(null);
        // Shown through ConstantData so the callback can close it with mProgressDialog_dismiss
        // without holding a reference.
        ConstantData.progresbar_show(this, getString(R.string.str_please_wait));
        FirebaseAuth.getInstance().sendPasswordResetEmail(email)
                .addOnCompleteListener(this, task -> {
                    ConstantData.mProgressDialog_dismiss();
                    if (task.isSuccessful()) {
                        Toast.makeText(this, getString(R.string.sent_Email), Toast.LENGTH_LONG).show();
                    } else {
                        // When no exception is attached, a generic string is used; otherwise the
                        // exception's message is logged, set as the field error and toasted.
                        String message = task.getException() == null
                                ? getString(R.string.something_went_wrong_please_try_again_later)
                                : task.getException().getMessage();
                        Log.e(TAG, "sendPasswordResetEmail:failure " + message);
                        binding.edtForgetEmailid.setError(message);
                        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void adDisplay() {
        // adRemoveFlag comes from prefs through ConstantData.prefMemory; when it is true no ad
        // request is made.
        if (!ConstantData.adRemoveFlag) {
            try {
                // Any ad loading failure is caught and logged so it does not end the screen.
                AppAdmob.Companion.loadBannerAds(this, binding.llBannerAds.bannerContainer);
            } catch (Exception e) {
                Log.e(TAG, "adDisplay " + e);
            }
        }
    }
}
