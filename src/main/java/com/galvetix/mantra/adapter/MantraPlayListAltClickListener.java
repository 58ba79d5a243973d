package com.galvetix.mantra.adapter;

import android.view.View;

/**
 * Same forwarding as the main playlist listener, used for a second view, with the view passed on
 * so the holder can tell them apart.
 */
class MantraPlayListAltClickListener extends butterknife.a.b_2 {
    final MantraPlayListAdapter.ViewHolder holder;
    final MantraPlayListAdapter$ViewHolder_ViewBinding binding;

    MantraPlayListAltClickListener(MantraPlayListAdapter$ViewHolder_ViewBinding viewHolder_ViewBinding, MantraPlayListAdapter.ViewHolder viewHolder) {
        this.binding = viewHolder_ViewBinding;
        this.holder = viewHolder;
    }

    @Override
    public void a(View view) {
        holder.onViewClick(view);
    }
}
