package com.galvetix.mantra.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galvetix.mantra.viewholder.ReminderListViewHolder;

/**
 * Image target for reminder rows. It sets the drawable on the holder's item icon.
 */
class ReminderListImageTarget extends b.b.a.h.b.b_2 {

    final ReminderListAdapter adapter;
    final ReminderListViewHolder holder;

    ReminderListImageTarget(ReminderListAdapter adapter, ImageView view, ReminderListViewHolder holder) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void a(Bitmap resource) {
        // Uses the adapter context's resources, so the context must still be valid when the load
        // finishes.
        a.b.g.b.a.c_2 drawable = a.b.g.b.a.d_2.a(adapter.context.getResources(), resource);
        drawable.a(true);
        holder.getItemIcon().setImageDrawable(drawable);
    }
}
