/*
 * Links a dialog button to ReminderListFragment.shareText and passes the description of the mantra
 * given at construction. The dialog stays as it is.
 */
package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

import com.galvetix.mantra.database.model.Mantra;

/**
 * Shares the mantra's description as text from the reminder dialog.
 */
class ReminderShareClickListener implements DialogInterface.OnClickListener {
    final ReminderListFragment fragment;
    /**
     * Set when the dialog is built, so the share uses that mantra even if the screen has moved on.
     */
    final Mantra mantra;

    ReminderShareClickListener(ReminderListFragment reminderListFragment, Mantra mantra) {
        this.fragment = reminderListFragment;
        this.mantra = mantra;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.shareText(mantra.getDescription());
    }
}
