/*
 * Receives the bitmap Glide loads for WallpaperDetailActivity and installs it as the system
 * wallpaper. Offset steps and the desired width and height passed to the constructor are applied
 * before the bitmap is checked, and a null bitmap ends the call there. After a successful set, the
 * activity's progress dialog is dismissed, a confirmation message shown and onBackPressed called
 * on the activity.
 */
package com.galvetix.mantra.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galvetix.mantra.R;

import java.io.IOException;

class WallpaperSetTarget extends SimpleTarget<Bitmap> {
  final WallpaperDetailActivity activity;

  final WallpaperManager wallpaperManager;

  final int desiredWidth;

  final int desiredHeight;

  WallpaperSetTarget(WallpaperDetailActivity activity, WallpaperManager wallpaperManager,
      int desiredWidth, int desiredHeight) {
    this.activity = activity;
    this.wallpaperManager = wallpaperManager;
    this.desiredWidth = desiredWidth;
    this.desiredHeight = desiredHeight;
  }

  @Override
  public void onResourceReady(Bitmap bitmap,
      GlideAnimation<? super Bitmap> glideAnimation) {
    wallpaperManager.setWallpaperOffsetSteps(1.0F, 1.0F);
    wallpaperManager.suggestDesiredDimensions(desiredWidth, desiredHeight);
    if (bitmap == null) {
      return;
    }
    // On IOException the progress is closed and the user told; the screen stays open.
    try {
      wallpaperManager.setBitmap(bitmap);
      activity.dismissProgressDialog();
      activity.showMessage(activity.getString(R.string.str_wallpaper_set));
      activity.onBackPressed();
    } catch (IOException e) {
      e.printStackTrace();
      activity.dismissProgressDialog();
      activity.showMessage("Wallpaper could not be set");
    }
  }
}
