/*
 * Passes a debounced click on the llElevenTime row to PlayCountDialogFragment.onClick. That method
 * matches the row's id and hands the llElevenTime view to the fragment's listener.
 */
package com.galvetix.mantra.dialogfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayCountElevenTimeClickListener extends DebouncingOnClickListener {
  final PlayCountDialogFragment_ViewBinding binding;
  final PlayCountDialogFragment fragment;

  PlayCountElevenTimeClickListener(PlayCountDialogFragment_ViewBinding binding,
      PlayCountDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
