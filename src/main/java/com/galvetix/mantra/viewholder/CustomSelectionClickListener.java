/*
 * Forwards clicks on a custom-selection row to CustomSelectionViewHolder.onClick, through
 * ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks before doClick runs.
 */
package com.galvetix.mantra.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomSelectionClickListener extends DebouncingOnClickListener {
  final CustomSelectionViewHolder_ViewBinding binding;
  final CustomSelectionViewHolder holder;

  CustomSelectionClickListener(CustomSelectionViewHolder_ViewBinding binding, CustomSelectionViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    this.holder.onClick(view);
  }
}
