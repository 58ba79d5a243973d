/*
 * Handles clicks on the main play/pause button, aciv_play_media_play_pause, passing the view to
 * HomeActivity.onPlayPauseClick; the debouncing base drops a too-quick repeat click.
 */
package com.galvetix.mantra.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayPauseClickListener extends DebouncingOnClickListener {
  final HomeActivity_ViewBinding binding;

  final HomeActivity activity;

  PlayPauseClickListener(HomeActivity_ViewBinding binding, HomeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onPlayPauseClick(view);
  }
}
