/*
 * Shows a swipeable set of place photos, with one page for each photo reference string in the
 * supplied list. Each page is inflated from pager_item, and Picasso loads its image asynchronously
 * from a place-photo URL built from the app's API key and that page's reference. The page view
 * itself is the key object returned to the pager, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.rendalor.fitness.workout.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Custom adapter to show pager items.
 */
public class CustomPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * Photo reference strings, one per page; the list size is the page count.
     */
    ArrayList<String> photos;

    public CustomPagerAdapter(Activity context, ArrayList<String> photoReferences) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        photos = photoReferences;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageView);

        // Requests are capped at 300 by 300 pixels, and the position's reference is appended as
        // the last query parameter.
        String path = "https://maps.googleapis.com/maps/api/place/photo?maxwidth=300&maxheight=300&key=" + ConstantData.Android_google_api_key;
        path += "&photoreference=" + photos.get(position);

        Picasso.get().load(path).into(imageView);

        container.addView(itemView);

        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
