/*
 * Dialog button handler for HomeFragment that dismisses the dialog it is attached to, whatever
 * button index arrives in which.
 */
package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final HomeFragment homeFragment;

    DialogDismissListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
