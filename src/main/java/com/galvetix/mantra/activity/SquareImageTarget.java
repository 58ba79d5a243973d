/*
 * Glide target that wraps each loaded bitmap in a circular RoundedBitmapDrawable and places it in
 * the activity's mSquareImageView, whatever view was passed to the base constructor.
 */
package com.galvetix.mantra.activity;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Image target that shows the loaded bitmap as a circular drawable in the square image view.
 */
class SquareImageTarget extends BitmapImageViewTarget {
    final HomeActivity activity;

    SquareImageTarget(HomeActivity activity, ImageView imageView) {
        super(imageView);
        this.activity = activity;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
        // With circular set, the corner radius becomes half the smaller dimension, so a 200 by 200
        // bitmap gets a radius of 100.
        circularBitmapDrawable.setCircular(true);
        activity.mSquareImageView.setImageDrawable(circularBitmapDrawable);
    }
}
