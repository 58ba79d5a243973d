/*
 * Lists reminders in swipe-reveal rows. Each row shows the mantra name, the day, the formatted
 * time and a circular picture of the reminder's mantra. Every row is bound to the swipe helper
 * under its reminder id. A tap opens SetReminderFragment with the reminder passed as a Parcelable.
 * A delete removes the reminder from the database and the list, then shows a message. addReminders
 * appends and redraws the whole list.
 */
package com.galvetix.mantra.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.galvetix.mantra.R;
import com.galvetix.mantra.base.BaseToolbarActivity;
import com.galvetix.mantra.customview.SwipeLayoutManager;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.db.dao.ReminderDao;
import com.galvetix.mantra.fragment.SetReminderFragment;
import com.galvetix.mantra.model.Reminder;
import com.galvetix.mantra.viewholder.ReminderListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReminderListAdapter extends RecyclerView.Adapter<ReminderListViewHolder> {

    private List<Reminder> reminders = new ArrayList<>();
    /**
     * Holds every row's layout, each registered under its reminder id as a string key.
     */
    private final SwipeLayoutManager dragHelper = new SwipeLayoutManager();
    Context context;

    public ReminderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ReminderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReminderListViewHolder(context, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_reminder, null));
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    @Override
    public void onBindViewHolder(final ReminderListViewHolder holder, int position) {
        final Reminder reminder = reminders.get(position);
        // Unlike the playlist list, no row here is drag-locked, so every reminder can be swiped.
        dragHelper.bindLayout(holder.getSwipeRevealLayout(), String.valueOf(reminder.getReminderId()));
        dragHelper.setLockEnabled(true);
        holder.getFrameLayout().setTag(reminder);
        holder.getButton().setTag(reminder);
        holder.getTextViewMantra().setText(reminder.getMantraName());
        holder.getTextViewDate().setText(reminder.getDay());
        holder.getTextViewTime().setText(reminder.getFormattedTime());
        // A database lookup on every bind fetches the mantra, only to get its image path.
        Mantra mantra = new MantraDao(context).getById(reminder.getMantraId());

        BitmapTypeRequest<Uri> requestBuilder = Glide.with(context)
                .load(Uri.parse("file:///android_asset/" + mantra.getImagePath()))
                .asBitmap();
        requestBuilder.centerCrop();
        requestBuilder.into(new ReminderListImageTarget(this, holder.getItemIcon(),holder));

        // Add listener.
        holder.setListener(new ReminderListViewHolder.OnReminderActionListener() {
            @Override
            public void onReminderClick(Reminder reminder) {
                // The fragment reads the reminder under the key "ARG_PARCELABLE_REMINDER".
                Bundle bundle = new Bundle();
                bundle.putParcelable("ARG_PARCELABLE_REMINDER", reminder);
                ((BaseToolbarActivity) context).showFragment(SetReminderFragment.class, true, bundle);
            }

            @Override
            public void onReminderDelete(Reminder reminder) {
                // The position is read at the moment of the click, since deletions shift later
                // rows.
                deleteReminder(holder.getAdapterPosition(), reminder.getReminderId());
            }
        });
    }

    private void deleteReminder(int position, long id) {
        // A row already being removed reports no position; its delete has already run.
        if (position == RecyclerView.NO_POSITION) return;
        // The database delete runs first; then the view is notified, the list shrinks and a
        // confirmation is shown through the activity.
        new ReminderDao(context).deleteById(id);
        notifyItemRemoved(position);
        reminders.remove(position);
        ((BaseToolbarActivity) context).showMessage(context.getString(R.string.msg_reminder_deleted));
    }

    public void addReminders(List<Reminder> list) {
        reminders.addAll(list);
        // Redraws everything, since the new rows can land at any positions after the existing
        // ones.
        notifyDataSetChanged();
    }
}
