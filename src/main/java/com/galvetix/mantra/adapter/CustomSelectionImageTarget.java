package com.galvetix.mantra.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galvetix.mantra.viewholder.CustomSelectionViewHolder;

/**
 * Image target that puts the loaded bitmap into a custom-selection row.
 */
class CustomSelectionImageTarget extends b.b.a.h.b.b_2 {

    final CustomSelectionAdapter adapter;
    final CustomSelectionViewHolder holder;

    CustomSelectionImageTarget(CustomSelectionAdapter adapter, ImageView view, CustomSelectionViewHolder holder) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void a(Bitmap resource) {
        // Builds the drawable with the adapter context's resources so the bitmap density matches
        // the screen.
        a.b.g.b.a.c_2 drawable = a.b.g.b.a.d_2.a(adapter.context.getResources(), resource);
        // The true flag is applied before the drawable is shown.
        drawable.a(true);
        holder.getAppCompatImageView().setImageDrawable(drawable);
    }
}
