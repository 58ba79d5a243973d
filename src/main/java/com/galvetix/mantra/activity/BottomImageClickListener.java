/*
 * Handles clicks on the ivBottom image bound by HomeActivity_ViewBinding, forwarding each to
 * HomeActivity.onTvBottomClick; the debouncing base ignores a too-quick repeat click.
 */
package com.galvetix.mantra.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomImageClickListener extends DebouncingOnClickListener {
  final HomeActivity_ViewBinding binding;

  final HomeActivity activity;

  BottomImageClickListener(HomeActivity_ViewBinding binding, HomeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onTvBottomClick();
  }
}
