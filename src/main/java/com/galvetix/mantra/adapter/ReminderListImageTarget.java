/*
 * A Glide bitmap target for reminder rows. It wraps each loaded bitmap in a circular
 * RoundedBitmapDrawable made with the adapter context's resources. It then sets the drawable on
 * the holder's item icon.
 */
package com.galvetix.mantra.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.galvetix.mantra.viewholder.ReminderListViewHolder;

class ReminderListImageTarget extends BitmapImageViewTarget {

    final ReminderListAdapter adapter;
    final ReminderListViewHolder holder;

    ReminderListImageTarget(ReminderListAdapter adapter, ImageView view, ReminderListViewHolder holder) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // Uses the adapter's context, which ReminderListAdapter also uses for Glide and the DAOs.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), resource);
        drawable.setCircular(true);
        // ReminderListAdapter passes this same icon to the superclass, so the drawable replaces
        // what Glide would show.
        holder.getItemIcon().setImageDrawable(drawable);
    }
}
