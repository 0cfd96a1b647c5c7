/*
 * Shows the detail screen for one mudra, chosen by the index passed in the launching intent. A
 * stored language setting picks both the title array and the JSON asset (`mudra.json`,
 * `mudra_hin.json` or `mudra_guj.json`). The field `pos` links the steps: `getValue` sets it, then
 * `setActionBar` and `getData` use it to index the `ConstantData` arrays and the parsed JSON.
 * `getData` turns the "Steps" and "Benefits" string arrays into numbered text blocks. Ads load
 * only when the ad-removal flag is unset.
 */
package com.rendalor.fitness.workout.Activities.Mudra;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.databinding.ActivityYogaDetailBinding;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.rendalor.fitness.workout.utils.AppAdmob;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MudraDetail extends AppCompatActivity implements View.OnClickListener {
    private ActivityYogaDetailBinding binding;
    public int pos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYogaDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The returned string is not used here; `getData` reads and parses the asset again on its
        // own.
        loadJSONFromAsset();
        // This must run before `setActionBar` and `getData`, because both index arrays with `pos`;
        // until it runs, `pos` is 0.
        getValue();
        setActionBar();
        getData(pos);
        adDisplay();
    }

    private void setActionBar() {
        MySharedPreferences mySharedPreferences = MySharedPreferences.Companion.getInstance(MudraDetail.this);
        int language = mySharedPreferences.getInt("keu_laguege");
        // Only the values 0, 1 and 2 set a title, so any other stored value leaves the layout's
        // default text. For example, language 1 with `pos` 3 shows `mudra_Name_hin[3]`.
        if (language == 0) {
            binding.viewHeader.txtActionbarTitle.setText("" + ConstantData.mudra_Name[pos]);
        } else if (language == 1) {
            binding.viewHeader.txtActionbarTitle.setText("" + ConstantData.mudra_Name_hin[pos]);
        } else if (language == 2) {
            binding.viewHeader.txtActionbarTitle.setText("" + ConstantData.mudra_Name_guj[pos]);
        }
        // The image does not depend on language; it comes straight from the drawable array at
        // `pos`.
        binding.imgYogaDetail.setImageResource(ConstantData.mudraIds_draweble[pos]);
        binding.viewHeader.imgBack.setVisibility(View.VISIBLE);

        binding.viewHeader.imgBack.setOnClickListener(this);
    }

    private void getValue() {
        // A missing extra falls back to 0, the first mudra.
        pos = getIntent().getIntExtra(ConstantData.MUDRA_INDEX, 0);
    }

    public void getData(int pos) {
        try {
            JSONObject jsonRootObject = new JSONObject(loadJSONFromAsset());

            // The loop only checks that `pos` is below the number of top-level keys; if `pos` is
            // that count or more, no text is filled in.
            for (int i = 0; i < jsonRootObject.length(); i++) {

                if (pos == i) {
                    // The array is looked up by the key name `mudras_String[pos]`, not by position
                    // in the JSON. A missing key throws a `JSONException`, which is caught below.
                    JSONArray jsonArray = jsonRootObject.getJSONArray(ConstantData.mudras_String[pos]);
                    // Both setters read element 0 of the same array, which must hold the "Steps"
                    // and "Benefits" lists.
                    setHowToDo(jsonArray);
                    setBenefits(jsonArray);
                    break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setBenefits(JSONArray jsonArray) {
        try {
            StringBuilder mudraBenefitsPoints = new StringBuilder();
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // Gson converts the JSON array text into a `List<String>`. For example, ["A","B"]
            // becomes "1.A", a blank line, "2.B", and a blank line.
            List<String> benefitsList = gson.fromJson(jsonArray.getJSONObject(0).getJSONArray("Benefits").toString(), type);
            for (int i = 0; i < benefitsList.size(); i++) {
                mudraBenefitsPoints.append(i + 1).append("." + benefitsList.get(i)).append("\n\n");
            }
            binding.txtYogaBenefitsPoints.setText("" + mudraBenefitsPoints);
            binding.txtBenefits.setText("" + getString(R.string.str_benefits));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The heading is set before parsing, so if "Steps" is missing the heading still shows and the
     * points stay empty.
     */
    private void setHowToDo(JSONArray jsonArray) {
        try {
            binding.txtHowToDo.setText("" + getString(R.string.str_how_to_do));
            StringBuilder mudraHowToDoPoints = new StringBuilder();
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> stepsList = gson.fromJson(jsonArray.getJSONObject(0).getJSONArray("Steps").toString(), type);
            for (int i = 0; i < stepsList.size(); i++) {
                mudraHowToDoPoints.append(i + 1).append("." + stepsList.get(i)).append("\n\n");
            }
            binding.txtYogaDetailPoints.setText("" + mudraHowToDoPoints);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            // The default file is opened first and then replaced for languages 0 to 2; for any
            // other value, this first stream is the one read.
            InputStream is = getAssets().open("mudra.json");
            MySharedPreferences mySharedPreferences = MySharedPreferences.Companion.getInstance(MudraDetail.this);
            int language = mySharedPreferences.getInt("keu_laguege");
            if (language == 0) {
                is.close();
                is = getAssets().open("mudra.json");
            } else if (language == 1) {
                is.close();
                is = getAssets().open("mudra_hin.json");
            } else if (language == 2) {
                is.close();
                is = getAssets().open("mudra_guj.json");
            }
            // The whole file is read in a single `read` call into a buffer sized by `available()`,
            // then decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            // On an `IOException` the method returns `null` instead of JSON text.
            return null;
        }
        return json;

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            this.finish();
        }
    }

    private void adDisplay() {
        // Ads run only when the removal flag is false; any exception from loading them is logged
        // and the screen carries on.
        if (!ConstantData.adRemoveFlag) {
            try {
                AppAdmob.Companion.loadBannerAds(MudraDetail.this, binding.bannerAd.bannerContainer);
                AppAdmob.Companion.checkInterstitialAdTimer(MudraDetail.this, MudraDetail.this);
            } catch (Exception e) {
                Log.e("Exception Native_ad", e.toString());
            }
        }
    }

}
