/*
 * Shows an About screen with the app version and a set of tappable rows, most of which leave the
 * app: a website, social pages, a feedback email, a store rating page, a publisher search, two
 * policy pages and an editable share message. onCreate binds the views, registers the activity as
 * the click listener for each row, and stores the installed version name in a field so the
 * feedback email can reuse it. onClick dispatches on the tapped view's id. Most branches start an
 * ACTION_VIEW intent, and several fall back to a browser or to WebViewActivity, passing the
 * address in the "URL" extra, when no app can take the first intent.
 */
package com.rendalor.fitness.workout.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rendalor.fitness.workout.Activities.info.WebViewActivity;
import com.rendalor.fitness.workout.R;

public class InfoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled in onCreate from the package info, then shown on screen and copied into the feedback
     * email body.
     */
    private String version = "";
    /**
     * Set only when the contact row is tapped, just before the email body is built.
     */
    private String modelName = "";

    private ImageView imgback;
    private TextView header_title;
    private LinearLayout ll_visit_our_website, ll_like_us_on_facebook, ll_follow_us_on_instagram, ll_follow_us_on_twitter, ll_ContactUS, ll_More_Apps,
            ll_Rate_This_App, ll_Share_App, ll_licenses;

    /**
     * Store listing address for this package, built in onCreate and embedded in the share message.
     */
    private String appLink;
    private String instagramURL = "https://www.instagram.com/samplestudio/";
    /**
     * App-scheme addresses are tried first; the matching web addresses are the fallbacks when no
     * app claims the scheme.
     */
    private String instagramAppURL = "instagram://user?username=samplestudio";
    private String facebookURL = "https://www.facebook.com/samplestudiohq";
    private String facebookAppURL = "fb://profile/samplestudiohq";
    private String twitterURL = "https://twitter.com/SampleStudio";

    private TextView txt_app_version, txt_privacy, txt_condition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_info);

        // The package name is appended as the id query value, so the link always points at the
        // installed app's own listing.
        appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();

        txt_app_version = findViewById(R.id.txt_app_version);
        txt_privacy = findViewById(R.id.txt_privacy);
        txt_condition = findViewById(R.id.txt_condition);

        imgback = findViewById(R.id.imgback);

        header_title = findViewById(R.id.header_title);
        header_title.setText(getString(R.string.title_about));
        ll_visit_our_website = findViewById(R.id.ll_visit_our_website);
        ll_like_us_on_facebook = findViewById(R.id.ll_like_us_on_facebook);
        ll_follow_us_on_instagram = findViewById(R.id.ll_follow_us_on_instagram);
        ll_follow_us_on_twitter = findViewById(R.id.ll_follow_us_on_twitter);
        ll_ContactUS = findViewById(R.id.ll_ContactUS);
        ll_licenses = findViewById(R.id.ll_licenses);
        ll_Share_App = findViewById(R.id.ll_Share_App);
        ll_Rate_This_App = findViewById(R.id.ll_Rate_This_App);
        ll_More_Apps = findViewById(R.id.ll_More_Apps);

        // Each row must be registered here to reach onClick; a row left out of this list does
        // nothing when tapped.
        imgback.setOnClickListener(this);
        ll_ContactUS.setOnClickListener(this);
        ll_licenses.setOnClickListener(this);
        ll_Share_App.setOnClickListener(this);
        ll_Rate_This_App.setOnClickListener(this);
        ll_More_Apps.setOnClickListener(this);
        ll_visit_our_website.setOnClickListener(this);
        ll_like_us_on_facebook.setOnClickListener(this);
        ll_follow_us_on_instagram.setOnClickListener(this);
        ll_follow_us_on_twitter.setOnClickListener(this);

        txt_privacy.setOnClickListener(this);
        txt_condition.setOnClickListener(this);

        // Reads the installed package's versionName, which is shown after the localized "version"
        // label with two spaces between them.
        PackageManager pm = this.getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        version = pInfo.versionName;
        txt_app_version.setText(getString(R.string.version) + "  " + version);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // The id is compared against each branch in turn; a view with an unmatched id falls
        // through and nothing happens.
        if (view.getId() == R.id.imgback) {
            finish();
        } else if (view.getId() == R.id.ll_visit_our_website) {
            // If no app can open the link, the exception is swallowed and the tap has no visible
            // effect.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.samplestudio.example"));
                startActivity(intent);
            } catch (Exception e) {
                // ignored
            }
        } else if (view.getId() == R.id.ll_ContactUS) {
            try {
                // Device details are collected at tap time so the email reflects the current
                // device and OS release.
                String osVersion = Build.VERSION.RELEASE;
                modelName = Build.MANUFACTURER + " " + Build.MODEL;

                String subject = getString(R.string.feedback_for) + " " + getString(R.string.app_name);

                StringBuilder body = new StringBuilder();
                // The body has four lines, each a localized label, a space and a value, then "
                // \n": app name, the stored version, OS release and "manufacturer model".
                body.append(getString(R.string.title_app_name)).append(" ").append(getString(R.string.app_name));
                body.append(" \n");
                body.append(getString(R.string.title_app_version)).append(" ").append(version);
                body.append(" \n");
                body.append(getString(R.string.title_os_version)).append(" ").append(osVersion);
                body.append(" \n");
                body.append(getString(R.string.title_device_model)).append(" ").append(modelName);
                body.append(" \n");

                Intent intent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email, and
                // EXTRA_EMAIL takes an array of recipient addresses.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@samplestudio.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, body.toString());
                // Wrapping the intent in a chooser lets the user pick the mail app each time.
                startActivity(Intent.createChooser(intent, "Send email..."));
            } catch (Exception e) {
                // ignored
            }
        } else if (view.getId() == R.id.ll_follow_us_on_twitter) {
            try {
                // Tried first with whatever app handles the web link; the catch only covers the
                // case where no activity is found.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(twitterURL));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e("Error ", e.toString());
                // No app can view the link: the page opens inside WebViewActivity, as the privacy link does.
                Intent intent = new Intent(InfoActivity.this, WebViewActivity.class);
                intent.putExtra("URL", twitterURL);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.ll_follow_us_on_instagram) {
            // Three steps are tried in order: the Instagram app, then any app that opens the web
            // profile, and finally the in-app WebViewActivity.
            Uri uri = Uri.parse(instagramAppURL);
            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
            // setPackage binds the intent to the Instagram app, so it throws
            // ActivityNotFoundException when that app is not installed, which moves control to the
            // web fallback.
            instagramIntent.setPackage("com.instagram.android");
            try {
                startActivity(instagramIntent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(instagramURL));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException noBrowser) {
                    startActivity(new Intent(InfoActivity.this, WebViewActivity.class).putExtra("URL", instagramURL));
                }
            }
        } else if (view.getId() == R.id.ll_like_us_on_facebook) {
            // Unlike the Instagram branch, no package is set, so any installed app that claims the
            // fb scheme can take this intent before the web fallbacks.
            Uri uri = Uri.parse(facebookAppURL);
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(facebookIntent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookURL));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException noBrowser) {
                    startActivity(new Intent(InfoActivity.this, WebViewActivity.class).putExtra("URL", facebookURL));
                }
            }
        } else if (view.getId() == R.id.ll_licenses) {
            // no action for licenses
        } else if (view.getId() == R.id.ll_Share_App) {

            // The share message is placed in an editable dialog so the user can change it before
            // it is sent.
            LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
            View alertDialogView = layoutInflaterAndroid.inflate(R.layout.d_i_s_c_edit, null);

            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
            SpannableStringBuilder title = new SpannableStringBuilder(getString(R.string.app_name));
            // The black span covers the whole app name, from 0 to its length.
            title.setSpan(blackSpan, 0, getString(R.string.app_name).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);
            alertDialogBuilderUserInput.setTitle(title);
            alertDialogBuilderUserInput.setView(alertDialogView);

            final EditText edtText = alertDialogView.findViewById(R.id.edtName);

            // The text is top part, app name, middle part, store link and bottom part, joined with
            // single spaces.
            edtText.setText(getString(R.string.str_share_app_body_top) + " " + getString(R.string.app_name) + " " + getString(R.string.str_share_app_body_middle) + " " + appLink + " " + getString(R.string.str_share_app_body_bottom));

            // The cursor goes after the last character, so anything the user types is appended to
            // the prefilled text.
            int posStart = edtText.length();
            Editable editable = edtText.getText();
            Selection.setSelection(editable, posStart);


            // Because the dialog is not cancelable, back presses and outside taps leave it open;
            // only the two buttons close it.
            alertDialogBuilderUserInput.setCancelable(false).setPositiveButton(getString(R.string.str_send),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // The text is read when Send is pressed, so edits made in the dialog
                            // are included.
                            String sharedMessage = edtText.getText().toString();

                            final Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
                            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The subject is a leading space, the app name, a space, then the two
                            // share strings joined with no space between them.
                            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, " " + getString(R.string.app_name) + " " + getString(R.string.str_share_andoird) + getString(R.string.str_share_application));

                            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharedMessage);

                            // If no app can receive plain text, the exception is swallowed and the
                            // dialog closes without sending anything.
                            try {
                                startActivity(Intent.createChooser(sendIntent, "Send Message..."));
                            } catch (android.content.ActivityNotFoundException ex) {

                            }
                        }
                    }).setNegativeButton(getString(R.string.str_cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            final AlertDialog alertDialog = alertDialogBuilderUserInput.create();

            // Dialog buttons exist only once the dialog is shown, so their colour is set in the
            // show listener rather than on the builder.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED);
                }
            });
            alertDialog.show();

        } else if (view.getId() == R.id.ll_Rate_This_App) {
            try {
                // The market scheme opens the store app's page for this package; when no app
                // handles that scheme, the tap silently does nothing.
                Uri uri = Uri.parse(String.format("market://details?id=%s", getPackageName()));
                Intent rateIntent = new Intent(Intent.ACTION_VIEW).setData(uri);
                startActivity(rateIntent);
            } catch (Exception e) {
                // ignored
            }
        } else if (view.getId() == R.id.ll_More_Apps) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens a store search for the publisher's apps, with no fallback if nothing can
                // view it.
                intent.setData(Uri.parse("http://play.google.com/store/search?q=pub:Sample+Studio"));
                startActivity(intent);
            } catch (Exception e) {
                // ignored
            }
        } else if (view.getId() == R.id.txt_privacy) {
            // Any exception here, not just a missing viewer, falls back to showing the same page
            // in WebViewActivity.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.samplestudio.example/apps/apple/dailyfitness/privacy.html"));
                startActivity(intent);
            } catch (Exception e) {
                Log.e("Error ", e.toString());
                Intent intent = new Intent(InfoActivity.this, WebViewActivity.class);
                intent.putExtra("URL", "https://www.samplestudio.example/apps/apple/dailyfitness/privacy.html");
                startActivity(intent);
            }
        } else if (view.getId() == R.id.txt_condition) {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // This row opens Google's privacy policy page, falling back to WebViewActivity in
                // the same way as the privacy row.
                intent.setData(Uri.parse("https://www.google.com/policies/privacy/"));
                startActivity(intent);
            } catch (Exception e) {
                Log.e("Error ", e.toString());
                Intent intent = new Intent(InfoActivity.this, WebViewActivity.class);
                intent.putExtra("URL", "https://www.google.com/policies/privacy/");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both calls only ask the runtime to collect garbage, and the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
    }
}
