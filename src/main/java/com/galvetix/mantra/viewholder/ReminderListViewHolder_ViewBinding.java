/*
 * Connects a ReminderListViewHolder to its row layout. The frame layout and the delete button are
 * found by id, cast, stored on the holder and given debounced click listeners. The three text
 * views, the SwipeRevealLayout and the icon are only found, cast and stored. Every lookup is
 * required, so a layout that lacks any of these ids fails while the holder is being bound rather
 * than at first use. unbind reverses the listener setup.
 */
package com.galvetix.mantra.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvetix.mantra.R;
import com.galvetix.mantra.customview.SwipeRevealLayout;

public class ReminderListViewHolder_ViewBinding<T extends ReminderListViewHolder> implements Unbinder {
    protected T target;

    /**
     * Held apart from the holder's fields because unbind nulls target before it clears these
     * listeners.
     */
    private View itemLayoutView;
    private View deleteButtonView;

    public ReminderListViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the click method, and it appears in the
        // exception thrown if the id is missing.
        view = Utils.findRequiredView(source, R.id.fl_list_item_reminder, "field 'mFrameLayout' and method 'onListClick'");
        target.mFrameLayout = Utils.castView(view, R.id.fl_list_item_reminder, "field 'mFrameLayout'", FrameLayout.class);
        itemLayoutView = view;
        itemLayoutView.setOnClickListener(new ReminderClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_list_item_reminder, "field 'mButton' and method 'onDeleteClick'");
        target.mButton = Utils.castView(view, R.id.btn_list_item_reminder, "field 'mButton'", Button.class);
        deleteButtonView = view;
        deleteButtonView.setOnClickListener(new ReminderDeleteListener(this, target));
        // Unlike the two views above, these need no click handler, so the views are not kept in
        // binding fields.
        target.mTextViewMantra = Utils.findRequiredViewAsType(source, R.id.list_item_reminder_mantra_name, "field 'mTextViewMantra'", TextView.class);
        target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.list_item_reminder_date, "field 'mTextViewDate'", TextView.class);
        target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.list_item_reminder_time, "field 'mTextViewTime'", TextView.class);
        target.mSwipeRevealLayout = Utils.findRequiredViewAsType(source, R.id.swipe_reveal, "field 'mSwipeRevealLayout'", SwipeRevealLayout.class);
        target.item_icon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'item_icon'", ImageView.class);
    }

    // Releases the target and the click listeners set up by the constructor
    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        // After this line, a second unbind returns at the null check above and never touches the
        // view fields, which are already null.
        target = null;
        itemLayoutView.setOnClickListener(null);
        itemLayoutView = null;
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
    }

}
