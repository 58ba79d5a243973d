package com.galvetix.mantra.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image target that sets the bitmap, wrapped in a drawable, on the view passed as imageView.
 */
class PlayListDetailsImageTarget extends b.b.a.h.b.b_2 {
    final PlayListDetailsAdapter adapter;
    final ImageView view;

    PlayListDetailsImageTarget(PlayListDetailsAdapter adapter, ImageView view, final ImageView imageView) {
        super(view);
        this.adapter = adapter;
        // The field is imageView, not the view given to the base class. The caller passes the same
        // view for both.
        this.view = imageView;
    }

    @Override
    protected void a(Bitmap resource) {
        a.b.g.b.a.c_2 drawable = a.b.g.b.a.d_2.a(adapter.homeActivity.getResources(), resource);
        drawable.a(true);
        view.setImageDrawable(drawable);
    }
}
