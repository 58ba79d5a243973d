/*
 * Forwards a click on the bound view to the fragment's daySelect method. It goes through
 * ButterKnife's debouncing listener, which drops rapid repeat clicks.
 */
package com.galvetix.mantra.dialogfragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DaySelectClickListener extends DebouncingOnClickListener {
  final DayPickerDialogFragmnet_ViewBinding binding;
  final DayPickerDialogFragmnet fragment;

  DaySelectClickListener(DayPickerDialogFragmnet_ViewBinding binding,
      DayPickerDialogFragmnet fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.daySelect();
  }
}
