/*
 * Closes the dialog its button belongs to, whichever button was pressed; the stored activity is
 * not read by the click handler.
 */
package com.galvetix.mantra.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that just closes the dialog.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    DialogDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
