/*
 * Fills a grid with one cell per yoga pose thumbnail, captioned in the language stored under the
 * int preference "keu_laguege", and opens YogaDetail when an image is tapped. getView recycles
 * cells through a ViewHolder kept in the cell's tag, binds caption and image for the position, and
 * stores that position on the image so its click listener can pass it to openDetail.
 */
package com.rendalor.fitness.workout.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rendalor.fitness.workout.Activities.YogaPosses.YogaDetail;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.pref.MySharedPreferences;

/**
 * Custom adapter to show the yoga poses grid items.
 */
public class Yoga_Posses_ImageAdapter extends BaseAdapter {
    private final Context mContext;
    private final AppCompatActivity activity;

    public Yoga_Posses_ImageAdapter(Context c, AppCompatActivity activity) {
        mContext = c;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The thumbnail array sets the cell count, so each of the three pose name arrays needs at
        // least as many entries or binding a later position throws.
        return ConstantData.mThumbIds_mipmap.length;
    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are supplied; the grid works only from positions.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A non-null convertView is reused with the holder stored in its tag; otherwise a new cell
        // is inflated and its holder attached for later reuse.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.grid_item_yoga_posses, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        // Values 0, 1 and 2 pick the three name arrays; any other value leaves the caption as it
        // was, so a recycled cell keeps the earlier item's name.
        int language = MySharedPreferences.Companion.getInstance(mContext).getInt("keu_laguege");
        if (language == 0) {
            holder.txt_yoga_posses.setText("" + ConstantData.posses_Image_Name[position]);
        } else if (language == 1) {
            holder.txt_yoga_posses.setText("" + ConstantData.posses_Image_Name_hin[position]);
        } else if (language == 2) {
            holder.txt_yoga_posses.setText("" + ConstantData.posses_Image_Name_guj[position]);
        }

        holder.grid_item_yoga_posses_image.setImageResource(ConstantData.mThumbIds_mipmap[position]);
        // The tag and listener are reset on every bind, so after recycling a tap opens the pose
        // the cell currently shows.
        holder.grid_item_yoga_posses_image.setTag(position);

        holder.grid_item_yoga_posses_image.setOnClickListener(clickedView -> {
            int tag = (int) clickedView.getTag();
            openDetail(tag);
        });

        return view;
    }

    /**
     * Starts YogaDetail with the grid position as the YOGA_INDEX extra, which indexes the same
     * ConstantData arrays.
     */
    public void openDetail(int position) {
        Intent intent = new Intent(mContext, YogaDetail.class);
        intent.putExtra(ConstantData.YOGA_INDEX, position);
        mContext.startActivity(intent);
    }

    /**
     * Holds the name and image views of a yoga pose grid item.
     */
    static class ViewHolder {
        private final TextView txt_yoga_posses;
        private final ImageView grid_item_yoga_posses_image;

        public ViewHolder(View view) {
            txt_yoga_posses = view.findViewById(R.id.txt_yoga_posses);
            grid_item_yoga_posses_image = view.findViewById(R.id.grid_item_yoga_posses_image);
        }
    }
}
