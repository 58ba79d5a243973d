/*
 * Debounced click handler for a playlist row's option menu. It passes the clicked view to the same
 * holder method that handles row clicks.
 */
package com.galvetix.mantra.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MantraPlayListOptionMenuClickListener extends DebouncingOnClickListener {
    final MantraPlayListAdapter.ViewHolder holder;
    final MantraPlayListAdapter$ViewHolder_ViewBinding binding;

    MantraPlayListOptionMenuClickListener(MantraPlayListAdapter$ViewHolder_ViewBinding binding, MantraPlayListAdapter.ViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // Passing the view lets onViewClick tell this menu click from a plain row click.
        holder.onViewClick(view);
    }
}
