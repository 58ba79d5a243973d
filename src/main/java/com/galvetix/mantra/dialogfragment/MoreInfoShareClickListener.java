/*
 * Passes a debounced click on the Share view to MoreInfoDialogFragment.onClick. That method
 * matches the tvShare id and hands the tvShare view to the fragment's listener.
 */
package com.galvetix.mantra.dialogfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreInfoShareClickListener extends DebouncingOnClickListener {
  final MoreInfoDialogFragment_ViewBinding binding;
  final MoreInfoDialogFragment fragment;

  MoreInfoShareClickListener(MoreInfoDialogFragment_ViewBinding binding,
      MoreInfoDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
