/*
 * Dialog button handler for the reminder screen that only closes the dialog it was pressed on.
 */
package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

class SetReminderDismissListener implements DialogInterface.OnClickListener {
    final SetReminderFragment fragment;

    SetReminderDismissListener(SetReminderFragment setReminderFragment) {
        this.fragment = setReminderFragment;
    }

    /**
     * Neither the button index nor the stored fragment is read.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
