/*
 * Lists calendar events as cards showing title, description, formatted date and repeat setting.
 * Tapping a card opens EventSet_Activity with the event's id. When the adapter is built with
 * isListItemDeletable, a long press asks for confirmation, then deletes the event's Firestore
 * document, cancels its reminder alarm, deletes the matching Realm rows and drops it from the
 * backing list. That list is the caller's own reference, so removals here also show in the
 * caller's list.
 */
package com.rendalor.fitness.workout.Adapter;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalor.fitness.workout.Activities.Calender.EventSet_Activity;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.Model.Event;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.recivers.AlarmReceiver;
import com.google.firebase.firestore.FirebaseFirestore;

import io.realm.RealmResults;

import java.util.ArrayList;

public class MonthEventListAdapter extends RecyclerView.Adapter<MonthEventListAdapter.ItemHolder> {

    /**
     * Positions index into this list, and confirmed deletes remove from it.
     */
    private final ArrayList<Event> events;
    private final Context context;
    /**
     * True enables the long-press delete; false instead adds FLAG_ACTIVITY_NEW_TASK when an event
     * is opened.
     */
    boolean isListItemDeletable;

    public MonthEventListAdapter(Context context, ArrayList<Event> events, boolean isListItemDeletable) {
        this.events = events;
        this.context = context;
        this.isListItemDeletable = isListItemDeletable;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.month_list_item, parent, false);
        return new ItemHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
        final Event event = events.get(position);

        holder.textViewTitle.setText(String.valueOf(event.getTitle()));

        holder.textViewdesc.setText(event.getDescription());

        // The date goes through the shared ConstantData.dateFormat, and concatenating with an
        // empty string turns both values into text, so a null repeat shows as the word null.
        holder.txt_adpt_time.setText("" + ConstantData.dateFormat.format(event.getDate()));
        holder.txt_adpt_repeat.setText("" + event.getRepeat());
        holder.textViewTitle.setTextColor(context.getResources().getColor(R.color.black));
        holder.textViewdesc.setTextColor(context.getResources().getColor(R.color.black));

        // The event id is kept as the card's tag so the click listener can read it back and pass
        // it to the editor.
        holder.card_yoga_posses.setTag(event.getId());

        holder.card_yoga_posses.setOnClickListener(view -> {
            int id = (int) view.getTag();

            Intent intent = new Intent(context, EventSet_Activity.class);
            // Starting an activity from a non-Activity context requires this new-task flag.
            if (!isListItemDeletable) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(ConstantData.SELECTED_INDEX, id);

            context.startActivity(intent);
        });
        holder.card_yoga_posses.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (isListItemDeletable) {
                    confirmDelete((int) view.getTag());
                }
                // A long press that asked to delete is consumed, so its release performs no click;
                // otherwise the view still performs its click on release.
                return isListItemDeletable;
            }

            // One listener serves both dialog buttons and acts only on the positive one, so
            // choosing No simply dismisses the dialog.
            private void confirmDelete(int tag) {
                DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Removal order is: remote document delete, which is asynchronous and only
                        // logged, then alarm cancel, local Realm delete, list removal and a full
                        // refresh; the local steps run whatever the remote result turns out to be.
                        deleteFromTable(event.getDocument_id());
                        cancelAlarm(event);

                        ConstantData.realm.executeTransaction(realm -> {
                            // Every Realm row whose id equals this event's id is deleted, so rows
                            // sharing that id go too.
                            RealmResults<Event> rows = realm.where(Event.class).equalTo(ConstantData.ID, event.getId()).findAll();
                            rows.deleteAllFromRealm();
                        });
                        // remove(Object) drops the first element equal to the event, and
                        // notifyDataSetChanged rebinds every row because no single position is
                        // reported.
                        events.remove(event);
                        notifyDataSetChanged();

                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getResources().getString(R.string.delete_this_workout))
                        .setPositiveButton(context.getResources().getString(R.string.str_confirm_delete_yes), dialogClickListener)
                        .setNegativeButton(context.getResources().getString(R.string.str_confirm_delete_no), dialogClickListener)
                        .show();
            }

            // Cancels the reminder alarm scheduled for this event
            private void cancelAlarm(Event event) {
                // Rebuilds an Intent to the alarm receiver; PendingIntent matching ignores extras,
                // so the receiver class and the event id as request code decide which alarm is
                // found.
                Bundle bundle = new Bundle();

                bundle.putString(ConstantData.TITLE, event.getTitle());
                bundle.putString(ConstantData.DESCRIPTION, event.getDescription());
                bundle.putString(ConstantData.DATE, event.getDate().toString());
                bundle.putInt(ConstantData.HOUR, event.getHour());
                bundle.putInt(ConstantData.MINUTE, event.getMinute());
                bundle.putInt(ConstantData.YEAR, event.getYear());
                bundle.putInt(ConstantData.MONTH, event.getMonth());
                bundle.putInt(ConstantData.DAY, event.getDay());
                bundle.putInt(ConstantData.ID, event.getId());
                bundle.putString(ConstantData.SELECTED_TYPE, event.getRepeat());

                Intent alarmIntent = new Intent(context, AlarmReceiver.class);

                alarmIntent.putExtras(bundle);

                // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same receiver
                // and id before creating this one, and AlarmManager.cancel then removes alarms
                // matching it.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, event.getId(), alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
            }

        });
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    private void deleteFromTable(String documentId) {

        // Deletes the document with this id from the calendar event collection; the call returns
        // at once and success or failure is only written to the log.
        FirebaseFirestore.getInstance().collection(ConstantData.CAL_EVENT_TABLE_FIREBASE).document(documentId)
                .delete()
                .addOnSuccessListener(aVoid -> Log.d("", "DocumentSnapshot successfully deleted!"))
                .addOnFailureListener(e -> Log.w("", "Error deleting document", e));
    }

    /**
     * Looks up a card's views once per inflated row, so binding only has to set values.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {

        TextView textViewdesc;
        TextView textViewTitle;
        TextView txt_adpt_repeat;
        TextView txt_adpt_time;
        CardView card_yoga_posses;

        public ItemHolder(View itemView) {
            super(itemView);
            textViewdesc = itemView.findViewById(R.id.event_desc);
            textViewTitle = itemView.findViewById(R.id.txt_title);
            txt_adpt_repeat = itemView.findViewById(R.id.txt_adpt_repeat);
            txt_adpt_time = itemView.findViewById(R.id.txt_adpt_time);
            card_yoga_posses = itemView.findViewById(R.id.card_yoga_posses);

        }

    }
}
