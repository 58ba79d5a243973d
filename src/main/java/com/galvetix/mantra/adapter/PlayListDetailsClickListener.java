package com.galvetix.mantra.adapter;

import android.view.View;

/**
 * Forwards a tap on a playlist-details row to onParentClick.
 */
class PlayListDetailsClickListener extends butterknife.a.b_2 {
    final PlayListDetailsAdapter.PlayListDetailsViewHolder holder;
    final PlayListDetailsAdapter$PlayListDetailsViewHolder_ViewBinding binding;

    PlayListDetailsClickListener(PlayListDetailsAdapter$PlayListDetailsViewHolder_ViewBinding playListDetailsViewHolder_ViewBinding, PlayListDetailsAdapter.PlayListDetailsViewHolder playListDetailsViewHolder) {
        this.binding = playListDetailsViewHolder_ViewBinding;
        this.holder = playListDetailsViewHolder;
    }

    @Override
    public void a(View view) {
        holder.onParentClick();
    }
}
