// Stand-in for Google Sign-In's GoogleSignInApi (Play services auth, not served here). There is
// no Google account here: the sign-in screen answers at once with no account, so every result is
// unsuccessful.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInActivity.class);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(null, new Status("No Google account on this device"));
    }
}
