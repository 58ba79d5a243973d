package com.galvetix.mantra.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a tap on a playlist-details row to onParentClick.
 */
class PlayListDetailsClickListener extends DebouncingOnClickListener {
    final PlayListDetailsAdapter.PlayListDetailsViewHolder holder;
    final PlayListDetailsAdapter$PlayListDetailsViewHolder_ViewBinding binding;

    PlayListDetailsClickListener(PlayListDetailsAdapter$PlayListDetailsViewHolder_ViewBinding playListDetailsViewHolder_ViewBinding, PlayListDetailsAdapter.PlayListDetailsViewHolder playListDetailsViewHolder) {
        this.binding = playListDetailsViewHolder_ViewBinding;
        this.holder = playListDetailsViewHolder;
    }

    @Override
    public void doClick(View view) {
        holder.onParentClick();
    }
}
