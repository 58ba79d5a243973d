/*
 * Dialog button handler for the custom-selection screen that only closes the dialog it was pressed
 * on.
 */
package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

class CustomSelectionDismissListener implements DialogInterface.OnClickListener {
    final CustomSelectionFragment fragment;

    CustomSelectionDismissListener(CustomSelectionFragment customSelectionFragment) {
        this.fragment = customSelectionFragment;
    }

    /**
     * Neither the button index nor the stored fragment is read here.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
