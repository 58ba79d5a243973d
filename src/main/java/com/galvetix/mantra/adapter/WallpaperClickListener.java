/*
 * Reports a wallpaper row tap to the adapter's ItemClickCallback. The callback receives the row
 * view stored at construction, the Mantra at the holder's current position, and that position.
 */
package com.galvetix.mantra.adapter;

import android.view.View;

class WallpaperClickListener implements View.OnClickListener {
    final View v;
    final WallpaperAdapter adapter;
    final WallpaperAdapter.RecyclerViewHolder holder;


    WallpaperClickListener(WallpaperAdapter.RecyclerViewHolder holder, WallpaperAdapter adapter, View v) {
        this.holder = holder;
        this.adapter = adapter;
        this.v = v;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so the item matches what the row now shows.
        adapter.listener.onItemClick(this.v, adapter.wallpapers.get(holder.getAdapterPosition()), holder.getAdapterPosition());
    }
}
