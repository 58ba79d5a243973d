/*
 * Passes a debounced click on the Cancel button to NewPlayListDialogFragment.onCancelClick, which
 * closes the dialog. Nothing is saved and the result listener is not called.
 */
package com.galvetix.mantra.dialogfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewPlayListCancelClickListener extends DebouncingOnClickListener {
  final NewPlayListDialogFragment_ViewBinding binding;
  final NewPlayListDialogFragment fragment;

  NewPlayListCancelClickListener(NewPlayListDialogFragment_ViewBinding binding,
      NewPlayListDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCancelClick(view);
  }
}
