/*
 * A Glide bitmap target that puts each loaded bitmap unchanged on the holder's imageWallpaper
 * view. Unlike the list targets, it applies no circular crop.
 */
package com.galvetix.mantra.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class WallpaperImageTarget extends BitmapImageViewTarget {
    final WallpaperAdapter adapter;
    final WallpaperAdapter.RecyclerViewHolder holder;

    WallpaperImageTarget(WallpaperAdapter adapter, ImageView view, WallpaperAdapter.RecyclerViewHolder holder) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // WallpaperAdapter passes this same view to the superclass, so the bitmap lands where
        // Glide loaded it.
        holder.imageWallpaper.setImageBitmap(resource);
    }
}
