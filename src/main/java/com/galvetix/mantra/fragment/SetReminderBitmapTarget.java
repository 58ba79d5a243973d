/*
 * Glide target that shows a loaded bitmap as a circular image in the reminder screen's mantra
 * view.
 */
package com.galvetix.mantra.fragment;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class SetReminderBitmapTarget extends BitmapImageViewTarget {
    final SetReminderFragment fragment;

    SetReminderBitmapTarget(SetReminderFragment setReminderFragment, ImageView imageView) {
        super(imageView);
        this.fragment = setReminderFragment;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        // The drawable is built with the activity's resources so it uses the screen density, and
        // setCircular(true) clips it to a circle.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(fragment.activity.getResources(), bitmap);
        drawable.setCircular(true);
        // The image goes to fragment.ivMantra rather than through the superclass's own view
        // handling.
        fragment.ivMantra.setImageDrawable(drawable);
    }
}
