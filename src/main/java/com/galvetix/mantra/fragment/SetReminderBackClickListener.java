/*
 * Forwards a click on the reminder screen's back view to SetReminderFragment.onBackClick. The
 * ButterKnife DebouncingOnClickListener base class filters rapid repeat taps.
 */
package com.galvetix.mantra.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetReminderBackClickListener extends DebouncingOnClickListener {
    final SetReminderFragment_ViewBinding binding;
    final SetReminderFragment fragment;

    SetReminderBackClickListener(SetReminderFragment_ViewBinding setReminderFragment_ViewBinding, SetReminderFragment setReminderFragment) {
        this.binding = setReminderFragment_ViewBinding;
        this.fragment = setReminderFragment;
    }

    /**
     * Called from the base class's onClick. The clicked view is not used.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onBackClick();
    }
}
