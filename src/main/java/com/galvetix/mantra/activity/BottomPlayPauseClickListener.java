/*
 * Handles clicks on the bottom-bar play button, iv_player_bottom_play, by passing the view to
 * HomeActivity.onPlayPauseClick, shared with the main play/pause button; repeats are debounced.
 */
package com.galvetix.mantra.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomPlayPauseClickListener extends DebouncingOnClickListener {
  final HomeActivity_ViewBinding binding;

  final HomeActivity activity;

  BottomPlayPauseClickListener(HomeActivity_ViewBinding binding, HomeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onPlayPauseClick(view);
  }
}
