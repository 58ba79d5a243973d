package com.galvetix.mantra.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Same circular image loading as the other bitmap target, for a second load path.
 */
class SetReminderBitmapTargetCopy extends b.b.a.h.b.b_2 {
    final SetReminderFragment fragment;

    SetReminderBitmapTargetCopy(SetReminderFragment setReminderFragment, ImageView imageView) {
        super(imageView);
        this.fragment = setReminderFragment;
    }

    @Override
    protected void a(Bitmap bitmap) {
        a.b.g.b.a.c_2 create = a.b.g.b.a.d_2.a(fragment.activity.getResources(), bitmap);
        create.a(true);
        fragment.ivMantra.setImageDrawable(create);
    }
}
