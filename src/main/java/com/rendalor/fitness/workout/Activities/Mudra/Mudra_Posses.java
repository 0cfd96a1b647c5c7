/*
 * Shows a header with a back button, a grid of mudra poses filled by `Mudra_Posses_ImageAdapter`,
 * and a banner ad. After setup it runs the interstitial ad timer check, and only when that check
 * returns false does it offer the in-app purchase bottom sheet.
 */
package com.rendalor.fitness.workout.Activities.Mudra;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rendalor.fitness.workout.Adapter.Mudra_Posses_ImageAdapter;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.databinding.ActivityMudraPossesBinding;
import com.rendalor.fitness.workout.inAppBilling.AppPurchase;
import com.rendalor.fitness.workout.utils.AppAdmob;

public class Mudra_Posses extends AppCompatActivity implements View.OnClickListener {
    private ActivityMudraPossesBinding mudraPossesBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mudraPossesBinding = ActivityMudraPossesBinding.inflate(getLayoutInflater());
        setContentView(mudraPossesBinding.getRoot());
        setActionBar();
        setValueToView();
        adDisplay();
        // The timer check runs on every creation; its boolean result decides whether the purchase
        // sheet is shown.
        if (!AppAdmob.Companion.checkInterstitialAdTimer(Mudra_Posses.this, Mudra_Posses.this)) {
            AppPurchase.Companion.checkInAppPurchaseBottomFragment(Mudra_Posses.this);
        }
    }

    private void setActionBar() {
        mudraPossesBinding.viewHeader.txtActionbarTitle.setText(getResources().getString(R.string.str_mudra_posses));
        mudraPossesBinding.viewHeader.imgBack.setVisibility(View.VISIBLE);
        mudraPossesBinding.viewHeader.imgBack.setOnClickListener(this);

    }

    private void setValueToView() {

        // The activity is passed as both constructor arguments.
        Mudra_Posses_ImageAdapter imageAdapter = new Mudra_Posses_ImageAdapter(this, Mudra_Posses.this);
        mudraPossesBinding.gridPose.setAdapter(imageAdapter);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back)
            this.finish();
    }

    private void adDisplay() {
        try {
            // Unlike the detail screen, the banner loads here without checking the ad-removal
            // flag; failures are logged and ignored.
            AppAdmob.Companion.loadBannerAds(Mudra_Posses.this, mudraPossesBinding.bannerAd.bannerContainer);
        } catch (Exception e) {
            Log.e("adDisplay", " :: " + e);
        }
    }
}
