package com.galvetix.mantra.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Loads a bitmap into the mantra image as a circular drawable instead of the raw bitmap.
 */
class SetReminderBitmapTarget extends b.b.a.h.b.b_2 {
    final SetReminderFragment fragment;

    SetReminderBitmapTarget(SetReminderFragment setReminderFragment, ImageView imageView) {
        super(imageView);
        this.fragment = setReminderFragment;
    }

    @Override
    protected void a(Bitmap bitmap) {
        a.b.g.b.a.c_2 create = a.b.g.b.a.d_2.a(fragment.activity.getResources(), bitmap);
        // Turns on circular cropping for the drawable.
        create.a(true);
        fragment.ivMantra.setImageDrawable(create);
    }
}
