/*
 * Debounced click handler that hands a playlist row click, with the clicked view, to the holder's
 * onViewClick.
 */
package com.galvetix.mantra.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MantraPlayListClickListener extends DebouncingOnClickListener {
    final MantraPlayListAdapter.ViewHolder holder;
    final MantraPlayListAdapter$ViewHolder_ViewBinding binding;

    MantraPlayListClickListener(MantraPlayListAdapter$ViewHolder_ViewBinding binding, MantraPlayListAdapter.ViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // The same holder method also receives option-menu clicks, so the view argument is what
        // tells the two apart.
        holder.onViewClick(view);
    }
}
