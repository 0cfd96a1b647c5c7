/*
 * Holds typed references to the views of the row_product_horizontal layout: a LinearLayout root
 * holding a CardView, an ImageView and a TextView. Both inflate overloads inflate the layout
 * unattached and add it to the parent only when asked. They then pass the root to bind, which
 * finds each child by id and builds the instance. A caller gets either a binding with every field
 * set or a NullPointerException naming the first id that could not be found.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class RowProductHorizontalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView btnShopNow;

    @NonNull
    public final ImageView imgProduct;

    @NonNull
    public final TextView txtProductTitle;

    private RowProductHorizontalBinding(@NonNull LinearLayout rootView, @NonNull CardView btnShopNow,
            @NonNull ImageView imgProduct, @NonNull TextView txtProductTitle) {
        this.rootView = rootView;
        this.btnShopNow = btnShopNow;
        this.imgProduct = imgProduct;
        this.txtProductTitle = txtProductTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowProductHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowProductHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the layout root rather than the parent,
        // which is the view bind needs. When attachToParent is true, parent must be non-null, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.row_product_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowProductHorizontalBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Lookups run in the order btn_shop_now, img_product, txt_product_title. Each break leaves
        // id on the lookup that failed, so a layout lacking both img_product and txt_product_title
        // reports img_product.
        missingId: {
            id = R.id.btn_shop_now;
            CardView btnShopNow = ViewBindings.findChildViewById(rootView, id);
            if (btnShopNow == null) {
                break missingId;
            }

            id = R.id.img_product;
            ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
            if (imgProduct == null) {
                break missingId;
            }

            id = R.id.txt_product_title;
            TextView txtProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtProductTitle == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new RowProductHorizontalBinding((LinearLayout) rootView, btnShopNow, imgProduct,
                    txtProductTitle);
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
