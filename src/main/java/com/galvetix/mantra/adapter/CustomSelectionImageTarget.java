/*
 * A Glide bitmap target for the selection list. It wraps the loaded bitmap in a circular
 * RoundedBitmapDrawable built with the adapter context's resources. It then sets that drawable on
 * the holder's image view instead of showing the raw bitmap.
 */
package com.galvetix.mantra.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.galvetix.mantra.viewholder.CustomSelectionViewHolder;

class CustomSelectionImageTarget extends BitmapImageViewTarget {

    final CustomSelectionAdapter adapter;
    final CustomSelectionViewHolder holder;

    CustomSelectionImageTarget(CustomSelectionAdapter adapter, ImageView view, CustomSelectionViewHolder holder) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), resource);
        drawable.setCircular(true);
        // CustomSelectionAdapter passes this same image view to the superclass, so the drawable
        // lands on the view Glide loaded into.
        holder.getAppCompatImageView().setImageDrawable(drawable);
    }
}
