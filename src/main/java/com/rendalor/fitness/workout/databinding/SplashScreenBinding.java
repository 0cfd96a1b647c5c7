/*
 * Binds the splash__screen layout, whose only exposed view is the FrameLayout root itself. inflate
 * creates the root unattached, optionally adds it to a parent, and passes it to bind. bind
 * performs no child lookup and only casts the root.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalor.fitness.workout.R;

public final class SplashScreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout llspashscreen;

    private SplashScreenBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout llspashscreen) {
        this.rootView = rootView;
        this.llspashscreen = llspashscreen;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.splash__screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashScreenBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // llspashscreen and the root are the same FrameLayout object, so both fields refer to one
        // view. A root of any other type throws ClassCastException.
        FrameLayout llspashscreen = (FrameLayout) rootView;

        return new SplashScreenBinding((FrameLayout) rootView, llspashscreen);
    }
}
