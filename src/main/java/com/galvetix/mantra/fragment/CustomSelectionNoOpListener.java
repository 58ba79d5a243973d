/*
 * Dialog button handler for the custom-selection screen whose onClick is empty, so the button adds
 * no action of its own.
 */
package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

class CustomSelectionNoOpListener implements DialogInterface.OnClickListener {
    final CustomSelectionFragment fragment;

    CustomSelectionNoOpListener(CustomSelectionFragment customSelectionFragment) {
        this.fragment = customSelectionFragment;
    }

    /**
     * Both arguments are ignored.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
