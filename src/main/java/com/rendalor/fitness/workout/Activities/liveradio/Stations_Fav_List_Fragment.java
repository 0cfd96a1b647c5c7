/*
 * Lists the stations stored in the local "history_data" table with isfavorite=1 and lets a tap
 * either open the player or return the station as an alarm choice, while a long press deletes it.
 * onAttach keeps the host activity, onCreate reads the alarm flag, and onCreateView binds the
 * views, sets the header and calls get_list. get_list either reuses the rows already held in
 * memory or reads them through get_Stations_list, then display_list toggles between the list and
 * the empty message. The fragment and its nested adapter share one ArrayList, so a deletion made
 * by the adapter is seen by display_list.
 */
package com.rendalor.fitness.workout.Activities.liveradio;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.Model.Favorites_Station_Data;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.rendalor.fitness.workout.utils.AppConstants;
import com.rendalor.fitness.workout.utils.NetworkUtils;
import com.rendalor.fitness.workout.utils.ViewUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The host must be a Radio_Station_List_Activity, because onAttach casts the context to it and any
 * other host throws ClassCastException.
 */
public class Stations_Fav_List_Fragment extends Fragment {

    // instance
    private Radio_Station_List_Activity radio_station_list_activity;

    // shimmer view
    private ShimmerFrameLayout shimmer_view_container;

    // Views
    private AppCompatTextView txtNoData;
    /**
     * Wraps the list and is shown only while at least one favourite is held; display_list swaps it
     * with txtNoData.
     */
    private LinearLayout ll_list;

    // list view controller
    private RecyclerView lst_view;
    private LinearLayoutManager layoutManager;

    /**
     * Rebuilt whenever get_list or get_Stations_list runs, and used by the delete callback to
     * refresh rows.
     */
    private List_ItemsAdapter list_items_adapter;

    // Model
    private ArrayList<Favorites_Station_Data> favorites_station_dataArrayList;
    /**
     * Used only to turn the adapter's list into JSON that is saved to preferences when a row is
     * tapped outside alarm mode.
     */
    private Gson gson;

    private boolean isLoading = false;
    /**
     * When true, tapping a row returns the station to the caller instead of starting playback.
     */
    private boolean isAlarm = false;

    /**
     * The list is created here rather than in onCreateView, so it outlives view recreation and
     * get_list can reuse it without querying again.
     */
    public Stations_Fav_List_Fragment() {
        gson = new Gson();
        favorites_station_dataArrayList = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getBoolean yields false when the key is absent, so the fragment defaults to playback
            // mode.
            isAlarm = bundle.getBoolean("Argument_IsAlarm");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_station_list, container, false);

        init_view(rootView);

        set_On_Click();

        // Safe to use the activity here because onAttach always runs before onCreateView in the
        // fragment lifecycle.
        radio_station_list_activity.set_header_title(getString(R.string.title_drawer_Favorites));

        // The database read is synchronous, so the list is filled before the view is returned.
        get_list();

