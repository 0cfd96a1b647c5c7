/*
 * Gives typed access to the set_actionbar layout: a ConstraintLayout root with two ImageViews and
 * a title TextView. The inflate overloads inflate without attaching, optionally add the root to a
 * parent, and then call bind. bind looks up img_back, img_info and txt_actionbar_title in that
 * order, building the binding only if all three are found. Otherwise it throws a
 * NullPointerException carrying the name of the first id it could not find.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class SetActionbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgInfo;

    @NonNull
    public final TextView txtActionbarTitle;

    private SetActionbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
            @NonNull ImageView imgInfo, @NonNull TextView txtActionbarTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.imgInfo = imgInfo;
        this.txtActionbarTitle = txtActionbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to inflate stays false so the ConstraintLayout root is returned.
        // Attaching it separately requires parent to be non-null.
        View root = inflater.inflate(R.layout.set_actionbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetActionbarBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // The first null lookup breaks with id holding that view's id. If img_back is missing, the
        // later lookups never run and the message names img_back.
        missingId: {
            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_info;
            ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo == null) {
                break missingId;
            }

            id = R.id.txt_actionbar_title;
            TextView txtActionbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtActionbarTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
            return new SetActionbarBinding((ConstraintLayout) rootView, imgBack, imgInfo,
                    txtActionbarTitle);
        }
        // Looks up the resource name of the failing id for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
