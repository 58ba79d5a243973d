/*
 * Debounced click handler that forwards a navigation menu click, with the clicked view, to the
 * holder's onClick. The binding reference is stored but never read.
 */
package com.galvetix.mantra.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NavigationMenuClickListener extends DebouncingOnClickListener {
    final NavigationMenuAdapter.NavigationMenuViewHolder holder;
    final NavigationMenuAdapter$NavigationMenuViewHolder_ViewBinding binding;

    NavigationMenuClickListener(NavigationMenuAdapter$NavigationMenuViewHolder_ViewBinding binding, NavigationMenuAdapter.NavigationMenuViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // The holder, not this listener, decides what the clicked view does.
        holder.onClick(view);
    }
}
