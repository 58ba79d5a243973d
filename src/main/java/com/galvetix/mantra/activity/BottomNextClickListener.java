/*
 * Handles clicks on the bottom-bar next button, iv_player_bottom_next, by passing the view to
 * HomeActivity.onNextClick, the handler the main next button also uses.
 */
package com.galvetix.mantra.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomNextClickListener extends DebouncingOnClickListener {
  final HomeActivity_ViewBinding binding;

  final HomeActivity activity;

  BottomNextClickListener(HomeActivity_ViewBinding binding, HomeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onNextClick(view);
  }
}
