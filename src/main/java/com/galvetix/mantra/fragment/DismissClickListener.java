/*
 * Dialog button listener that dismisses the dialog it belongs to, whichever button was pressed,
 * while holding a reference to its playlist fragment.
 */
package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final PlayListDetailsFragment fragment;

    DismissClickListener(PlayListDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
