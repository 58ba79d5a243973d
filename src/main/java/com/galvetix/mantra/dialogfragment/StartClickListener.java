package com.galvetix.mantra.dialogfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartClickListener extends DebouncingOnClickListener {
  final SetCustomRepeatCountFragment_ViewBinding binding;
  final SetCustomRepeatCountFragment fragment;

  StartClickListener(SetCustomRepeatCountFragment_ViewBinding binding, SetCustomRepeatCountFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Forwards to the same fragment handler as RepeatCancelClickListener, so both bound views start
    // the same action.
    this.fragment.onStartClick(view);
  }
}
