/*
 * Debounced click handler that calls the playlist-details holder's onParentClick. The binding
 * reference is stored but never read.
 */
package com.galvetix.mantra.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayListDetailsClickListener extends DebouncingOnClickListener {
    final PlayListDetailsAdapter.PlayListDetailsViewHolder holder;
    final PlayListDetailsAdapter$PlayListDetailsViewHolder_ViewBinding binding;

    PlayListDetailsClickListener(PlayListDetailsAdapter$PlayListDetailsViewHolder_ViewBinding binding, PlayListDetailsAdapter.PlayListDetailsViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is ignored; the holder works out its own adapter position.
        holder.onParentClick();
    }
}
