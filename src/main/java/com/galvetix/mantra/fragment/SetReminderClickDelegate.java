/*
 * Passes a click on to SetReminderFragment.onClick together with the clicked view, so that one
 * method can serve several views. The debouncing base class drops rapid repeat taps.
 */
package com.galvetix.mantra.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetReminderClickDelegate extends DebouncingOnClickListener {
    final SetReminderFragment_ViewBinding binding;
    final SetReminderFragment fragment;

    SetReminderClickDelegate(SetReminderFragment_ViewBinding setReminderFragment_ViewBinding, SetReminderFragment setReminderFragment) {
        this.binding = setReminderFragment_ViewBinding;
        this.fragment = setReminderFragment;
    }

    /**
     * Unlike most sibling listeners, this one passes the view along.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
