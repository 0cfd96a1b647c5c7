/*
 * Binds the week_cell_view layout, whose root is a SquareCellView from the flexiblecalendar
 * library. The layout exposes no child views, so bind only checks for null and casts the root. The
 * inflate overloads produce that root and optionally add it to a parent first.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalor.fitness.workout.R;
import com.p_v.flexiblecalendar.view.SquareCellView;

public final class WeekCellViewBinding implements ViewBinding {
    @NonNull
    private final SquareCellView rootView;

    private WeekCellViewBinding(@NonNull SquareCellView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SquareCellView getRoot() {
        return rootView;
    }

    @NonNull
    public static WeekCellViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeekCellViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the SquareCellView root is returned. It is added to parent only
        // when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.week_cell_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeekCellViewBinding bind(@NonNull View rootView) {
        // Runtime null check, since NonNull is not enforced. A null root throws with the message
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a SquareCellView.
        return new WeekCellViewBinding((SquareCellView) rootView);
    }
}
