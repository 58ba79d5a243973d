/*
 * A Glide bitmap target that shows each loaded bitmap as a circular RoundedBitmapDrawable. The
 * drawable is built with the adapter's HomeActivity resources and set on the second image view
 * given to the constructor.
 */
package com.galvetix.mantra.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class PlayListDetailsImageTarget extends BitmapImageViewTarget {
    final PlayListDetailsAdapter adapter;
    /**
     * Declaring view here hides the superclass field of the same name; setResource uses this one.
     */
    final ImageView view;

    PlayListDetailsImageTarget(PlayListDetailsAdapter adapter, ImageView view, final ImageView imageView) {
        // PlayListDetailsAdapter passes the same view for both arguments, so both fields point at
        // one ImageView.
        super(view);
        this.adapter = adapter;
        this.view = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(adapter.homeActivity.getResources(), resource);
        drawable.setCircular(true);
        view.setImageDrawable(drawable);
    }
}
