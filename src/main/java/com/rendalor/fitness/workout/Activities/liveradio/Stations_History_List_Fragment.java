/*
 * Shows the stations the user has played, read from the local history_data table, as a list whose
 * rows open the player or can be deleted. The host activity is captured in onAttach, and
 * onCreateView then builds the views, sets the activity's header and calls get_list. get_list
 * queries the database only when the fragment's list is empty; otherwise it reuses the rows it
 * already holds. The fragment and its inner adapter share one ArrayList object, so a row the
 * adapter removes also leaves the list that display_list checks. A click saves the chosen station
 * and the whole list to MySharedPreferences and starts Live_Radio_Play_Activity.
 */
package com.rendalor.fitness.workout.Activities.liveradio;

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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.Model.History_Station_Data;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.rendalor.fitness.workout.utils.AppConstants;
import com.rendalor.fitness.workout.utils.NetworkUtils;
import com.rendalor.fitness.workout.utils.ViewUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Kept as a field on the fragment instance, so rows read earlier survive when onCreateView runs
 * again on the same instance.
 */
public class Stations_History_List_Fragment extends Fragment {

    private AppCompatTextView txtNoData;
    private ShimmerFrameLayout shimmer_view_container;
    private LinearLayout ll_list;
    private RecyclerView lst_view;
    private LinearLayoutManager layoutManager;
    private List_ItemsAdapter list_items_adapter;
    private boolean isLoading = false;

    /**
     * Assigned in onAttach, which the framework calls before onCreateView, so the header call
     * there can rely on it.
     */
    private Radio_Station_List_Activity radio_station_list_activity;
    private Gson gson = new Gson();
    /**
     * Passed by reference to every adapter built here; it is never copied.
     */
    private ArrayList<History_Station_Data> history_station_dataArrayList = new ArrayList<>();

