/*
 * Glide callback that takes the loaded bitmap and sets it as the device wallpaper, suggesting the
 * width and height it was given. On success it shows a confirmation message and notifies the home
 * activity.
 */
package com.galvetix.mantra.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galvetix.mantra.R;

import java.io.IOException;

class PlaylistRowWallpaperTarget extends SimpleTarget<Bitmap> {
    final HomeActivity activity;

    final WallpaperManager manager;
    final int width;
     final int height;

    PlaylistRowWallpaperTarget( HomeActivity activity, WallpaperManager manager, int width, int height) {
        this.activity = activity;
        this.manager = manager;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        manager.setWallpaperOffsetSteps(1,1);
        // The suggested size is applied before the bitmap is set, so the wallpaper is laid out
        // against these dimensions.
        manager.suggestDesiredDimensions( width,  height);
        // A null bitmap skips both the wallpaper change and the success callbacks.
        if(resource != null){
            try {
                manager.setBitmap(resource);
                activity.showMessage(activity.getString(R.string.str_wallpaper_set));
                activity.onWallpaperSet();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
