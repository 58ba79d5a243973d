/*
 * Handles clicks on the bottom-bar previous button, iv_player_bottom_previous, by passing the view
 * to HomeActivity.onPreviousClick, which the main previous button also calls; repeats are
 * debounced.
 */
package com.galvetix.mantra.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomPreviousClickListener extends DebouncingOnClickListener {
  final HomeActivity_ViewBinding binding;

  final HomeActivity activity;

  BottomPreviousClickListener(HomeActivity_ViewBinding binding, HomeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onPreviousClick(view);
  }
}
