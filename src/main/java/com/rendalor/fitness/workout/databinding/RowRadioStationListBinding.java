/*
 * Wraps the row_radio_station_list layout, whose root is a CardView that contains two
 * AppCompatImageViews, a LinearLayout and two AppCompatTextViews. Control passes from either
 * inflate overload to bind. bind finds the five children by id and passes them, with the cast
 * root, to the private constructor. If any child is absent, no binding is built, and a
 * NullPointerException names the first missing id in lookup order. getRoot returns the CardView,
 * which is what the caller adds to a list or parent.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class RowRadioStationListBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView imageViewArrowRight;

    @NonNull
    public final AppCompatImageView imgRadio;

    @NonNull
    public final LinearLayout llListItem;

    @NonNull
    public final AppCompatTextView txtRadioBr;

    @NonNull
    public final AppCompatTextView txtRadioName;

    private RowRadioStationListBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView imageViewArrowRight,
            @NonNull AppCompatImageView imgRadio, @NonNull LinearLayout llListItem,
            @NonNull AppCompatTextView txtRadioBr, @NonNull AppCompatTextView txtRadioName) {
        this.rootView = rootView;
        this.imageViewArrowRight = imageViewArrowRight;
        this.imgRadio = imgRadio;
        this.llListItem = llListItem;
        this.txtRadioBr = txtRadioBr;
        this.txtRadioName = txtRadioName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowRadioStationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowRadioStationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the CardView root. It is added to the parent
        // only afterwards, which requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.row_radio_station_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowRadioStationListBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.imageView_arrow_right;
            AppCompatImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (imageViewArrowRight == null) {
                break missingId;
            }

            id = R.id.img_radio;
            AppCompatImageView imgRadio = ViewBindings.findChildViewById(rootView, id);
            if (imgRadio == null) {
                break missingId;
            }

            id = R.id.ll_list_item;
            // ll_list_item is looked up as a descendant of the root like the other views. A failed
            // lookup reports ll_list_item even if views after it would be missing too.
            LinearLayout llListItem = ViewBindings.findChildViewById(rootView, id);
            if (llListItem == null) {
                break missingId;
            }

            id = R.id.txt_radio_br;
            AppCompatTextView txtRadioBr = ViewBindings.findChildViewById(rootView, id);
            if (txtRadioBr == null) {
                break missingId;
            }

            id = R.id.txt_radio_Name;
            AppCompatTextView txtRadioName = ViewBindings.findChildViewById(rootView, id);
            if (txtRadioName == null) {
                break missingId;
            }

            // The root must be a CardView for this cast to succeed; otherwise ClassCastException
            // is thrown before any binding exists.
            return new RowRadioStationListBinding((CardView) rootView, imageViewArrowRight, imgRadio,
                    llListItem, txtRadioBr, txtRadioName);
        }
        // getResourceName converts the failing numeric id into a readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
