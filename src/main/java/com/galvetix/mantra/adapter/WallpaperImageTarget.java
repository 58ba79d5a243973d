package com.galvetix.mantra.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image target that sets the raw bitmap on imageWallpaper, without wrapping it in a drawable.
 */
class WallpaperImageTarget extends b.b.a.h.b.b_2 {
    final WallpaperAdapter adapter;
    final WallpaperAdapter.RecyclerViewHolder holder;

    WallpaperImageTarget(WallpaperAdapter adapter, ImageView view, WallpaperAdapter.RecyclerViewHolder holder) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void a(Bitmap resource) {
        holder.imageWallpaper.setImageBitmap(resource);
    }
}
