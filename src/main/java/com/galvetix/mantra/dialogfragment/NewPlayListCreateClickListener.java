/*
 * Passes a debounced click on the Create button to onCreateClick, which takes no view. That method
 * checks the name field and saves the playlist only when the name is not empty.
 */
package com.galvetix.mantra.dialogfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewPlayListCreateClickListener extends DebouncingOnClickListener {
  final NewPlayListDialogFragment_ViewBinding binding;
  final NewPlayListDialogFragment fragment;

  NewPlayListCreateClickListener(NewPlayListDialogFragment_ViewBinding binding,
      NewPlayListDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCreateClick();
  }
}
