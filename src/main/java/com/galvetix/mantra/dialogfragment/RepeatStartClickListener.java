package com.galvetix.mantra.dialogfragment;

import android.view.View;

class RepeatStartClickListener extends butterknife.a.b_2 {
  final SetCustomRepeatCountFragment_ViewBinding binding;
  final SetCustomRepeatCountFragment fragment;

  RepeatStartClickListener(SetCustomRepeatCountFragment_ViewBinding binding, SetCustomRepeatCountFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void a(View view) {
    // Calls onStartClick, the same handler StartClickListener uses, so both bound views behave
    // alike.
    this.fragment.onStartClick(view);
  }
}
