/*
 * Login screen that signs the user in to Firebase with email and password, Google or Facebook, and
 * stores session values in MySharedPreferences. After a successful sign-in, call_main_Activity
 * starts uploading unsynced Realm events to Firestore. It then downloads the user's events, saves
 * those not yet past to Realm, schedules AlarmManager alarms for them and opens NavigationActivity
 * once the download finishes. The Google result comes back through onActivityResult under
 * RC_SIGN_IN, and every other result is passed to the Facebook CallbackManager. A skip option
 * opens NavigationActivity without signing in, and a shared ConstantData progress dialog covers
 * the sign-in and download steps.
 */
package com.rendalor.fitness.workout.Activities.Login;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.rendalor.fitness.workout.Activities.info.WebViewActivity;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.Model.Event;
import com.rendalor.fitness.workout.Model.Event_new;
import com.rendalor.fitness.workout.NavigationActivity;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.rendalor.fitness.workout.recivers.AlarmReceiver;
import com.rendalor.fitness.workout.utils.AppConstants;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements OnClickListener for the Google sign-in button and OnConnectionFailedListener because
 * the Google API client is built with enableAutoManage, which reports connection failures to this
 * activity.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built in GoogleLogin with enableAutoManage, so Play Services connects and disconnects it
     * along with this activity's lifecycle; the no-argument signIn needs it to build the sign-in
     * intent.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set in onCreate and fetched again in call_main_Activity; all three sign-in paths read
     * getCurrentUser from it once their task succeeds.
     */
    private FirebaseAuth mAuth;
    private EditText edt_userName, edt_pass;
    /**
     * Created in FbLogin during onCreate; onActivityResult forwards every non-Google result to it,
     * and that forwarding is what fires the Facebook callback.
     */
    private CallbackManager callbackManager;
    private static final String TAG = "";
    /**
     * Holds the signed-in user's uid, copied in call_main_Activity and used as the value the
     * Firestore event query filters on.
     */
    private String UUId = "";
    /**
     * Request code that lets onActivityResult tell the Google sign-in result apart from the
     * Facebook login result.
     */
    private final int RC_SIGN_IN = 101;

    /**
     * Seven weekday flags read by nextSelectedWeekday, indexed 0 to 6; all start false, so no
     * weekday is selected.
     */
    boolean[] days = new boolean[]{false, false, false, false, false, false, false};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the Facebook SDK before the layout is inflated, because the layout holds the
        // Facebook LoginButton that FbLogin looks up.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_login);
        ConstantData.prefMemory(this);
        mAuth = FirebaseAuth.getInstance();
        // FbLogin and GoogleLogin both call findViewById, so they must run after setContentView.
        FbLogin();
        GoogleLogin();
        Button btn_sign = findViewById(R.id.btnsignin);
        edt_userName = findViewById(R.id.edt_username);
        edt_pass = findViewById(R.id.edt_pass);
        TextView txt_forget_password = findViewById(R.id.txt_forget_password);
        ImageView img_skip = findViewById(R.id.img_skip);
        TextView txt_new_Account = findViewById(R.id.txt_new_Account);
        TextView txt_privacy_policy = findViewById(R.id.log_privacy);
        // Underlines the whole privacy-policy text, spanning from index 0 to its full length.
        SpannableString content = new SpannableString(getResources().getString(R.string.privacy_policy));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        txt_privacy_policy.setText(content);

        txt_privacy_policy.setOnClickListener(view -> privacy());

        txt_new_Account.setOnClickListener(view -> {
            Intent intent = new Intent(this, RegistartionActivity.class);
            startActivity(intent);
        });
        // Skip path: stores "skip" as true and passes an empty user id; finish() keeps the back
        // button from returning to the login screen.
        img_skip.setOnClickListener(view -> {
            Intent intent = new Intent(this, NavigationActivity.class);
            intent.putExtra("userid", "");
            MySharedPreferences.Companion.getInstance(this).putBoolean("skip", true);
            startActivity(intent);
            finish();
        });
        // The dialog is shown before validation; the email signIn dismisses it on every exit,
        // whether the form is invalid, the address is rejected, or the Firebase task completes.
        btn_sign.setOnClickListener(view -> {
            ConstantData.progresbar_show(this, getString(R.string.str_please_wait));
            signIn(edt_userName.getText().toString(), edt_pass.getText().toString());
        });

        txt_forget_password.setOnClickListener(view -> {
            Intent intent = new Intent(this, ForgetPassword_Activity.class);
            startActivity(intent);
        });

    }

    /**
     * Email and password path: validateForm must pass and isEmail must accept the address before
     * Firebase is called; only then does the request go out.
     */
    private void signIn(String email, String password) {
        Log.d(TAG, "signIn:" + email);
        if (!validateForm()) {
            ConstantData.mProgressDialog_dismiss();
            return;
        }
        // isEmail reads the username field again rather than the email argument; both come from
        // the same field in the click handler. When it rejects the text, only the dialog is
        // dismissed here, and any field error comes from isEmail itself.
        if (isEmail(edt_userName.getText().toString())) {
            mAuth.signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(this, task -> {
                        ConstantData.mProgressDialog_dismiss();
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInWithEmail:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                            // "name" is cleared and then set to the uid a few lines below, so an
                            // email login ends with the uid as the stored name and no photo URL.
                            MySharedPreferences.Companion.getInstance(this).putString("name", null);
                            MySharedPreferences.Companion.getInstance(this).putString("User_UUID", user.getUid());
                            MySharedPreferences.Companion.getInstance(this).putString("User_Name", user.getEmail());
                            MySharedPreferences.Companion.getInstance(this).putString("Photo Url", null);
                            MySharedPreferences.Companion.getInstance(this).putString("name", user.getUid());
                            MySharedPreferences.Companion.getInstance(this).putBoolean("isfromFb", false);
                            // Hands off to call_main_Activity, which records the login type and
                            // moves on to the event sync and navigation.
                            call_main_Activity(user, ConstantData.login_type_normal, true);
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.e(TAG, "signInWithEmail:failure", task.getException());
                            Toast.makeText(this, "Authentication failed." + task.getException().getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            ConstantData.mProgressDialog_dismiss();
        }
    }

    /**
     * Only the Google sign-in button is routed here; it calls the no-argument signIn overload,
     * which starts the Google flow.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.sign_in_button) {
            signIn();
        }
    }

    /**
     * Checks both fields without stopping at the first empty one, so both errors can show at once;
     * a filled field has its earlier error cleared.
     */
    private boolean validateForm() {
        boolean valid = true;
        String email = edt_userName.getText().toString();
        if (TextUtils.isEmpty(email)) {
            edt_userName.setError("Required.");
            valid = false;
        } else {
            edt_userName.setError(null);
        }

        String password = edt_pass.getText().toString();
        if (TextUtils.isEmpty(password)) {
            edt_pass.setError("Required.");
            valid = false;
        } else {
            edt_pass.setError(null);
        }

        return valid;
    }

    private void GoogleLogin() {
        SignInButton signInButton = findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        signInButton.setOnClickListener(this);
        // requestIdToken is what makes acct.getIdToken() non-empty later; firebaseAuthWithGoogle
        // needs that token to build the Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(ConstantData.CLIENT_ID)
                .requestEmail()
                .build();
        // enableAutoManage ties the client to this activity's lifecycle and sends connection
        // failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Google path: shows the progress dialog and launches the sign-in screen; the dialog is
     * dismissed in handleSignInResult on failure or in firebaseAuthWithGoogle's completion
     * listener.
     */
    private void signIn() {
        ConstantData.progresbar_show(this, getString(R.string.str_please_wait));
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void FbLogin() {
        callbackManager = CallbackManager.Factory.create();
        LoginButton loginButton = findViewById(R.id.login_button);
        // Asks Facebook for the email permission so the Firebase user can carry an email, which is
        // stored as "User_Name".
        loginButton.setReadPermissions(Arrays.asList("email"));
        // These callbacks run only after onActivityResult has passed the login result to
        // callbackManager.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleFacebookAccessToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                Toast.makeText(LoginActivity.this, "Authentication onCancel.",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException e) {

                Toast.makeText(LoginActivity.this, "Authentication onError: ." + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void handleFacebookAccessToken(AccessToken token) {
        Log.d(TAG, "handleFacebookAccessToken");

        // Turns the Facebook access token into a Firebase credential, so the user ends up as a
        // Firebase account just as with the other paths.
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "signInWithCredential:success");
                        FirebaseUser user = mAuth.getCurrentUser();
                        Log.e("userdata", "" + user.getDisplayName());
                        Log.e("userdata", "" + user.getEmail());
                        Log.e("userdata", "" + user.getUid());
                        MySharedPreferences.Companion.getInstance(this).putString("User_UUID", user.getUid());
                        MySharedPreferences.Companion.getInstance(this).putString("User_Name", user.getEmail());
                        MySharedPreferences.Companion.getInstance(this).putString("Photo Url", null);
                        // The conditional write is followed by an unconditional write of the same
                        // key, so "name" always ends as the display name, even when that is empty
                        // or null.
                        if (!TextUtils.isEmpty(user.getDisplayName())) {
                            Log.e("userdata getDisplayName ", "" + user.getDisplayName());
                            MySharedPreferences.Companion.getInstance(this).putString("name", user.getDisplayName());
                        }
                        MySharedPreferences.Companion.getInstance(this).putString("name", user.getDisplayName());
                        MySharedPreferences.Companion.getInstance(this).putBoolean("isfromFb", true);
                        // No progress dialog is shown before the Facebook button in this file;
                        // call_main_Activity dismisses the shared dialog anyway when the event
                        // download finishes.
                        call_main_Activity(user, ConstantData.login_type_FACEBOOK, true);
                    } else {
                        // If sign in fails, display a message to the user.
                        Log.w(TAG, "signInWithCredential:failure", task.getException());
                        Toast.makeText(this, "Authentication failed." + task.getException().getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 101 is the Google sign-in; any other code is assumed to belong to the Facebook
        // login and goes to callbackManager.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);

        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * On success the Google account goes on to Firebase; on failure the dialog is dismissed and
     * the status message is appended to the toast.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            firebaseAuthWithGoogle(acct);
        } else {
            ConstantData.mProgressDialog_dismiss();
            Toast.makeText(this, "Authentication failed." + result.getStatus().getStatusMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());
        // Only the ID token is passed; the access-token argument is null, and Firebase accepts a
        // Google credential built from the ID token alone.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    ConstantData.mProgressDialog_dismiss();
                    if (task.isSuccessful()) {
                        // Sign in success, store the signed-in user's information
                        FirebaseUser user = mAuth.getCurrentUser();
                        Log.e("userdata", "" + user.getDisplayName());
                        Log.e("userdata", "" + user.getEmail());
                        Log.e("userdata", "" + user.getUid());
                        MySharedPreferences.Companion.getInstance(this).putString("name", user.getDisplayName());
                        MySharedPreferences.Companion.getInstance(this).putString("User_UUID", user.getUid());
                        MySharedPreferences.Companion.getInstance(this).putString("User_Name", user.getEmail());
                        // String.valueOf turns a missing photo URL into the text "null" rather
                        // than storing a null value.
                        MySharedPreferences.Companion.getInstance(this).putString("Photo Url", String.valueOf(user.getPhotoUrl()));
                        MySharedPreferences.Companion.getInstance(this).putBoolean("isfromFb", false);
                        call_main_Activity(user, ConstantData.login_type_Gmail, true);
                    } else {
                        // If sign in fails, display a message to the user.
                        Log.w(TAG, "signInWithCredential:failure", task.getException());
                        Toast.makeText(this, "Authentication failed." + task.getException().getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * Called through enableAutoManage when Play Services cannot connect; it only logs the error
     * and shows a toast, and no retry is made.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
        Toast.makeText(this, "Google Play Services error.", Toast.LENGTH_SHORT).show();
    }

    public boolean isEmail(String text) {
        String email = text.trim();
        // check for mail id should not be empty
        if (email.equalsIgnoreCase(""))
            return false;

        if (Character.isLetter(email.charAt(0)) == true) {
            // check if 1st character is '.' or '@' or '_' , should not be allow
            Pattern p = Pattern.compile("^\\.|^\\@ |^_");
            Matcher m = p.matcher(email);
            boolean badStart = m.matches();

            // Regular expression to find valid e-Mail id
            String Regex = "^[a-zA-z0-9._-]+[@]{1}+[a-zA-Z0-9-]+([.][a-zA-Z0-9-]+)*[.]{1}+[a-zA-Z]{2,}$";

            Pattern pattern = Pattern.compile(Regex);
            Matcher matcher = pattern.matcher(email);

            // last part after the final '.'
            String value;
            // StringTokenizer drops empty tokens, so value ends as the last non-empty piece
            // between dots; the do-while assumes at least one token, which holds because the text
            // is non-empty and starts with a letter.
            StringTokenizer st1 = new StringTokenizer(email, ".");
            do {
                value = st1.nextToken();
            }
            while (st1.hasMoreTokens());

            int lastIndex = email.length() - 1;
            if (matcher.matches() && value.length() >= 2 && lastIndex != value.length() && badStart == false) {
                edt_userName.setError(null);
                return true;
            }
            edt_userName.setError("wrong Email ID");
        }
        return false;
    }

    /**
     * Tries an external viewer first; if startActivity throws, for example because no app handles
     * ACTION_VIEW, the same page opens in WebViewActivity through the "URL" extra.
     */
    private void privacy() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://www.app-maker.example/privacy.html"));
            startActivity(i);
        } catch (Exception ex) {
            Log.e("Error ", ex.toString());
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("URL", "https://www.app-maker.example/privacy.html");
            startActivity(intent);
        }
    }

    /**
     * Records the login state, starts the upload of unsynced events, and then queries Firestore
     * for this user's events. finishThis runs inside the query's completion listener, so
     * navigation waits for the download, while the uploads started earlier are not waited on. Any
     * exception thrown while setting this up is caught, the dialog is dismissed, and the user is
     * sent on to NavigationActivity.
     */
    private void call_main_Activity(FirebaseUser user, String login_type, boolean isLogin) {
        try {
            mAuth = FirebaseAuth.getInstance();
            if (mAuth != null) {
                UUId = mAuth.getCurrentUser().getUid();
                if (user != null) {
                    MySharedPreferences.Companion.getInstance(this).putString("User_UUID", user.getUid());
                    MySharedPreferences.Companion.getInstance(this).putBoolean("Is_Login", isLogin);
                    MySharedPreferences.Companion.getInstance(this).putString("Login_Type", login_type);
                    // "Is_first_time_fetch_Data" is set to true on each successful login.
                    MySharedPreferences.Companion.getInstance(this).putBoolean("Is_first_time_fetch_Data", true);
                } else {
                    MySharedPreferences.Companion.getInstance(this).putString("User_UUID", null);
                    MySharedPreferences.Companion.getInstance(this).putBoolean("Is_Login", false);
                    MySharedPreferences.Companion.getInstance(this).putString("Login_Type", AppConstants.login_type_SKIP);
                }
            }
            if (UUId != null) {
                uploadUnsyncedEvents();
                // Selects only documents whose USER_ID field equals the signed-in uid, the same
                // field addDataOnFirebase writes.
                CollectionReference collection = FirebaseFirestore.getInstance().collection(ConstantData.CAL_EVENT_TABLE_FIREBASE);
                Query query = collection.whereEqualTo(ConstantData.USER_ID, UUId);
                query.get()
                        .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                                if (task.isSuccessful()) {
                                    // Each document is read as Event_new, whose numeric fields
                                    // come back as strings, and copied into a Realm Event with
                                    // Integer.parseInt. For example, "9" for hour becomes 9. A
                                    // document with a non-numeric field throws inside this try, so
                                    // only that one document is skipped.
                                    for (QueryDocumentSnapshot document : task.getResult()) {
                                        try {
                                            Event_new event_new = document.toObject(Event_new.class);
                                            Event event = new Event();
                                            event.setId(Integer.parseInt(event_new.getId()));
                                            event.setTitle(event_new.getTitle());
                                            event.setDescription(event_new.getDescription());
                                            event.setYear(Integer.parseInt(event_new.getYear()));
                                            event.setMonth(Integer.parseInt(event_new.getMonth()));
                                            event.setDay(Integer.parseInt(event_new.getDay()));
                                            event.setHour(Integer.parseInt(event_new.getHour()));
                                            event.setMinute(Integer.parseInt(event_new.getMinute()));
                                            event.setRepeat(event_new.getRepeat());
                                            event.setUser_id(event_new.getUser_id());
                                            event.setDocument_id(event_new.getDocument_id());
                                            event.setDate(event_new.getDate());
                                            event.setDaysOfWeek(event_new.getDaysOfWeek());
                                            event.setDisplaymonth(event_new.getDisplaymonth());
                                            event.setDisplaydate(event_new.getDisplaydate());
                                            event.setSync(event_new.isSync());
                                            ConstantData.mProgressDialog_dismiss();
                                            saveDataToDB(event, user);
                                        } catch (Exception ss) {
                                            ConstantData.mProgressDialog_dismiss();
                                            Log.e("Error getting documents: ", "" + ss);
                                        }
                                    }
                                    ConstantData.mProgressDialog_dismiss();
                                } else {
                                    ConstantData.mProgressDialog_dismiss();
                                    Log.d(TAG, "Error getting documents: ", task.getException());
                                }
                                // Runs whether or not the query succeeded, so a failed download
                                // still leads to the main screen.
                                finishThis(user);
                            }
                        });
            }
        } catch (Exception ex) {
            Log.e("Exception ", ex + " ");
            ConstantData.mProgressDialog_dismiss();
            finishThis(user);
        }
    }

    /**
     * Prepares ConstantData.realm and then uploads every event stored with isSync false; each
     * upload is asynchronous and updates its own sync flag when it finishes.
     */
    private void uploadUnsyncedEvents() {
        ConstantData.prefrens_Realm();
        RealmResults<Event> events = ConstantData.realm.where(Event.class)
                .equalTo("isSync", false).findAll();
        try {
            for (Event event : events) {
                addDataOnFirebase(event);
            }
        } catch (Exception ex) {
            Log.e("onChange runOnUiThread ", ex + " ");
        }
    }

    /**
     * Passes the uid under ConstantData.USER_ID; finish() removes the login screen from the back
     * stack.
     */
    private void finishThis(FirebaseUser user) {
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.putExtra(ConstantData.USER_ID, user.getUid());
        startActivity(intent);
        finish();
    }

    /**
     * Starts from now with the time of day copied from calenderDate and moves forward one day at a
     * time, up to seven times, until days marks the weekday as selected. The index wraps from 6
     * back to 0. If calenderDate lies after the current time, the starting index is first moved
     * back by one. Calendar.DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday, and any
     * exception inside the loop is caught, so the calendar reached so far is returned.
     */
    private Calendar nextSelectedWeekday(Calendar calenderDate) {
        Date d1 = calenderDate.getTime();
        Date d2 = new Date(System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        if (d1.compareTo(d2) > 0) {
            dayOfWeek = dayOfWeek - 1;
        }
        c.set(Calendar.HOUR_OF_DAY, calenderDate.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, calenderDate.get(Calendar.MINUTE));
        c.set(Calendar.SECOND, calenderDate.get(Calendar.SECOND));
        Log.e("Day Of Week: ", "" + dayOfWeek);
        try {
            // advance one day at a time until a selected weekday is reached
            for (int i = 1; i <= 7; i++) {
                if (days[dayOfWeek]) {
                    break;
                }
                dayOfWeek++;
                if (dayOfWeek > 6) {
                    dayOfWeek = 0;
                }
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (Exception e) {
            Log.e("copy Database File: ", e.toString());
        }
        return c;
    }

    /**
     * Saves and schedules only events at or after the current minute, with seconds zeroed on both
     * calendars, so an event set for the current minute still counts. Earlier events are only
     * logged. The month is passed straight to Calendar.MONTH, which counts from 0, so the stored
     * month must already be zero-based.
     */
    private void saveDataToDB(final Event event, FirebaseUser user) {

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, event.getDay());
        cal.set(Calendar.MONTH, event.getMonth());
        cal.set(Calendar.YEAR, event.getYear());
        cal.set(Calendar.HOUR_OF_DAY, event.getHour());
        cal.set(Calendar.MINUTE, event.getMinute());
        cal.set(Calendar.SECOND, 0);

        Calendar currentDate = Calendar.getInstance();
        currentDate.set(Calendar.SECOND, 0);
        Log.e("currentTime=", "=" + currentDate.getTimeInMillis());
        Log.e("cal=", "=" + cal.getTimeInMillis());
        if (currentDate.getTimeInMillis() <= cal.getTimeInMillis()) {
            if (ConstantData.realm == null) {
                ConstantData.prefrens_Realm();
            }
            // copyToRealmOrUpdate inserts the event or replaces the stored one with the same
            // primary key, so downloading the same event twice does not add a duplicate.
            ConstantData.realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realm.copyToRealmOrUpdate(event);
                }
            });
            Log.e("Login@@@@@@@@1", "Login@@@@@@@@");
            Bundle bundle = new Bundle();
            bundle.putString(ConstantData.TITLE, event.getTitle());
            bundle.putString(ConstantData.DESCRIPTION, event.getDescription());
            bundle.putString(ConstantData.DATE, event.getDate().toString());
            bundle.putInt(ConstantData.HOUR, event.getHour());
            bundle.putInt(ConstantData.MINUTE, event.getMinute());
            bundle.putInt(ConstantData.YEAR, event.getYear());
            bundle.putInt(ConstantData.MONTH, event.getMonth());
            bundle.putInt(ConstantData.DAY, event.getDay());
            bundle.putInt(ConstantData.ID, event.getId());
            bundle.putString(ConstantData.SELECTED_TYPE, event.getRepeat());

            // Repeat types at indexes 0 and 5 of ConstantData.repeat_Workout get a single alarm;
            // any other value goes to setRepeatAlarm, which matches it against Daily, Weekly,
            // Monthly and Yearly.
            if (event.getRepeat().equalsIgnoreCase(ConstantData.repeat_Workout[0]) || event.getRepeat().equalsIgnoreCase(ConstantData.repeat_Workout[5])) {
                Log.e("Login@@@@@@@@2", "Login@@@@@@@@");
                setAlarm(cal, bundle, false);
            } else {
                Log.e("Login@@@@@@@@3", "Login@@@@@@@@");
                setRepeatAlarm(cal, bundle, false, event.getRepeat());
            }
        } else {
            Log.e("Alarm=", "OutofDate");

        }
    }

    /**
     * Schedules a single RTC_WAKEUP alarm at the event's wall-clock time that delivers the bundle
     * to AlarmReceiver. The event ID is the request code, so each event has its own PendingIntent.
     * Without FLAG_UPDATE_CURRENT, an existing PendingIntent with that ID keeps its old extras,
     * which is why the edit case passes FLAG_UPDATE_CURRENT.
     */
    public void setAlarm(Calendar date, Bundle bundle, boolean isedit) {
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        Log.e("setAlarmLogin", "setAlarmLogin");
        Intent alarmIntent = new Intent(getBaseContext(), AlarmReceiver.class);
        alarmIntent.putExtras(bundle);
        PendingIntent sender;
        if (isedit) {
            Log.e("Login@@@@@@@@4", "Login@@@@@@@@");
            sender = PendingIntent.getBroadcast(getBaseContext(), bundle.getInt(ConstantData.ID), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Log.e("Login@@@@@@@@5", "Login@@@@@@@@");
            sender = PendingIntent.getBroadcast(getBaseContext(), bundle.getInt(ConstantData.ID), alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), sender);

    }

    /**
     * Schedules a repeating alarm whose interval is the distance from the first time to the next
     * occurrence, computed once. Daily gives 86,400,000 ms and Weekly gives 604,800,000 ms.
     * Monthly from 15 March reaches 15 April, 31 days, and that same 31-day interval then applies
     * to every later repeat. The request code and flags follow the same rule as setAlarm.
     */
    public void setRepeatAlarm(Calendar calrepeatDate, Bundle bundle, boolean isedit, String selectedType) {
        Log.e("setRepeatAlarmLogin", "setRepeatAlarmLogin");
        calrepeatDate.set(Calendar.SECOND, 0);
        calrepeatDate.set(Calendar.MILLISECOND, 0);

        Intent alarmIntent = new Intent(getBaseContext(), AlarmReceiver.class);
        alarmIntent.putExtras(bundle);
        PendingIntent sender;
        if (isedit) {
            sender = PendingIntent.getBroadcast(getBaseContext(), bundle.getInt(ConstantData.ID), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            sender = PendingIntent.getBroadcast(getBaseContext(), bundle.getInt(ConstantData.ID), alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // next occurrence, used to compute the repeat interval
        Calendar nextOccurrence = Calendar.getInstance();
        nextOccurrence.setTime(calrepeatDate.getTime());
        nextOccurrence.set(Calendar.SECOND, 0);
        nextOccurrence.set(Calendar.MILLISECOND, 0);
        if (selectedType.equalsIgnoreCase("Daily")) {
            nextOccurrence.add(Calendar.DAY_OF_MONTH, 1);
        } else if (selectedType.equalsIgnoreCase("Weekly")) {
            nextOccurrence.add(Calendar.DAY_OF_MONTH, 7);
        } else if (selectedType.equalsIgnoreCase("Monthly")) {
            nextOccurrence.add(Calendar.MONTH, 1);
        } else if (selectedType.equalsIgnoreCase("Yearly")) {
            nextOccurrence.add(Calendar.YEAR, 1);
        }
        Long interval = nextOccurrence.getTimeInMillis() - calrepeatDate.getTimeInMillis();
        Log.e("Repeat Date: ", ConstantData.dateFormat.format(nextOccurrence.getTime()));
        Log.e("Repeat Time Yearly: ", "" + interval);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calrepeatDate.getTimeInMillis(),
                interval, sender);

    }

    /**
     * Uploads only when ConstantData reports a connection; otherwise it shows a toast and leaves
     * the event's sync flag as it was. The document ID comes from the event, so uploading again
     * overwrites the same Firestore document. Fields are stored as strings except DATE and
     * IS_SYNC, and USER_ID is the current uid.
     */
    private void addDataOnFirebase(Event event) {
        if (ConstantData.isInternetConnectionAvailable(this)) {
            FirebaseAuth mauth = FirebaseAuth.getInstance();
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            CollectionReference eventsRef = db.collection(ConstantData.CAL_EVENT_TABLE_FIREBASE);

            DocumentReference document;
            document = eventsRef.document(event.getDocument_id());
            Map<String, Object> user_cal = new HashMap<>();
            user_cal.put(ConstantData.ID, "" + event.getId());
            user_cal.put(ConstantData.DOCUMENT_ID, "" + event.getDocument_id());
            user_cal.put(ConstantData.USER_ID, "" + mauth.getUid());
            user_cal.put(ConstantData.TITLE, "" + event.getTitle());
            user_cal.put(ConstantData.DESCRIPTION, "" + event.getDescription());
            user_cal.put(ConstantData.DATE, event.getDate());
            user_cal.put(ConstantData.HOUR, "" + event.getHour());
            user_cal.put(ConstantData.MINUTE, "" + event.getMinute());
            user_cal.put(ConstantData.YEAR, "" + event.getYear());
            user_cal.put(ConstantData.MONTH, "" + event.getMonth());
            user_cal.put(ConstantData.DAY, "" + event.getDay());
            user_cal.put(ConstantData.DAYS_OF_WEEK, "" + event.getDaysOfWeek());
            user_cal.put(ConstantData.REPEAT, "" + event.getRepeat());
            user_cal.put(ConstantData.DISPLAY_DATE, "" + event.getDisplaydate());
            user_cal.put(ConstantData.DISPLAY_MONTH, "" + event.getDisplaymonth());
            user_cal.put(ConstantData.IS_SYNC, true);

            document.set(user_cal).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    // Marks the local copy as synced so uploadUnsyncedEvents no longer selects it.
                    addIntoLocalDB(event, true);
                    Log.e("onSuccess", "::onSuccess");
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.e("onFailure", "::ad User Fail");
                    // On failure the event is saved with isSync false, so the next login's
                    // uploadUnsyncedEvents picks it up again.
                    addIntoLocalDB(event, false);

                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.str_dialog_check_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Skipped when ConstantData.realm is null. The setters run inside the transaction because
     * events from uploadUnsyncedEvents come from a Realm query, and Realm lets managed objects
     * change only inside a write transaction. The stored user id is replaced with the current uid.
     */
    private void addIntoLocalDB(Event event, boolean issync) {
        if (ConstantData.realm != null) {
            ConstantData.realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    event.setUser_id(mAuth.getUid());
                    event.setSync(issync);
                    realm.copyToRealmOrUpdate(event);
                }
            });
        }
    }
}
