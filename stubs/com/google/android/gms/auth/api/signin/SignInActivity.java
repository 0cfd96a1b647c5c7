// Stand-in for the Google Sign-In screen (Play services auth, not served here): with no Google
// account to choose, it returns at once, cancelled and without an account. Declared in the
// manifest like any library activity.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
