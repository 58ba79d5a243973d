/*
 * Forwards a debounced click on the bound view to MeditationInfoDialogFragment.onClick and passes
 * the clicked view along, so one handler serves more than one control.
 */
package com.galvetix.mantra.dialogfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeditationInfoCancelClickListener extends DebouncingOnClickListener {
  final MeditationInfoDialogFragment_ViewBinding binding;
  final MeditationInfoDialogFragment fragment;

  MeditationInfoCancelClickListener(MeditationInfoDialogFragment_ViewBinding binding,
      MeditationInfoDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
