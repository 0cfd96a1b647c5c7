/*
 * Shows the detail screen for one yoga pose, picked by an index from the launching intent.
 * onCreate reads that index into pos, sets the title and picture from the ConstantData arrays at
 * that index, then parses a JSON asset for the chosen language and fills the how-to, benefits and
 * contraindications texts from the array stored under the pose's key. The language comes from the
 * shared preference "keu_laguege", where 0, 1 and 2 each pick one name array and one asset file.
 * Ads are requested only while ConstantData.adRemoveFlag is false.
 */
package com.rendalor.fitness.workout.Activities.YogaPosses;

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

public class YogaDetail extends AppCompatActivity implements View.OnClickListener {

    /**
     * Inflated in onCreate; every setter below writes through it, so none of them may run before
     * onCreate sets it.
     */
    private ActivityYogaDetailBinding binding;
    /**
     * Index of the pose shown, from the intent extra ConstantData.YOGA_INDEX with a default of 0;
     * it indexes the title, thumbnail and key arrays in ConstantData, so it must be within their
     * bounds.
     */
    public int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYogaDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init();
        loadJSONFromAsset();
        // getValue must run before setActionBar and getData because both read pos; if they ran
        // first, they would show pose 0.
        getValue();
        setActionBar();
        getData(pos);
        adDisplay();
    }

    private void setActionBar() {
        // Language 0 takes the base name array, 1 the _hin array and 2 the _guj array; any other
        // value leaves the title as the layout set it.
        int language= MySharedPreferences.Companion.getInstance(this).getInt("keu_laguege");
        if (language==0)
        {
            binding.viewHeader.txtActionbarTitle.setText("" + ConstantData.posses_Image_Name[pos]);

        }else if (language==1){

            binding.viewHeader.txtActionbarTitle.setText("" + ConstantData.posses_Image_Name_hin[pos]);
        }else if (language==2)
        {
            binding.viewHeader.txtActionbarTitle.setText(""+ConstantData.posses_Image_Name_guj[pos]);

        }
        binding.imgYogaDetail.setImageResource(ConstantData.mThumbIds[pos]);

        binding.viewHeader.imgBack.setVisibility(View.VISIBLE);
        binding.viewHeader.imgBack.setOnClickListener(this);

    }

    private void getValue() {
        pos = getIntent().getIntExtra(ConstantData.YOGA_INDEX, 0);
    }

    /**
     * Parses the whole asset, but the loop acts only when i equals indexPosition, so an index at
     * or beyond the object's key count fills no section. The matched array is fetched by the key
     * posses_String[indexPosition] and passed to the three section setters; a JSONException such
     * as a missing key is only logged.
     */
    public void getData(int indexPosition) {
        JSONObject obj;
        try {
            obj = new JSONObject(loadJSONFromAsset());
            for (int i = 0; i < obj.length(); i++) {

                if (indexPosition == i) {
                    JSONArray sections = obj.getJSONArray(ConstantData.posses_String[indexPosition]);
                    setHowToDo(sections);
                    setBenefits(sections);
                    setContraindications(sections);
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setContraindications(JSONArray sections) {
        try {
            // Sections sit at fixed indexes: 0 is how-to, 1 is benefits, 2 is contraindications.
            // This one is hidden when there is no entry 2 or it has no "name".
            if (sections.length() > 2) {
                StringBuilder mTxt = new StringBuilder();
                Gson gson = new Gson();
                Type type = new TypeToken<List<String>>() {
                }.getType();
                // Gson turns the "data" array of entry 2 into strings, and each is numbered from 1
                // with a blank line after it, so ["A","B"] becomes "1.A\n\n2.B\n\n".
                List<String> points = gson.fromJson(sections.getJSONObject(2).getJSONArray("data").toString(), type);
                for (int i = 0; i < points.size(); i++) {
                    mTxt.append(i + 1).append(".").append(points.get(i)).append("\n\n");
                }

                if (sections.getJSONObject(2).has("name")) {
                    binding.txtContraindications.setText("" + sections.getJSONObject(2).getString("name"));
                    binding.txtYogaTxtContraindicationsPoints.setText("" + mTxt);
                    binding.txtContraindications.setVisibility(View.VISIBLE);
                    binding.txtYogaTxtContraindicationsPoints.setVisibility(View.VISIBLE);
                } else {
                    binding.txtContraindications.setVisibility(View.INVISIBLE);
                    binding.txtYogaTxtContraindicationsPoints.setVisibility(View.INVISIBLE);
                }

            } else {
                binding.txtContraindications.setVisibility(View.INVISIBLE);
                binding.txtYogaTxtContraindicationsPoints.setVisibility(View.INVISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry 1 supplies both the numbered points and the heading from its "name". Unlike
     * contraindications, a missing entry or name throws and is only logged, and a missing name
     * leaves the points set but the heading unchanged.
     */
    private void setBenefits(JSONArray sections) {
        try {
            StringBuilder mTxt = new StringBuilder();
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> points = gson.fromJson(sections.getJSONObject(1).getJSONArray("data").toString(), type);
            for (int i = 0; i < points.size(); i++) {
                mTxt.append(i + 1).append(".").append(points.get(i)).append("\n\n");
            }
            binding.txtYogaBenefitsPoints.setText("" + mTxt);
            binding.txtBenefits.setText("" + sections.getJSONObject(1).getString("name"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setHowToDo(JSONArray sections) {
        try {
            // The heading is a fixed string resource; only the points come from entry 0 of the
            // JSON.
            binding.txtHowToDo.setText("" + getString(R.string.str_how_to_do));
            StringBuilder mTxt = new StringBuilder();
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> points = gson.fromJson(sections.getJSONObject(0).getJSONArray("data").toString(), type);
            for (int i = 0; i < points.size(); i++) {
                mTxt.append(i + 1).append(".").append(points.get(i)).append("\n\n");
            }
            binding.txtYogaDetailPoints.setText("" + mTxt);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens yoga.json first, then for language 1 or 2 closes it and opens yoga_hin.json or
     * yoga_guj.json instead; other values keep yoga.json. The stream is read into one buffer sized
     * by available() and decoded as UTF-8, and an IOException is logged and yields null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("yoga.json");
            // The asset file depends on the selected language
            int language=MySharedPreferences.Companion.getInstance(this).getInt("keu_laguege");
            if (language==0)
            {
                is.close();
                is = getAssets().open("yoga.json");
            }else if (language==1)
            {
                is.close();
                is = getAssets().open("yoga_hin.json");

            }else if (language==2)
            {
                is.close();
                is = getAssets().open("yoga_guj.json");

            }

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    private void init() {



    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    private void adDisplay() {

        // Ad errors are caught and logged, so the detail screen still shows.
        if (!ConstantData.adRemoveFlag) {

            try {

                AppAdmob.Companion.loadBannerAds(this, binding.bannerAd.bannerContainer);
                AppAdmob.Companion.checkInterstitialAdTimer(this, this);

            } catch (Exception e) {
                Log.e("Exception Native_ad", e.toString());
            }
        }
    }
}
