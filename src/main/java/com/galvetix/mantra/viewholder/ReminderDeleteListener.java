/*
 * Routes debounced clicks on a reminder row's delete button to
 * ReminderListViewHolder.onDeleteClick; ButterKnife's DebouncingOnClickListener drops rapid repeat
 * clicks before doClick runs.
 */
package com.galvetix.mantra.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReminderDeleteListener extends DebouncingOnClickListener {
  final ReminderListViewHolder_ViewBinding binding;
  final ReminderListViewHolder holder;

  ReminderDeleteListener(ReminderListViewHolder_ViewBinding binding, ReminderListViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    this.holder.onDeleteClick(view);
  }
}
