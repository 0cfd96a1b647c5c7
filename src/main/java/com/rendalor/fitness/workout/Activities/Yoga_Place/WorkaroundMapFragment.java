/*
 * Wraps the map view from SupportMapFragment in a FrameLayout that sees every touch before the map
 * does. onCreateView builds the wrapper. setListener stores the callback that the wrapper calls on
 * each down and up.
 */
package com.rendalor.fitness.workout.Activities.Yoga_Place;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * A map fragment inside a scroll view: a touch on the map is reported to the listener, which
 * stops the scroll view from taking over the gesture, so the map can be panned.
 */
public class WorkaroundMapFragment extends SupportMapFragment {

    /**
     * Null until setListener is called; touches are then not reported.
     */
    private OnTouchListener mListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        TouchableWrapper wrapper = new TouchableWrapper(inflater.getContext());
        if (mapView != null) {
            wrapper.addView(mapView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return wrapper;
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public interface OnTouchListener {
        void onTouch();
    }

    /**
     * An inner class, so it reads the fragment's current mListener on every event, whether
     * setListener ran before or after the view was built.
     */
    private class TouchableWrapper extends FrameLayout {

        TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            // Only down and up are reported, not moves, and the event then goes on unchanged, so
            // the map still gets the whole gesture.
            if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && mListener != null) {
                mListener.onTouch();
            }
            return super.dispatchTouchEvent(event);
        }
    }
}
