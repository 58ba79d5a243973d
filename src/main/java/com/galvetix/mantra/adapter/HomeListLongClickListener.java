/*
 * Forwards a long press to the holder's onParentLongClick. The binding reference is stored but
 * never read here.
 */
package com.galvetix.mantra.adapter;

import android.view.View;

class HomeListLongClickListener implements View.OnLongClickListener {


    final HomeListAdapter.RecyclerViewHolders holder;
    final HomeListAdapter$RecyclerViewHolders_ViewBinding binding;

    HomeListLongClickListener(HomeListAdapter$RecyclerViewHolders_ViewBinding binding, HomeListAdapter.RecyclerViewHolders holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        // The holder's result is returned as is; true tells Android the long press was consumed,
        // so no click follows it.
        return holder.onParentLongClick();
    }

}
