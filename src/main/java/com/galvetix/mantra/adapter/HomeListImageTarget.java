package com.galvetix.mantra.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image target for home-list rows. It sets a drawable built from the loaded bitmap on item_icon.
 */
class HomeListImageTarget extends b.b.a.h.b.b_2 {
    final HomeListAdapter adapter;
    final HomeListAdapter.RecyclerViewHolders holders;

    HomeListImageTarget(HomeListAdapter adapter,ImageView view, HomeListAdapter.RecyclerViewHolders holders) {
        super(view);
        this.adapter = adapter;
        this.holders = holders;
    }

    @Override
    protected void a(Bitmap resource) {
        // Uses the adapter activity's resources for the bitmap density.
        a.b.g.b.a.c_2 drawable =
                a.b.g.b.a.d_2.a(adapter.activity.getResources(), resource);
        drawable.a(true);
        holders.item_icon.setImageDrawable(drawable);
    }
}
