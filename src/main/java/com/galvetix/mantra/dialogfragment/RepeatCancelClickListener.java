/*
 * ButterKnife debounced click handler that ignores rapid repeat clicks, then passes the clicked
 * view to the fragment.
 */
package com.galvetix.mantra.dialogfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RepeatCancelClickListener extends DebouncingOnClickListener {
  final SetCustomRepeatCountFragment_ViewBinding binding;
  final SetCustomRepeatCountFragment fragment;

  RepeatCancelClickListener(SetCustomRepeatCountFragment_ViewBinding binding, SetCustomRepeatCountFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Calls onStartClick, not a cancel handler, so this view triggers the same start action as
    // StartClickListener.
    this.fragment.onStartClick(view);
  }
}