    public Stations_History_List_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_list, container, false);
        init_view(view);
        set_On_Click();
        radio_station_list_activity.set_header_title(getString(R.string.title_drawer_History));
        get_list();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        this.radio_station_list_activity = (Radio_Station_List_Activity) context;
    }

    public void init_view(View view) {
        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        ll_list = view.findViewById(R.id.ll_list);
        txtNoData = view.findViewById(R.id.txtNoData);
        lst_view = view.findViewById(R.id.lst_view);
        layoutManager = new LinearLayoutManager(getActivity());
        lst_view.setLayoutManager(layoutManager);
        txtNoData.setText(getString(R.string.no_history));


    }

    private void hide_shimmer_view() {
        shimmer_view_container.stopShimmer();
        shimmer_view_container.hideShimmer();
        shimmer_view_container.showShimmer(false);
        shimmer_view_container.setVisibility(View.GONE);
    }

    private void show_shimmer_view() {
        shimmer_view_container.setVisibility(View.VISIBLE);
        shimmer_view_container.showShimmer(true);
        shimmer_view_container.startShimmer();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void set_On_Click() {

    }

    /**
     * The shimmer placeholder is shown first. In the database branches, get_Stations_list hides it
     * once the adapter is in place. In the offline branch it is hidden before the alert, and in
     * the reuse branch it is hidden right away.
     */
    public void get_list() {
        show_shimmer_view();
        if (history_station_dataArrayList.size() <= 0) {
            // The network is checked before reading history, even though history comes from the
            // local database. With no connection an alert is shown and history is still read.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // The list is empty at this point. A new object is still safe, because
                // get_Stations_list builds the adapter only after this and hands it whichever list
                // the field then holds.
                history_station_dataArrayList.clear();
                history_station_dataArrayList = new ArrayList<>();
                get_Stations_list();
            } else {
                hide_shimmer_view();
                ConstantData.showAlertDialogInterNet(getActivity());
                get_Stations_list();
            }
        } else {
            hide_shimmer_view();
            // In the reuse branch a fresh adapter is attached to the new RecyclerView over the
            // rows already held, with no database read.
            list_items_adapter = new List_ItemsAdapter(getActivity(), history_station_dataArrayList);
            lst_view.setAdapter(list_items_adapter);
            display_list();
        }
    }

    /**
     * Needs list_items_adapter to be non-null; every caller assigns it before calling here. A list
     * that became empty after a delete switches the screen to the no-history text.
     */
    private void display_list() {
        if (history_station_dataArrayList.size() > 0) {
            ll_list.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            list_items_adapter.updateData(history_station_dataArrayList);
        } else {
            ll_list.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Its list is the fragment's own ArrayList, so removals here change what display_list sees.
     */
    public class List_ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        /**
         * A null entry is drawn as a loading row instead of a station.
         */
        private ArrayList<History_Station_Data> history_station_dataArrayList_adpt;
        private Context context;

        /**
         * This constructor supplies the Context that the click handler uses for preferences and to
         * start the player.
         */
        public List_ItemsAdapter(Context activity, ArrayList<History_Station_Data> arrayList) {
            this.history_station_dataArrayList_adpt = arrayList;
            context = activity;
        }

        public List_ItemsAdapter(ArrayList<History_Station_Data> arrayList) {
            this.history_station_dataArrayList_adpt = arrayList;
        }

        /**
         * ArrayList.set throws IndexOutOfBoundsException unless position is from 0 to size minus
         * 1. Only that one row is redrawn.
         */
        public void updateData_Position(History_Station_Data newItem, int position) {
            history_station_dataArrayList_adpt.set(position, newItem);
            notifyItemChanged(position);
        }

        /**
         * This swaps the reference rather than copying. Since the fragment passes its own list,
         * the adapter keeps sharing it.
         */
        public void updateData(ArrayList<History_Station_Data> newItems) {
            this.history_station_dataArrayList_adpt = newItems;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than VIEW_TYPE_ITEM inflates the loading layout.
            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_radio_station_list, parent, false);
                return new ItemViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                return new LoadingViewHolder(view);
            }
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
            // A null list counts as zero rows, so the RecyclerView draws nothing instead of
            // failing.
            return history_station_dataArrayList_adpt == null ? 0 : history_station_dataArrayList_adpt.size();
        }

        @Override
        public int getItemViewType(int position) {
            return history_station_dataArrayList_adpt.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
        }

        private class LoadingViewHolder extends RecyclerView.ViewHolder {

            ContentLoadingProgressBar progressBar;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressBar);
            }
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {

            private AppCompatImageView img_radio, imageView_arrow_right;
            private AppCompatTextView txt_radio_br, txt_radio_Name;
            private LinearLayout ll_list_item;

            private View itemView;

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

        private void showLoadingView(LoadingViewHolder viewHolder, int position) {

        }

        private void populateItemRows(ItemViewHolder viewHolder, final int index) {

            final History_Station_Data history_station_data = history_station_dataArrayList_adpt.get(index);
            viewHolder.txt_radio_Name.setText(history_station_data.getSt_name());
            // The bitrate is shown as the number followed by the title_k string; for example,
            // st_br 128 shows "128" then that suffix.
            viewHolder.txt_radio_br.setText(history_station_data.getSt_br() + getResources().getString(R.string.title_k));
            // The row's position is stored in the tag, and both handlers read it back with
            // Integer.parseInt. After a delete, notifyDataSetChanged rebinds every row. For
            // example, removing row 1 of three gives the former row 2 a tag of 1, so the tags keep
            // matching list indexes.
            viewHolder.itemView.setTag(index);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int listIndex = Integer.parseInt(v.getTag().toString());
                    History_Station_Data history_station_data = history_station_dataArrayList_adpt.get(listIndex);
                    Bundle bundle = new Bundle();
                    bundle.putString("station_url", history_station_data.getSt_station_url());
                    bundle.putString("station_name", history_station_data.getSt_name());
                    bundle.putString("station_logo", history_station_data.getSt_logo());
                    bundle.putString("station_id", String.valueOf(history_station_data.getSt_id()));
                    // The adapter's full list is serialized with the fragment's Gson instance and
                    // stored with the clicked index under station_array_possition. The list and
                    // that position are saved together.
                    String array_list = gson.toJson(history_station_dataArrayList_adpt);
                    // The id is saved under both station_Id and station_id_current, as strings
                    // made from the int id.
                    MySharedPreferences.Companion.getInstance(context).putString("station_Id", String.valueOf(history_station_data.getSt_id()));
                    MySharedPreferences.Companion.getInstance(context).putString("station_list", array_list);
                    MySharedPreferences.Companion.getInstance(context).putString("station_name", history_station_data.getSt_name());
                    MySharedPreferences.Companion.getInstance(context).putString("station_url", history_station_data.getSt_station_url());
                    MySharedPreferences.Companion.getInstance(context).putString("station_id_current", String.valueOf(history_station_data.getSt_id()));
                    MySharedPreferences.Companion.getInstance(context).putInt("station_array_possition", listIndex);

                    // The same name, URL and id also travel as intent extras, using the keys set
                    // on the Bundle above.
                    Intent play_Activity = new Intent(context, Live_Radio_Play_Activity.class);
                    play_Activity.putExtras(bundle);
                    context.startActivity(play_Activity);
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position and station are captured when the dialog opens. The confirm
                    // handler acts on these values, not on a later tag.
                    final int pos_selected = Integer.parseInt(v.getTag().toString());
                    final History_Station_Data history_stationData_selected = history_station_dataArrayList_adpt.get(pos_selected);

                    ViewUtils.showAlertDialog_Both_button(getActivity(), getString(R.string.Delete),
                            getString(R.string.Cancel), getString(R.string.Delete_st),
                            getString(R.string.Delete_st_msg), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The database row is deleted first, then the entry is
                                        // removed from the shared list. list_items_adapter is the
                                        // adapter currently attached, so the notify redraws these
                                        // same rows.
                                        St_DeleteData(String.valueOf(history_stationData_selected.getSt_id()));
                                        history_station_dataArrayList_adpt.remove(pos_selected);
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
                                    // Cancel only logs the button code; nothing changes.
                                    Log.e("History_st_list setOnLongClickListener negativeButtonListener ", "" + which);
                                }
                            });

                    // Returning true consumes the long press, so the click handler does not also
                    // open the player over the dialog.
                    return true;
                }
            });
        }
    }

    /**
     * The id is bound to the "?" placeholder, so it is passed as an argument and not pasted into
     * the SQL. Every history_data row with that st_id is deleted. Errors are logged and not
     * rethrown, so the caller goes on to remove the list entry anyway.
     */
    private void St_DeleteData(String st_id_del) {
        try {
            AppConstants.dbAdapter.delete("history_data", "st_id=?", new String[]{st_id_del});
        } catch (Exception e) {
            Log.e("FM_Radio_DatabaseHelper", "" + e.toString());
        }
    }

    /**
     * Rows are appended to the existing list, which relies on get_list calling this only while the
     * list is empty. The query's id DESC order puts the highest id first.
     */
    private void get_Stations_list() {
        String selectQuery = "SELECT * from history_data ORDER BY id DESC";
        try {
            Cursor cursor = AppConstants.dbAdapter.execQuery(selectQuery, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        History_Station_Data history_station_data = new History_Station_Data();
                        history_station_data.setSt_id(cursor.getInt(cursor.getColumnIndex("st_id")));
                        history_station_data.setSt_name(cursor.getString(cursor.getColumnIndex("st_name")));
                        // The table's st_play_url column fills the station URL that a click later
                        // passes to the player.
                        history_station_data.setSt_station_url(cursor.getString(cursor.getColumnIndex("st_play_url")));
                        history_station_data.setSt_logo(cursor.getString(cursor.getColumnIndex("st_logo")));
                        history_station_data.setSt_br(cursor.getInt(cursor.getColumnIndex("st_br")));
                        history_station_dataArrayList.add(history_station_data);
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            // A failed query is logged and the steps below still run. The adapter is attached over
            // whatever rows were read, and display_list shows the no-history text if there are
            // none.
            Log.e("Exception", "" + e.toString());
        }
        list_items_adapter = new List_ItemsAdapter(getActivity(), history_station_dataArrayList);
        lst_view.setAdapter(list_items_adapter);

        hide_shimmer_view();
        display_list();
    }
}
