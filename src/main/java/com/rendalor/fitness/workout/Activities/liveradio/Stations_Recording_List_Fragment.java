/*
 * Lists the station recordings saved in the local recording_data table, newest record_id first,
 * and plays a chosen one in a bar under the list. get_list fills the cached row list through
 * get_Stations_list and hands it to List_ItemsAdapter, whose rows start playback on click and
 * delete the database row on a confirmed long press. One MediaPlayer field is shared by row
 * clicks, the play button and the seek bar, while mUpdateTimeTask polls it every 500 ms to refresh
 * the time labels and progress. onAttach stores the activity that onCreateView and playback use,
 * onPause releases a playing player and onDestroy releases any player.
 */
package com.rendalor.fitness.workout.Activities.liveradio;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.Model.Record_Station_Data;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.utils.AppConstants;
import com.rendalor.fitness.workout.utils.NetworkUtils;
import com.rendalor.fitness.workout.utils.Utilities;
import com.rendalor.fitness.workout.utils.ViewUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as its own click listener for the play button and its own seek bar listener; set_On_Click
 * wires both after init_view has found the views.
 */
public class Stations_Recording_List_Fragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private RecyclerView lst_view;
    private List_ItemsAdapter list_items_adapter;
    private LinearLayoutManager layoutManager;
    private boolean isLoading = false;
    private AppCompatTextView txt_record_duration, txt_full_duration, txtNoData;
    private ShimmerFrameLayout shimmer_view_container;
    private Radio_Station_List_Activity radio_station_list_activity;

    private LinearLayout ll_list, ll_recording_play;
    private AppCompatImageView img_recording_play;
    private AppCompatSeekBar recording_volume_songProgressBar;

    /**
     * Null while no recording is loaded; play_recording_station creates it on first use, and
     * onPause and onDestroy set it back to null after release, so every user checks for null
     * first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Both durations are in milliseconds, refreshed by mUpdateTimeTask on each poll.
     */
    private long totalDuration;
    private long currentDuration;
    /**
     * File of the recording last chosen: the row's song path plus .mp3 inside
     * AppConstants.direct_sd_audios.
     */
    private File record_mypath;
    private Gson gson = new Gson();
    /**
     * The adapter keeps this same list object, so a removal made through the adapter also shrinks
     * this list, which display_list then reads for its count.
     */
    private ArrayList<Record_Station_Data> record_station_dataArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: init_view must find the views before set_On_Click attaches listeners and
        // before get_list uses lst_view and the shimmer; the header title uses the activity stored
        // in onAttach, which runs before this method.
        View v = inflater.inflate(R.layout.fragment_station_list, container, false);

        init_view(v);
        set_On_Click();
        radio_station_list_activity.set_header_title("yoga");
        checkPermissionStorage();
        // A player that is still playing when the view is created again gets its playback bar and
        // pause icon restored, since the new views start from the layout.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            ll_recording_play.setVisibility(View.VISIBLE);
            img_recording_play.setImageResource(R.drawable.pause_circle_outline_black_24dp);
        }
        get_list();
        return v;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity;
        // the stored activity sets the header title and creates the audio folder.
        radio_station_list_activity = ((Radio_Station_List_Activity) context);

    }

    /**
     * Looks up every view the fragment later touches; the fields are replaced on each
     * onCreateView, so they point at the most recently created view.
     */
    public void init_view(View view) {

        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);

        ll_recording_play = view.findViewById(R.id.ll_recording_play);
        img_recording_play = view.findViewById(R.id.img_recording_play);
        recording_volume_songProgressBar = view.findViewById(R.id.recording_volume_songProgressBar);
        txt_record_duration = view.findViewById(R.id.txt_record_duration);
        txt_full_duration = view.findViewById(R.id.txt_full_duration);

        ll_list = view.findViewById(R.id.ll_list);
        txtNoData = view.findViewById(R.id.txtNoData);
        lst_view = view.findViewById(R.id.lst_view);
        layoutManager = new LinearLayoutManager(getActivity());
        lst_view.setLayoutManager(layoutManager);

    }

    /**
     * Stops and hides the loading placeholder; called once rows are bound, from the cached branch
     * of get_list or at the end of get_Stations_list.
     */
    private void hide_shimmer_view() {
        shimmer_view_container.stopShimmer();
        shimmer_view_container.hideShimmer();
        shimmer_view_container.showShimmer(false);
        shimmer_view_container.setVisibility(View.GONE);
    }

    /**
     * get_list calls this first, and the placeholder stays until hide_shimmer_view runs after the
     * list is bound.
     */
    private void show_shimmer_view() {
        shimmer_view_container.setVisibility(View.VISIBLE);
        shimmer_view_container.showShimmer(true);
        shimmer_view_container.startShimmer();
    }

    public void set_On_Click() {
        img_recording_play.setOnClickListener(this);
        recording_volume_songProgressBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onStop() {
        // Stops the 500 ms poll while the fragment is not visible; releasing the player is left to
        // onPause and onDestroy.
        mHandler.removeCallbacks(mUpdateTimeTask);
        super.onStop();
    }

    @Override
    public void onPause() {
        // Only a playing player is released; a paused one keeps its position so the play button
        // can resume it later. The field becomes null because a released MediaPlayer cannot be
        // used again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            mHandler.removeCallbacks(mUpdateTimeTask);
            ll_recording_play.setVisibility(View.GONE);

        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Both branches end with the shimmer hidden and display_list choosing between the list and the
     * no-data text.
     */
    public void get_list() {
        show_shimmer_view();
        // Rows are cached in the field, so the database is read only while the list is empty; a
        // recreated view reuses the loaded rows. Without a network, the dialog is shown and the
        // local rows are still read.
        if (record_station_dataArrayList.size() <= 0) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                record_station_dataArrayList.clear();
                record_station_dataArrayList = new ArrayList<>();
                get_Stations_list();
            } else {
                ConstantData.showAlertDialogInterNet(getActivity());
                get_Stations_list();
            }

        } else {
            hide_shimmer_view();
            // A new adapter is built here because a freshly inflated RecyclerView has none, even
            // though the rows are reused.
            list_items_adapter = new List_ItemsAdapter(getActivity(), record_station_dataArrayList);
            lst_view.setAdapter(list_items_adapter);
            display_list();
        }

    }

    /**
     * Chooses by row count; with zero rows only visibility changes and the adapter keeps the empty
     * list it already shares.
     */
    private void display_list() {
        if (record_station_dataArrayList.size() > 0) {
            ll_list.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            list_items_adapter.updateData(record_station_dataArrayList);
        } else {
            ll_list.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        // Toggles the loaded recording between pause and play; with no player yet the tap does
        // nothing, because playback only starts from a row click.
        if (view.getId() == R.id.img_recording_play) {
            try {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        img_recording_play.setImageResource(R.drawable.play_circle_outline_black_24dp);
                    } else {
                        mediaPlayer.start();
                        img_recording_play.setImageResource(R.drawable.pause_circle_outline_black_24dp);
                        // onStop may have removed the poll while paused; one chain runs again.
                        mHandler.removeCallbacks(mUpdateTimeTask);
                        mHandler.postDelayed(mUpdateTimeTask, 500);
                    }
                }
            } catch (Exception e) {
                Log.e("img_recording_play ", " " + e.toString());
            }
        }

    }


    /**
     * Binds the recording rows; a null element would be drawn as a loading row, though
     * get_Stations_list only adds real rows.
     */
    public class List_ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<Record_Station_Data> record_station_dataArrayList_adpt;
        private Context context;
        /**
         * Values returned by getItemViewType: 0 for a recording row, 1 for a null placeholder.
         */
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;

        /**
         * Keeps the caller's list object itself, not a copy, so changes through either reference
         * are seen by both.
         */
        public List_ItemsAdapter(Context activity, ArrayList<Record_Station_Data> record_station_dataArrayList_adpt1) {
            record_station_dataArrayList_adpt = record_station_dataArrayList_adpt1;
            context = activity;
        }

        public List_ItemsAdapter(ArrayList<Record_Station_Data> record_station_dataArrayList_adpt1) {
            record_station_dataArrayList_adpt = record_station_dataArrayList_adpt1;

        }

        /**
         * Replaces one row in place and redraws only that position; a position outside the list
         * makes set throw IndexOutOfBoundsException.
         */
        public void updateData_Position(Record_Station_Data newItem, int position) {
            record_station_dataArrayList_adpt.set(position, newItem);
            notifyItemChanged(position);


        }

        /**
         * Swaps in the given list reference and redraws every row.
         */
        public void updateData(ArrayList<Record_Station_Data> newItems) {
            record_station_dataArrayList_adpt = newItems;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // Recording rows inflate the station row layout; any other type gets the loading
            // layout with its progress bar.
            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_radio_station_list, parent, false);
                viewHolder = new ItemViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof ItemViewHolder) {
                populateItemRows((ItemViewHolder) holder, position);
            } else if (holder instanceof LoadingViewHolder) {
                showLoadingView((LoadingViewHolder) holder, position);
            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so RecyclerView never asks getItemViewType for a
            // position in it.
            return record_station_dataArrayList_adpt == null ? 0 : record_station_dataArrayList_adpt.size();
        }

        @Override
        public int getItemViewType(int position) {
            // For example a list of row, row, null shows two recordings followed by one loading
            // row.
            return record_station_dataArrayList_adpt.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;

        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private AppCompatTextView txt_radio_br, txt_radio_Name;
            private AppCompatImageView img_radio, imageView_arrow_right;
            private View itemView;
            private LinearLayout ll_list_item;

            public ItemViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                txt_radio_br = itemView.findViewById(R.id.txt_radio_br);
                txt_radio_Name = itemView.findViewById(R.id.txt_radio_Name);
                img_radio = itemView.findViewById(R.id.img_radio);
                imageView_arrow_right = itemView.findViewById(R.id.imageView_arrow_right);
                ll_list_item = itemView.findViewById(R.id.ll_list_item);
            }
        }

        /**
         * Fills a row with the recording name and the modification time of its audio file, then
         * wires click to play and long press to delete. The song path holds the table's time_stamp
         * column, so the file is that value plus .mp3 in the audio folder.
         */
        private void populateItemRows(ItemViewHolder viewHolder, int position) {
            Record_Station_Data record_station_data = record_station_dataArrayList_adpt.get(position);
            viewHolder.txt_radio_Name.setText(record_station_data.getRecord_song_name());
            // Cleared first because holders are reused; if anything below throws, the row shows an
            // empty date rather than a previous row's text.
            viewHolder.txt_radio_br.setText("");
            try {
                String getRecord_song_name = record_station_data.getRecord_song_name();
                String str_getSong_path = record_station_data.getSong_path();
                Log.e("getRecord_song_name ", " " + getRecord_song_name);
                Log.e("str_getSong_path ", " " + str_getSong_path);
                File file_Audio = new File(AppConstants.direct_sd_audios, str_getSong_path + ".mp3");
                // File.lastModified returns 0 for a missing file, so a recording whose file is
                // gone shows the epoch date, in local time, formatted like any other.
                long getRecord_long = file_Audio.lastModified();
                Log.e("getRecord_long ", " " + getRecord_long);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(getRecord_long);
                Log.e("calendar ", " " + calendar.getTime().toGMTString());
                Log.e("calendar ", " " + calendar.getTime().toLocaleString());
                String ft = AppConstants.DATE_TIME_FORMAT_dd_MM_yyyy_HH_mm_ss.format(calendar.getTime());
                viewHolder.txt_radio_br.setText(ft);

            } catch (Exception e) {
                viewHolder.txt_radio_br.setText("");
                Log.e("lastModified ", "" + e.toString());
            }
            // The tag holds the position from this bind, and both listeners read the row through
            // it; deleting calls notifyDataSetChanged, so every row is bound again and the tags
            // match the shortened list.
            viewHolder.itemView.setTag(position);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int myposition = Integer.parseInt(v.getTag().toString());

                    // Both labels are reset before playback; mUpdateTimeTask overwrites them once
                    // its first run comes 500 ms after start.
                    txt_record_duration.setText("0.00");
                    txt_full_duration.setText("0.00");
                    Record_Station_Data record_station_data1 = record_station_dataArrayList_adpt.get(myposition);
                    ll_recording_play.setVisibility(View.VISIBLE);
                    String song_path = record_station_data1.getSong_path();
                    Log.e("song_path", "" + song_path);
                    play_recording_station(song_path);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The row is fetched when the long press happens, and the dialog's delete
                    // button acts on that row and position.
                    int myposition = Integer.parseInt(v.getTag().toString());
                    final Record_Station_Data record_station_data_selected = record_station_dataArrayList_adpt.get(myposition);

                    ViewUtils.showAlertDialog_Both_button(getActivity(), getString(R.string.Delete), getString(R.string.Cancel), getString(R.string.Delete_rd), getString(R.string.Delete_rd_msg),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The database row goes first, then the same element is
                                        // removed from the shared list and all rows redrawn;
                                        // display_list shows the no-data text once the last row is
                                        // removed.
                                        Stations_Recording_List_Fragment.this.St_DeleteData(String.valueOf(record_station_data_selected.getRecord_id()));
                                        record_station_dataArrayList_adpt.remove(myposition);
                                        list_items_adapter.notifyDataSetChanged();
                                        display_list();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.e("History_st_list setOnLongClickListener positiveButtonListener ", "" + e.toString());
                                    }
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel only logs the button value and leaves the row and the
                                    // database untouched.
                                    Log.e("History_st_list setOnLongClickListener negativeButtonListener ", "" + which);
                                }
                            });
                    // Returning true consumes the long press, so on release the row's click
                    // listener does not also start playing the recording behind the dialog.
                    return true;
                }
            });
        }

        /**
         * Holder for placeholder rows that getItemViewType reports for null elements.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            ContentLoadingProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.progressBar);
            }
        }

        private void showLoadingView(LoadingViewHolder viewHolder, int position) {
        }
    }

    /**
     * Removes the recording_data row whose record_id matches; only the database row is deleted
     * here, and any exception is logged and swallowed.
     */
    private void St_DeleteData(String record_id_selected) {
        try {
            AppConstants.dbAdapter.delete("recording_data", "record_id=?", new String[]{record_id_selected});

        } catch (Exception e) {
            Log.e("FM_Radio_DatabaseHelper", "" + e.toString());
        }
    }

    /**
     * Reads every recording row, newest record_id first, mapping record_st_name to the name,
     * time_stamp to the file name stem and record_id to the id. Rows are appended to the cached
     * list, which get_list only does while that list is empty.
     */
    private void get_Stations_list() {
        try {
            String selectQuery = "SELECT * " + "from recording_data " + "ORDER BY record_id DESC";

            // A null cursor skips reading entirely; the adapter is still bound below, so the
            // no-data text appears.
            Cursor cursor = AppConstants.dbAdapter.execQuery(selectQuery, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        Record_Station_Data record_station_data = new Record_Station_Data();
                        // A missing column makes getColumnIndex return -1 and the read throw; the
                        // catch below then keeps the rows added before it.
                        String record_st_name = cursor.getString(cursor.getColumnIndex("record_st_name"));
                        String time_stamp = cursor.getString(cursor.getColumnIndex("time_stamp"));
                        int record_id = cursor.getInt(cursor.getColumnIndex("record_id"));


                        record_station_data.setRecord_song_name(record_st_name);
                        record_station_data.setSong_path(time_stamp);
                        record_station_data.setRecord_id(record_id);

                        record_station_dataArrayList.add(record_station_data);

                    }
                }
                cursor.close();
            }
        } catch (Exception e) {

            Log.e("Exception", "" + e.toString());
        }
        // Binding runs after the try block, so even after an exception the screen leaves the
        // loading state.
        list_items_adapter = new List_ItemsAdapter(getActivity(), record_station_dataArrayList);
        lst_view.setAdapter(list_items_adapter);
        hide_shimmer_view();
        display_list();
    }


    /**
     * Requests both storage permissions through Dexter; the answer arrives later in the listener,
     * and only when both are granted is the audio folder created and stored in
     * AppConstants.direct_sd_audios.
     */
    private void checkPermissionStorage() {
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    try {
                        AppConstants.direct_sd_audios = AppConstants.create_app_folder_audio(radio_station_list_activity);
                    } catch (Exception e) {
                        Log.e("create_app_folder_audio ", "" + e.toString());
                    }

                }

                report.isAnyPermissionPermanentlyDenied();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Goes straight on to the system dialog without showing a rationale first.
                token.continuePermissionRequest();
            }

        }).check();

    }

    /**
     * Resolves the audio folder again on every play rather than relying on the permission
     * callback, then plays song_path.mp3. A missing file shows a toast; an existing file of zero
     * bytes starts nothing, and the bar made visible by the row click stays shown.
     */
    private void play_recording_station(String song_path) {
        AppConstants.direct_sd_audios = AppConstants.create_app_folder_audio(radio_station_list_activity);
        record_mypath = new File(AppConstants.direct_sd_audios, song_path + ".mp3");
        Log.e("record_mypath", "" + record_mypath);
        if (record_mypath.exists()) {
            if (record_mypath.length() > 0) {
                // One player is reused: the first play creates it, a later play stops the current
                // track and removes its poll before the reset below.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                } else {
                    mediaPlayer.stop();
                    mediaPlayer.pause();
                    mHandler.removeCallbacks(mUpdateTimeTask);
                }
                try {
                    // reset returns the player to the idle state, where setDataSource is allowed,
                    // whether it was just created or was playing.
                    mediaPlayer.reset();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    String path = record_mypath.getAbsolutePath();
                    mediaPlayer.setDataSource(path);
                    // prepare is synchronous, so start can follow at once; a file the player
                    // cannot read throws and lands in the catches below.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    img_recording_play.setImageResource(R.drawable.pause_circle_outline_black_24dp);
                    // Removing before posting keeps a single chain of 500 ms updates running.
                    mHandler.removeCallbacks(mUpdateTimeTask);
                    mHandler.postDelayed(mUpdateTimeTask, 500);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // When the track ends only the bar is hidden; the player is kept, so
                            // mUpdateTimeTask keeps rescheduling itself because the field is not
                            // null.
                            ll_recording_play.setVisibility(View.GONE);

                        }
                    });


                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.file_not_exists), Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Created on the thread that builds the fragment, normally the main thread, so the posted task
     * may update views.
     */
    private Handler mHandler = new Handler();
    /**
     * Reads position and duration every 500 ms, shows both through milliSecondsToTimer, sets the
     * seek bar to getProgressPercentage of them and reschedules itself; once the player field is
     * null it stops instead.
     */
    private final Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {

            if (mediaPlayer != null) {
                totalDuration = mediaPlayer.getDuration();
                currentDuration = mediaPlayer.getCurrentPosition();
                txt_record_duration.setText(AppConstants.milliSecondsToTimer(currentDuration));
                txt_full_duration.setText(AppConstants.milliSecondsToTimer(totalDuration));
                int progress = AppConstants.getProgressPercentage(currentDuration, totalDuration);
                recording_volume_songProgressBar.setProgress(progress);
                mHandler.postDelayed(this, 500);
            } else {
                mHandler.removeCallbacks(mUpdateTimeTask);
            }
        }

    };

    @Override
    public void onDestroy() {
        // Releases any player, playing or paused, and stops the poll so it no longer posts once
        // the fragment is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            mHandler.removeCallbacks(mUpdateTimeTask);
            ll_recording_play.setVisibility(View.GONE);

        }
        super.onDestroy();
    }

    private long Songs_Durationtime;

    /**
     * Left empty: the position is applied only when the drag ends, in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * The poll is stopped during a drag so its setProgress calls do not move the thumb under the
     * user's finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * Converts the thumb's progress to milliseconds with Utilities.progressToTimer against the
     * track duration, seeks there and restarts the poll. With no player the drag does nothing, and
     * the poll stays stopped from onStartTrackingTouch.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(0);
                mHandler.removeCallbacks(mUpdateTimeTask);
                int totalDuration = mediaPlayer.getDuration();
                int currentPosition = Utilities.progressToTimer(seekBar.getProgress(), totalDuration);
                // forward or backward to certain seconds
                mediaPlayer.seekTo(currentPosition);
                mHandler.postDelayed(mUpdateTimeTask, 500);
            }
        } catch (Exception e) {
            Log.e("img_recording_play ", " " + e.toString());
        }


    }


}
