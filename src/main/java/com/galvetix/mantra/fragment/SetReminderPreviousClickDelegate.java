/*
 * Passes a click, with the clicked view, to SetReminderFragment.onClick, the same method
 * SetReminderClickDelegate calls. The ButterKnife debouncing base class drops rapid repeat taps.
 */
package com.galvetix.mantra.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetReminderPreviousClickDelegate extends DebouncingOnClickListener {
    final SetReminderFragment_ViewBinding binding;
    final SetReminderFragment fragment;

    SetReminderPreviousClickDelegate(SetReminderFragment_ViewBinding setReminderFragment_ViewBinding, SetReminderFragment setReminderFragment) {
        this.binding = setReminderFragment_ViewBinding;
        this.fragment = setReminderFragment;
    }

    /**
     * The view is passed through so the fragment's onClick receives the tapped view.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
