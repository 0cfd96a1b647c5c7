/*
 * Wraps the fragment_station_list layout, a LinearLayout root holding a RecyclerView list, a
 * ShimmerFrameLayout container and an empty-state text. It also holds a playback row with a play
 * image, a seek bar and two duration texts. The inflate methods load that layout and defer to
 * bind, which resolves all nine children by id in a fixed order and constructs the binding only
 * when every one exists. A missing child stops the search and raises NullPointerException naming
 * that id, so later ids are never checked.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Each public field references a view inside the root and is set once by the private constructor;
 * the class keeps no other state.
 */
public final class FragmentStationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgRecordingPlay;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llRecordingPlay;

  @NonNull
  public final RecyclerView lstView;

  @NonNull
  public final AppCompatSeekBar recordingVolumeSongProgressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final AppCompatTextView txtFullDuration;

  @NonNull
  public final AppCompatTextView txtNoData;

  @NonNull
  public final AppCompatTextView txtRecordDuration;

  private FragmentStationListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgRecordingPlay, @NonNull LinearLayout llList,
      @NonNull LinearLayout llRecordingPlay, @NonNull RecyclerView lstView,
      @NonNull AppCompatSeekBar recordingVolumeSongProgressBar,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull AppCompatTextView txtFullDuration,
      @NonNull AppCompatTextView txtNoData, @NonNull AppCompatTextView txtRecordDuration) {
    this.rootView = rootView;
    this.imgRecordingPlay = imgRecordingPlay;
    this.llList = llList;
    this.llRecordingPlay = llRecordingPlay;
    this.lstView = lstView;
    this.recordingVolumeSongProgressBar = recordingVolumeSongProgressBar;
    this.shimmerViewContainer = shimmerViewContainer;
    this.txtFullDuration = txtFullDuration;
    this.txtNoData = txtNoData;
    this.txtRecordDuration = txtRecordDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only for layout params. Adding to the parent
    // happens next and only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_station_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStationListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out leaves id at the view that failed. If
    // lst_view were missing, img_recording_play, ll_list and ll_recording_play would already have
    // been found, and the message would name lst_view.
    missingId: {
      id = R.id.img_recording_play;
      // The result is cast to the declared type on assignment, so a view with the right id but
      // another class throws ClassCastException instead of being treated as missing.
      AppCompatImageView imgRecordingPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgRecordingPlay == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.ll_recording_play;
      LinearLayout llRecordingPlay = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingPlay == null) {
        break missingId;
      }

      id = R.id.lst_view;
      RecyclerView lstView = ViewBindings.findChildViewById(rootView, id);
      if (lstView == null) {
        break missingId;
      }

      id = R.id.recording_volume_songProgressBar;
      AppCompatSeekBar recordingVolumeSongProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (recordingVolumeSongProgressBar == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.txt_full_duration;
      AppCompatTextView txtFullDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtFullDuration == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      AppCompatTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.txt_record_duration;
      AppCompatTextView txtRecordDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordDuration == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views; the root cast requires the layout's
      // root to be a LinearLayout.
      return new FragmentStationListBinding((LinearLayout) rootView, imgRecordingPlay, llList,
          llRecordingPlay, lstView, recordingVolumeSongProgressBar, shimmerViewContainer,
          txtFullDuration, txtNoData, txtRecordDuration);
    }
    // Turns the failing id into its full resource name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
