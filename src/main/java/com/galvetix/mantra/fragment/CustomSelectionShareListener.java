/*
 * Links a dialog button to CustomSelectionFragment.shareText and passes the description of the
 * mantra fixed at construction. The dialog is not dismissed here.
 */
package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

import com.galvetix.mantra.database.model.Mantra;

/**
 * Shares the mantra's description as text from the custom-selection dialog.
 */
class CustomSelectionShareListener implements DialogInterface.OnClickListener {
    final CustomSelectionFragment fragment;
    /**
     * Captured when the dialog is built, so the shared text comes from that mantra and not from
     * whatever is current at click time.
     */
    final Mantra mantra;

    CustomSelectionShareListener(CustomSelectionFragment customSelectionFragment, Mantra mantra) {
        this.fragment = customSelectionFragment;
        this.mantra = mantra;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.shareText(mantra.getDescription());
    }
}
