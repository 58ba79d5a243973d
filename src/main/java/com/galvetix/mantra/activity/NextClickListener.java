/*
 * Handles clicks on the main player's next button, aciv_play_media_next, passing the view to
 * HomeActivity.onNextClick; the debouncing base drops a click that follows too closely.
 */
package com.galvetix.mantra.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextClickListener extends DebouncingOnClickListener {
  final HomeActivity_ViewBinding binding;

  final HomeActivity activity;

  NextClickListener(HomeActivity_ViewBinding binding, HomeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onNextClick(view);
  }
}
