/*
 * Turns a tap on an Aarti row into a call on the adapter's click listener. The call passes the
 * stored row view, the item at the holder's current adapter position, and that position.
 */
package com.galvetix.mantra.adapter;

import android.view.View;

class AartiClickListener implements View.OnClickListener {

    /**
     * The row view captured when the listener was made; it is what gets reported, not the view
     * argument of onClick.
     */
    final View view;
    final AartiAdapter.RecyclerViewHolder holder;
    final AartiAdapter adapter;

    AartiClickListener(AartiAdapter.RecyclerViewHolder holder, AartiAdapter adapter, View view) {
        this.holder = holder;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so the reported item matches the row's current
        // place.
        adapter.clickListener.onItemClick(this.view, adapter.aartis.get(holder.getAdapterPosition()), holder.getAdapterPosition());
    }
}
