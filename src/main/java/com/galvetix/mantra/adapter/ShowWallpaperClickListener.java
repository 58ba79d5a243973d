/*
 * Debounced click handler that forwards a click to the Aarti holder's showWallpaper method. The
 * binding reference is stored but never read here.
 */
package com.galvetix.mantra.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowWallpaperClickListener extends DebouncingOnClickListener {
    final AartiAdapter.RecyclerViewHolder holder;
    final AartiAdapter$RecyclerViewHolder_ViewBinding binding;

    ShowWallpaperClickListener(AartiAdapter$RecyclerViewHolder_ViewBinding binding, AartiAdapter.RecyclerViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // The view argument is ignored; the holder decides what to show.
        holder.showWallpaper();
    }
}
