/*
 * Forwards a click on the reminder screen's mantra view to SetReminderFragment.onMantraClick. The
 * ButterKnife DebouncingOnClickListener base class filters rapid repeat taps.
 */
package com.galvetix.mantra.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetReminderMantraClickListener extends DebouncingOnClickListener {
    final SetReminderFragment_ViewBinding binding;
    final SetReminderFragment fragment;

    SetReminderMantraClickListener(SetReminderFragment_ViewBinding setReminderFragment_ViewBinding, SetReminderFragment setReminderFragment) {
        this.binding = setReminderFragment_ViewBinding;
        this.fragment = setReminderFragment;
    }

    /**
     * Called from the base class's onClick. The clicked view is not read.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onMantraClick();
    }
}
