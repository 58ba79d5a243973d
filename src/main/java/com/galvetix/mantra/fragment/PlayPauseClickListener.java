/*
 * Click listener for the play/pause image. It calls onMeditationTimeClick, the same method the six
 * time toggles reach, and passes the clicked view along.
 */
package com.galvetix.mantra.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayPauseClickListener extends DebouncingOnClickListener {
  final MeditationFragment_ViewBinding binding;
  final MeditationFragment fragment;

  PlayPauseClickListener(MeditationFragment_ViewBinding binding, MeditationFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onMeditationTimeClick(view);
  }
  
}
