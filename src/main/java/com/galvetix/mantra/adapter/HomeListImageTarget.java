/*
 * A Glide bitmap target for home list rows. It turns each loaded bitmap into a circular
 * RoundedBitmapDrawable, using the adapter activity's resources. It then places the drawable on
 * the holder's item_icon view.
 */
package com.galvetix.mantra.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class HomeListImageTarget extends BitmapImageViewTarget {
    final HomeListAdapter adapter;
    final HomeListAdapter.RecyclerViewHolders holder;

    HomeListImageTarget(HomeListAdapter adapter,ImageView view, HomeListAdapter.RecyclerViewHolders holder) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable drawable =
                RoundedBitmapDrawableFactory.create(adapter.activity.getResources(), resource);
        drawable.setCircular(true);
        // The drawable goes to item_icon directly, not to the view passed to the superclass.
        holder.item_icon.setImageDrawable(drawable);
    }
}
