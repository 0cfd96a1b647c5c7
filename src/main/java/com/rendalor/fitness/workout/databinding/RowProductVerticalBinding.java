/*
 * Binds the row_product_vertical layout, which has a LinearLayout root with a CardView, an
 * ImageView and a TextView below it. The inflate overloads create the root without attaching it,
 * optionally add it to a parent, and then delegate to bind. bind resolves the three children by id
 * in a fixed order and fails fast with a NullPointerException naming the first missing id. The
 * only way to get an instance is through bind, so every public field is set once the call returns.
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

public final class RowProductVerticalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView btnShopNow;

    @NonNull
    public final ImageView imgProduct;

    @NonNull
    public final TextView txtProductTitle;

    private RowProductVerticalBinding(@NonNull LinearLayout rootView, @NonNull CardView btnShopNow,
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
    public static RowProductVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowProductVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument stays false so the root view, not the parent, comes back. Attaching
        // afterwards needs a non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.row_product_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowProductVerticalBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Checks btn_shop_now, then img_product, then txt_product_title. The first null breaks out
        // with id still naming that view.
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

            // Casting the root to LinearLayout throws ClassCastException if the bound view has
            // another type.
            return new RowProductVerticalBinding((LinearLayout) rootView, btnShopNow, imgProduct,
                    txtProductTitle);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
