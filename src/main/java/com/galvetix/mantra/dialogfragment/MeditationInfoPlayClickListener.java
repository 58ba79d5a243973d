package com.galvetix.mantra.dialogfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as the cancel listener; the fragment's onClick tells the two views apart.
 */
class MeditationInfoPlayClickListener extends DebouncingOnClickListener {
  final MeditationInfoDialogFragment_ViewBinding binding;
  final MeditationInfoDialogFragment fragment;

  MeditationInfoPlayClickListener(MeditationInfoDialogFragment_ViewBinding binding,
      MeditationInfoDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * Taps the debouncing base class drops never reach the fragment's onClick.
   */
  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
