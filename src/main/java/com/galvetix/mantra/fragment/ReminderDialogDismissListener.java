/*
 * Dialog button handler for the reminder list that only closes the dialog it was pressed on.
 */
package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

class ReminderDialogDismissListener implements DialogInterface.OnClickListener {
    final ReminderListFragment reminderFragment;

    ReminderDialogDismissListener(ReminderListFragment reminderListFragment) {
        this.reminderFragment = reminderListFragment;
    }

    /**
     * Neither the button index nor the stored fragment is read.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
