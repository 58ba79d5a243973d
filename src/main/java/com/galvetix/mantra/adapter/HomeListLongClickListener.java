package com.galvetix.mantra.adapter;

import android.view.View;

/**
 * Forwards a long press to the holder. The holder's return value decides whether the press is
 * consumed.
 */
class HomeListLongClickListener implements View.OnLongClickListener {


    final HomeListAdapter.RecyclerViewHolders holders;
    final HomeListAdapter$RecyclerViewHolders_ViewBinding binding;

    HomeListLongClickListener(HomeListAdapter$RecyclerViewHolders_ViewBinding recyclerViewHolders_ViewBinding, HomeListAdapter.RecyclerViewHolders recyclerViewHolders) {
        this.binding = recyclerViewHolders_ViewBinding;
        this.holders = recyclerViewHolders;
    }

    @Override
    public boolean onLongClick(View view) {
        return holders.onParentLongClick();
    }

}
