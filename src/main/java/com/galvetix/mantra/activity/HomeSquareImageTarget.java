/*
 * Glide target that turns the loaded bitmap into a circular drawable and puts it on the home
 * activity's square image view.
 */
package com.galvetix.mantra.activity;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class HomeSquareImageTarget extends BitmapImageViewTarget {

    final HomeActivity activity;

    HomeSquareImageTarget( HomeActivity activity, ImageView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable drawable =
                RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
        drawable.setCircular(true);
        // Writes to the activity's mSquareImageView rather than calling super.setResource, so the
        // drawable appears there whichever view was passed to the constructor.
        activity.mSquareImageView.setImageDrawable(drawable);
    }
}
