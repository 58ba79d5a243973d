/*
 * Debounced click handler that forwards a click on the bound view to the holder's onParentClick.
 * The binding reference is stored but never read here.
 */
package com.galvetix.mantra.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeListClickListener extends DebouncingOnClickListener {
    final HomeListAdapter.RecyclerViewHolders holder;
    final HomeListAdapter$RecyclerViewHolders_ViewBinding binding;

    HomeListClickListener(HomeListAdapter$RecyclerViewHolders_ViewBinding binding, HomeListAdapter.RecyclerViewHolders holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // The view argument is ignored; the holder decides what the click means.
        holder.onParentClick();
    }
}
