/*
 * Handles clicks on the main previous button, aciv_play_media_previous, passing the view to
 * HomeActivity.onPreviousClick; the debouncing base drops a too-quick repeat click.
 */
package com.galvetix.mantra.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreviousClickListener extends DebouncingOnClickListener {
  final HomeActivity_ViewBinding binding;

  final HomeActivity activity;

  PreviousClickListener(HomeActivity_ViewBinding binding, HomeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onPreviousClick(view);
  }
}
