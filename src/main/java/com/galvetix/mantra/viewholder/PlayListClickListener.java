/*
 * Routes debounced clicks on a playlist row's title text to PlayListViewHolder.onListClick;
 * ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package com.galvetix.mantra.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayListClickListener extends DebouncingOnClickListener {
  final PlayListViewHolder_ViewBinding binding;
  final PlayListViewHolder holder;

  PlayListClickListener(PlayListViewHolder_ViewBinding binding, PlayListViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    this.holder.onListClick(view);
  }
}
