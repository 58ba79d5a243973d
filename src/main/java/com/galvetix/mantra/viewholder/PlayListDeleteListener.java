/*
 * Routes debounced clicks on a playlist row's delete button to PlayListViewHolder.onDeleteClick,
 * with ButterKnife's base class dropping rapid repeat clicks before doClick.
 */
package com.galvetix.mantra.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayListDeleteListener extends DebouncingOnClickListener {
  final PlayListViewHolder_ViewBinding binding;
  final PlayListViewHolder holder;

  PlayListDeleteListener(PlayListViewHolder_ViewBinding binding, PlayListViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    this.holder.onDeleteClick(view);
  }
}
