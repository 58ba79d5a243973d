package com.galvetix.mantra.dialogfragment;

import android.view.View;

class StartClickListener extends butterknife.a.b_2 {
  final SetCustomRepeatCountFragment_ViewBinding binding;
  final SetCustomRepeatCountFragment fragment;

  StartClickListener(SetCustomRepeatCountFragment_ViewBinding binding, SetCustomRepeatCountFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void a(View view) {
    // Forwards to the same fragment handler as RepeatStartClickListener, so both bound views start
    // the same action.
    this.fragment.onStartClick(view);
  }
}
