/*
 * Glide target that turns each loaded bitmap into a RoundedBitmapDrawable in circular mode and
 * shows it. It draws into the activity's mSquareImageView, not through the image view handed to
 * the base constructor.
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
class RoundedSquareImageTarget extends BitmapImageViewTarget {
    final HomeActivity activity;

    RoundedSquareImageTarget(HomeActivity activity, ImageView imageView) {
        super(imageView);
        this.activity = activity;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
        // Circular mode sets the corner radius to half the shorter side, so a square bitmap shows
        // as a full circle.
        circularBitmapDrawable.setCircular(true);
        activity.mSquareImageView.setImageDrawable(circularBitmapDrawable);
    }
}
