/*
 * Butter Knife click listener that forwards clicks to SetReminderFragment.onReminderClick.
 * DebouncingOnClickListener drops clicks that arrive before the previous one has been handled, so
 * rapid taps give a single call.
 */
package com.galvetix.mantra.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReminderClickListener extends DebouncingOnClickListener {
    final SetReminderFragment_ViewBinding binding;
    final SetReminderFragment setReminderFragment;

    ReminderClickListener(SetReminderFragment_ViewBinding binding, SetReminderFragment setReminderFragment) {
        this.binding = binding;
        this.setReminderFragment = setReminderFragment;
    }

    @Override
    public void doClick(View pView) {
        this.setReminderFragment.onReminderClick();
    }
}
