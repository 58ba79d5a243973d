/*
 * Forwards a click on the contact screen's Twitter view to ContactUsFragment.onTwClick. The
 * ButterKnife DebouncingOnClickListener base class decides whether a tap reaches doClick, and
 * drops rapid repeat taps.
 */
package com.galvetix.mantra.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactUsTwitterClickListener extends DebouncingOnClickListener {
    final ContactUsFragment_ViewBinding binding;
    final ContactUsFragment fragment;

    ContactUsTwitterClickListener(ContactUsFragment_ViewBinding contactUsFragment_ViewBinding, ContactUsFragment contactUsFragment) {
        this.binding = contactUsFragment_ViewBinding;
        this.fragment = contactUsFragment;
    }

    /**
     * Called from the base class's onClick. The clicked view is not read; only the fragment is
     * used.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onTwClick();
    }
}
