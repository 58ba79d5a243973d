package com.galvetix.mantra.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a tap on a home-list row to onParentClick.
 */
class HomeListClickListener extends DebouncingOnClickListener {
    final HomeListAdapter.RecyclerViewHolders holders;
    final HomeListAdapter$RecyclerViewHolders_ViewBinding binding;

    HomeListClickListener(HomeListAdapter$RecyclerViewHolders_ViewBinding recyclerViewHolders_ViewBinding, HomeListAdapter.RecyclerViewHolders recyclerViewHolders) {
        this.binding = recyclerViewHolders_ViewBinding;
        this.holders = recyclerViewHolders;
    }

    @Override
    public void doClick(View view) {
        holders.onParentClick();
    }
}
