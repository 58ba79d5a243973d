package com.galvetix.mantra.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image target that shows the loaded bitmap as a circular drawable in the square image view.
 */
class SquareImageTarget extends b.b.a.h.b.b_2 {
    final HomeActivity activity;

    SquareImageTarget(HomeActivity activity, ImageView imageView) {
        super(imageView);
        this.activity = activity;
    }

    /**
     * Wraps the bitmap for the square image view instead of setting it directly, so it can be
     * drawn rounded.
     */
    @Override
    protected void a(Bitmap resource) {
        a.b.g.b.a.c_2 circularBitmapDrawable =
                a.b.g.b.a.d_2.a(activity.getResources(), resource);
        circularBitmapDrawable.a(true);
        activity.mSquareImageView.setImageDrawable(circularBitmapDrawable);
    }
}
