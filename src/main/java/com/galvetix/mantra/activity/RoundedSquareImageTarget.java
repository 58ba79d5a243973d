package com.galvetix.mantra.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image target that shows the loaded bitmap as a circular drawable in the square image view.
 */
class RoundedSquareImageTarget extends b.b.a.h.b.b_2 {
    final HomeActivity activity;

    RoundedSquareImageTarget(HomeActivity activity, ImageView imageView) {
        super(imageView);
        this.activity = activity;
    }

    /**
     * Shows the bitmap in the activity's square image view instead of the view passed to the
     * constructor.
     */
    @Override
    protected void a(Bitmap resource) {
        a.b.g.b.a.c_2 circularBitmapDrawable =
                a.b.g.b.a.d_2.a(activity.getResources(), resource);
        circularBitmapDrawable.a(true);
        activity.mSquareImageView.setImageDrawable(circularBitmapDrawable);
    }
}
