/*
 * Lists the yoga poses in a grid, with a back arrow in the header and a banner ad. After the views
 * are set up, the interstitial ad timer is checked, and only when that check returns false does
 * the screen go on to the in-app purchase bottom sheet check.
 */
package com.rendalor.fitness.workout.Activities.YogaPosses;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rendalor.fitness.workout.Adapter.Yoga_Posses_ImageAdapter;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.databinding.ActivityYogaPossesBinding;
import com.rendalor.fitness.workout.inAppBilling.AppPurchase;
import com.rendalor.fitness.workout.utils.AppAdmob;

public class Yoga_Posses extends AppCompatActivity implements View.OnClickListener {

    private ActivityYogaPossesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYogaPossesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setActionBar();
        setValueToView();
        adDisplay();

        if (!AppAdmob.Companion.checkInterstitialAdTimer(this,this)) {
            AppPurchase.Companion.checkInAppPurchaseBottomFragment(this);
        }

    }

    private void setActionBar() {
        binding.viewHeader.txtActionbarTitle.setText(getResources().getString(R.string.str_yoga_posses));
        binding.viewHeader.imgBack.setVisibility(View.VISIBLE);
        binding.viewHeader.imgBack.setOnClickListener(this);
    }

    private void setValueToView() {
        // The adapter gets this activity twice, as the context and as a second constructor
        // argument; that adapter decides what each grid cell shows.
        binding.gridPose.setAdapter(new Yoga_Posses_ImageAdapter(Yoga_Posses.this,this));
    }

    private void adDisplay(){

        try {

            // A failure while loading the banner is only logged and does not stop the screen.
            AppAdmob.Companion.loadBannerAds(this, binding.bannerAd.bannerContainer);

        } catch (Exception e) {
            Log.e("adDisplay", " :: "+e);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.img_back){
            finish();
        }
    }
}
