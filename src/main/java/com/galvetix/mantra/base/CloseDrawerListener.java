/*
 * Debounced click handler for the drawer's close icon. The view binding attaches it, and each
 * click it passes on calls the activity's onClick, which closes the drawer.
 */
package com.galvetix.mantra.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseDrawerListener extends DebouncingOnClickListener {
    final BaseNavigationDrawerActivity_ViewBinding binding;
    final BaseNavigationDrawerActivity activity;

    CloseDrawerListener(BaseNavigationDrawerActivity_ViewBinding binding, BaseNavigationDrawerActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick();
    }
}
