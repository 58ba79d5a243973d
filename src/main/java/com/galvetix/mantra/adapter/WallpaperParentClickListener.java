/*
 * Click handler for a wallpaper list item: DebouncingOnClickListener filters out rapid repeat
 * clicks, and each click it passes on calls showWallpaper() on the RecyclerViewHolder given at
 * construction.
 */
package com.galvetix.mantra.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WallpaperParentClickListener extends DebouncingOnClickListener {
    final WallpaperAdapter$RecyclerViewHolder_ViewBinding viewBinding;
    final WallpaperAdapter.RecyclerViewHolder holder;

    WallpaperParentClickListener(WallpaperAdapter$RecyclerViewHolder_ViewBinding binding, WallpaperAdapter.RecyclerViewHolder holder) {
        super();
        this.viewBinding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        this.holder.showWallpaper();
    }
}