        return rootView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for setting the header and for finishing the host in alarm mode.
        radio_station_list_activity = (Radio_Station_List_Activity) context;
    }

    public void init_view(View rootView) {

        shimmer_view_container = rootView.findViewById(R.id.shimmer_view_container);
        ll_list = rootView.findViewById(R.id.ll_list);
        txtNoData = rootView.findViewById(R.id.txtNoData);

        lst_view = rootView.findViewById(R.id.lst_view);
        layoutManager = new LinearLayoutManager(getActivity());
        lst_view.setLayoutManager(layoutManager);

        txtNoData.setText(getString(R.string.no_fev));

    }

    public void set_On_Click() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /*
     * get list items
     * */
    public void get_list() {

        show_shimmer_view();

        // An empty list means nothing is cached, so the table is read. For example, if 3
        // favourites are held from an earlier view, the adapter is simply rebuilt with those 3. A
        // list that was empty after a read is read again on every visit.
        if (favorites_station_dataArrayList.size() <= 0) {
            // The favourites come from the local database, so without a network the internet
            // alert is shown and they are still read.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                favorites_station_dataArrayList.clear();
                favorites_station_dataArrayList = new ArrayList<>();
                get_Stations_list();

            } else {
                // The shimmer is hidden before the network dialog appears, and the table is still
                // read because the rows are local.
                hide_shimmer_view();
                ConstantData.showAlertDialogInterNet(getActivity());
                get_Stations_list();
            }
        } else {
            hide_shimmer_view();
            // A new view has a new RecyclerView, so the cached list needs a fresh adapter
            // attached.
            list_items_adapter = new List_ItemsAdapter(getActivity(), favorites_station_dataArrayList);
            lst_view.setAdapter(list_items_adapter);
            display_list();
        }

    }

    /*
     * hide shimmer view
     * */
    private void hide_shimmer_view() {
        // Stops the animation, clears the shimmer effect and removes the container from layout, so
        // it takes no space above the list.
        shimmer_view_container.stopShimmer();
        shimmer_view_container.hideShimmer();
        shimmer_view_container.showShimmer(false);
        shimmer_view_container.setVisibility(View.GONE);
    }

    /*
     * show shimmer view
     * */
    private void show_shimmer_view() {
        shimmer_view_container.setVisibility(View.VISIBLE);
        shimmer_view_container.showShimmer(true);
        shimmer_view_container.startShimmer();
    }


    /*
     * check and display list
     * */
    private void display_list() {
        // Besides switching visibility, this re-hands the list to the adapter, whose updateData
        // triggers a full redraw.
        if (favorites_station_dataArrayList.size() > 0) {
            ll_list.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            list_items_adapter.updateData(favorites_station_dataArrayList);
        } else {
            ll_list.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
    };

    /*
     * local delete
     * */
    private void St_DeleteData(String St_Id) {
        try {
            // Deletes the whole row matching st_id instead of clearing isfavorite. Errors are only
            // logged, so the caller still removes the item from the list even when the database
            // delete fails.
            AppConstants.dbAdapter.delete("history_data", "st_id=?", new String[]{St_Id});
        } catch (Exception e) {
            Log.e("FM_Radio_DatabaseHelper", "" + e.toString());
        }
    }

    /*
     * get favorite stations list
     * */
    private void get_Stations_list() {
        try {
            // Only favourite rows are read, and a higher id comes first.
            Cursor cur = AppConstants.dbAdapter.execQuery("SELECT * from history_data WHERE isfavorite=1 ORDER BY id DESC", null);
            // A null cursor skips reading, but an adapter is still attached below, so the empty
            // message is shown.
            if (cur != null) {
                if (cur.getCount() > 0) {
                    // The cursor starts before the first row, so moveToNext visits every row from
                    // the first.
                    while (cur.moveToNext()) {
                        Favorites_Station_Data station_Data = new Favorites_Station_Data();
                        // getColumnIndex returns -1 for a missing column, and the resulting
                        // exception ends the loop. Rows added before that point stay in the list.
                        station_Data.setSt_id(cur.getInt(cur.getColumnIndex("st_id")));
                        station_Data.setSt_name(cur.getString(cur.getColumnIndex("st_name")));
                        station_Data.setSt_logo(cur.getString(cur.getColumnIndex("st_logo")));
                        station_Data.setSt_station_url(cur.getString(cur.getColumnIndex("st_play_url")));
                        station_Data.setSt_br(cur.getInt(cur.getColumnIndex("st_br")));
                        // Rows are appended to the existing list. get_list calls this only when
                        // the list is empty, so no row is added twice.
                        favorites_station_dataArrayList.add(station_Data);
                    }
                }
                cur.close();
            }
        } catch (Exception e) {
            Log.e("Exception", "==" + e.toString());
        }
        // This runs even after an exception, so any partly read rows are still shown.
        list_items_adapter = new List_ItemsAdapter(getActivity(), favorites_station_dataArrayList);
        lst_view.setAdapter(list_items_adapter);

        hide_shimmer_view();
        display_list();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /*
     * list adapter
     * */
    public class List_ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds the same ArrayList the fragment passed in, not a copy, so changes made through it
         * show in the fragment's list.
         */
        private ArrayList<Favorites_Station_Data> favorites_station_dataArrayList_adpt;
        /**
         * A null entry in the list selects the loading row, and any other entry selects a station
         * row.
         */
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        private Context context;

        public List_ItemsAdapter(Context context, ArrayList<Favorites_Station_Data> favorites_station_dataArrayList_adpt) {
            this.favorites_station_dataArrayList_adpt = favorites_station_dataArrayList_adpt;
            this.context = context;
        }

        /**
         * Leaves context unset. The row click handlers read context for preferences and for
         * starting the player.
         */
        public List_ItemsAdapter(ArrayList<Favorites_Station_Data> favorites_station_dataArrayList_adpt) {
            this.favorites_station_dataArrayList_adpt = favorites_station_dataArrayList_adpt;
        }

        /**
         * Replaces one entry and redraws only that row. pos must be within the list, or set throws
         * IndexOutOfBoundsException.
         */
        public void updateData_Position(Favorites_Station_Data station_data, int pos) {
            favorites_station_dataArrayList_adpt.set(pos, station_data);
            notifyItemChanged(pos);
        }

        /**
         * Swaps the list reference and redraws every row, because no finer change notice is given.
         */
        public void updateData(ArrayList<Favorites_Station_Data> favorites_station_dataArrayList_adpt) {
            this.favorites_station_dataArrayList_adpt = favorites_station_dataArrayList_adpt;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_radio_station_list, parent, false);
                return new ItemViewHolder(view);

            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_loading, parent, false);
                return new LoadingViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                populateItemRows((ItemViewHolder) holder, position);

            } else if (holder instanceof LoadingViewHolder) {
                showLoadingView((LoadingViewHolder) holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return favorites_station_dataArrayList_adpt == null ? 0 : favorites_station_dataArrayList_adpt.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Called before binding, so a null entry is never passed to populateItemRows.
            return favorites_station_dataArrayList_adpt.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
        }

        private void populateItemRows(ItemViewHolder viewHolder, final int pos) {

            Favorites_Station_Data dataItem = favorites_station_dataArrayList_adpt.get(pos);

            viewHolder.txt_radio_Name.setText(dataItem.getSt_name());
            // The bitrate number is joined to a unit string. For example, 128 followed by the
            // title_k resource text.
            viewHolder.txt_radio_br.setText(dataItem.getSt_br() + getResources().getString(R.string.title_k));
            // The bound position is stored on the row and read back by both handlers. After a
            // deletion, notifyDataSetChanged rebinds the rows, so every tag matches its index
            // again.
            viewHolder.itemView.setTag(pos);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag always holds the Integer set at bind time, so toString then parseInt
                    // gives back the position.
                    final int pos_sel = Integer.parseInt(view.getTag().toString());
                    Favorites_Station_Data stationData_selected = favorites_station_dataArrayList_adpt.get(pos_sel);

                    Bundle dataBundle = new Bundle();
                    dataBundle.putString("station_url", stationData_selected.getSt_station_url());
                    dataBundle.putString("station_name", stationData_selected.getSt_name());
                    dataBundle.putString("station_logo", stationData_selected.getSt_logo());
                    dataBundle.putString("station_id", String.valueOf(stationData_selected.getSt_id()));

                    // In alarm mode only the name is saved to preferences, and the bundle goes
                    // back to the caller as an OK result before the host is closed.
                    if (isAlarm) {
                        MySharedPreferences.Companion.getInstance(context).putString("station_name_set_alarm", stationData_selected.getSt_name());

                        Intent intent = new Intent();
                        intent.putExtras(dataBundle);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        radio_station_list_activity.finish();
                    } else {
                        // The whole current list is stored as JSON next to the selected index,
                        // under station_array_possition, and the chosen station's id, name and
                        // url.
                        String station_list = gson.toJson(favorites_station_dataArrayList_adpt);
                        MySharedPreferences.Companion.getInstance(context).putString("station_Id", String.valueOf(stationData_selected.getSt_id()));

                        MySharedPreferences.Companion.getInstance(context).putString("station_list", station_list);
                        MySharedPreferences.Companion.getInstance(context).putString("station_name", stationData_selected.getSt_name());
                        MySharedPreferences.Companion.getInstance(context).putString("station_url", stationData_selected.getSt_station_url());
                        MySharedPreferences.Companion.getInstance(context).putString("station_id_current", String.valueOf(stationData_selected.getSt_id()));
                        MySharedPreferences.Companion.getInstance(context).putInt("station_array_possition", pos_sel);

                        // The player receives the same bundle that alarm mode would return.
                        Intent intent = new Intent(context, Live_Radio_Play_Activity.class);
                        intent.putExtras(dataBundle);
                        context.startActivity(intent);
                    }
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Both the position and the station are captured when the press happens, so
                    // the dialog callback acts on the pressed row even if it is confirmed later.
                    final int pos_selected = Integer.parseInt(view.getTag().toString());
                    final Favorites_Station_Data favorites_stationData_selected = favorites_station_dataArrayList_adpt.get(pos_selected);

                    ViewUtils.showAlertDialog_Both_button(
                            getActivity(),
                            getString(R.string.Delete),
                            getString(R.string.Cancel),
                            getString(R.string.Delete_st),
                            getString(R.string.Delete_st_msg),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        St_DeleteData(String.valueOf(favorites_stationData_selected.getSt_id()));
                                        // Because this list is the fragment's own list, removing
                                        // here changes the size that display_list checks. Deleting
                                        // the only favourite leaves 0 entries, and the empty
                                        // message appears.
                                        favorites_station_dataArrayList_adpt.remove(pos_selected);

                                        // Refers to the adapter most recently created by the
                                        // fragment, which is the one attached to the list.
                                        list_items_adapter.notifyDataSetChanged();
                                        display_list();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.e("Favorites_st_list setOnLongClickListener positiveButtonListener ", "" + e.toString());
                                    }
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling only logs which button was pressed and leaves the
                                    // data unchanged.
                                    Log.e("Favorites_st_list setOnLongClickListener negativeButtonListener ", "" + which);
                                }
                            });

                    // Returns true, so the long press is consumed and the row's click does not
                    // also run on release.
                    return true;
                }
            });
        }

        /**
         * Loading rows keep their layout as inflated, and nothing is bound to them.
         */
        private void showLoadingView(LoadingViewHolder viewHolder, int position) {
            //ProgressBar would be displayed

        }

        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            ContentLoadingProgressBar progressBar;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressBar);
            }
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * Points to the same view as the base holder's itemView. populateItemRows sets the tag
             * and listeners on it.
             */
            private View itemView;

            private AppCompatTextView txt_radio_Name = null;
            private AppCompatTextView txt_radio_br = null;

            private AppCompatImageView img_radio = null;
            private AppCompatImageView imageView_arrow_right = null;

            private LinearLayout ll_list_item = null;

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
    }


}
