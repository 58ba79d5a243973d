/*
 * Glide target that shows the loaded wallpaper through the base image-view target and also sets it
 * directly on the activity's imageViewWallpaper.
 */
package com.galvetix.mantra.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class WallpaperImageTarget extends BitmapImageViewTarget {

    final WallpaperDetailActivity activity;

    WallpaperImageTarget(WallpaperDetailActivity activity,ImageView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    protected void setResource(Bitmap resource) {
        super.setResource(resource);
        activity.imageViewWallpaper.setImageBitmap(resource);
    }
}
