/*
 * Forwards a click on the reminder screen's time view to SetReminderFragment.onTimeClick. The
 * ButterKnife DebouncingOnClickListener base class filters rapid repeat taps.
 */
package com.galvetix.mantra.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetReminderTimeClickListener extends DebouncingOnClickListener {
    final SetReminderFragment_ViewBinding binding;
    final SetReminderFragment fragment;

    SetReminderTimeClickListener(SetReminderFragment_ViewBinding setReminderFragment_ViewBinding, SetReminderFragment setReminderFragment) {
        this.binding = setReminderFragment_ViewBinding;
        this.fragment = setReminderFragment;
    }

    /**
     * Called from the base class's onClick. The clicked view is not read.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onTimeClick();
    }
}
