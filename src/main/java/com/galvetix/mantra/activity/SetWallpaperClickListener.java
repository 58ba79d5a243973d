/*
 * Forwards a debounced tap on the set-wallpaper button to the wallpaper detail activity's
 * setWallpaper method.
 */
package com.galvetix.mantra.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetWallpaperClickListener extends DebouncingOnClickListener {
    final WallpaperDetailActivity_ViewBinding binding;
    final WallpaperDetailActivity activity;

    SetWallpaperClickListener(WallpaperDetailActivity_ViewBinding binding,WallpaperDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.setWallpaper();
    }
}
