/*
 * Click listener that the meditation binding sets on the tb_3 toggle. Each click that passes
 * ButterKnife's debouncing goes to onMeditationTimeClick with the clicked view.
 */
package com.galvetix.mantra.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeditationTimeClickListener3 extends DebouncingOnClickListener {
  final MeditationFragment_ViewBinding binding;
  final MeditationFragment fragment;

  MeditationTimeClickListener3(MeditationFragment_ViewBinding binding, MeditationFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onMeditationTimeClick(view);
  }
  
}
