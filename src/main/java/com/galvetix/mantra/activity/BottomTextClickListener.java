/*
 * Handles clicks on the tvBottom text by forwarding them to HomeActivity.onTvBottomClick, so the
 * bottom text and the ivBottom image trigger the same action.
 */
package com.galvetix.mantra.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomTextClickListener extends DebouncingOnClickListener {
  final HomeActivity_ViewBinding binding;

  final HomeActivity activity;

  BottomTextClickListener(HomeActivity_ViewBinding binding, HomeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onTvBottomClick();
  }
}
