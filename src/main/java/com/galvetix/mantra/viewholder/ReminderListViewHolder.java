/*
 * Holds the views of one reminder row: the date, time and mantra name texts, an icon, the frame
 * layout and the delete button, all inside a SwipeRevealLayout. A tap on the frame or on the
 * delete button becomes a callback carrying the Reminder from the tapped view's tag.
 * ButterKnife.bind fills the seven view fields and wires the two clicks. setListener must come
 * before the first click, because the notify methods call the listener without a check.
 */
package com.galvetix.mantra.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvetix.mantra.customview.SwipeRevealLayout;
import com.galvetix.mantra.model.Reminder;

public class ReminderListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the binding class in this package can assign these fields during bind.
     */
    Button mButton;
    ImageView item_icon;
    FrameLayout mFrameLayout;
    SwipeRevealLayout mSwipeRevealLayout;
    TextView mTextViewDate;
    TextView mTextViewMantra;
    TextView mTextViewTime;


    private Context context;
    private OnReminderActionListener listener;

    public ReminderListViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    private void notifyDelete(Reminder reminder) {
        listener.onReminderDelete(reminder);
    }

    private void notifyClick(Reminder reminder) {
        listener.onReminderClick(reminder);
    }


    public ImageView getItemIcon() {
        return item_icon;
    }

    public Button getButton() {
        return mButton;
    }

    public FrameLayout getFrameLayout() {
        return mFrameLayout;
    }

    public SwipeRevealLayout getSwipeRevealLayout() {
        return mSwipeRevealLayout;
    }

    public TextView getTextViewDate() {
        return mTextViewDate;
    }

    public TextView getTextViewMantra() {
        return mTextViewMantra;
    }

    public TextView getTextViewTime() {
        return mTextViewTime;
    }

    public void setListener(OnReminderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the Reminder from the delete button's own tag, so each clickable view needs its tag
     * set; a tag of another type makes the cast fail.
     */
    void onDeleteClick(View v) {
        notifyDelete((Reminder) v.getTag());
    }

    /**
     * Here v is the frame layout that has the click listener, so the Reminder is read from that
     * view's tag and not from the item view's.
     */
    void onListClick(View v) {
        notifyClick((Reminder) v.getTag());
    }


    public interface OnReminderActionListener {
        void onReminderDelete(Reminder reminder);

        void onReminderClick(Reminder reminder);
    }
}
