/*
 * Glide target used when browsing mantras on the reminder screen. It shows the loaded bitmap as a
 * circle in the fragment's mantra image view.
 */
package com.galvetix.mantra.fragment;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class SetReminderBrowseBitmapTarget extends BitmapImageViewTarget {
    final SetReminderFragment fragment;

    SetReminderBrowseBitmapTarget(SetReminderFragment setReminderFragment, ImageView imageView) {
        super(imageView);
        this.fragment = setReminderFragment;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        // Built from the activity's resources for density-correct scaling. setCircular(true) then
        // crops it to a circle.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(fragment.activity.getResources(), bitmap);
        drawable.setCircular(true);
        // Writes to fragment.ivMantra instead of calling the superclass's setResource.
        fragment.ivMantra.setImageDrawable(drawable);
    }
}
