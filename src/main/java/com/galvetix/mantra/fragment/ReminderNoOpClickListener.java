/*
 * Dialog button handler for the reminder list whose onClick is empty, so the button adds no action
 * of its own.
 */
package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

class ReminderNoOpClickListener implements DialogInterface.OnClickListener {
    final ReminderListFragment reminderFragment;

    ReminderNoOpClickListener(ReminderListFragment reminderListFragment) {
        this.reminderFragment = reminderListFragment;
    }

    /**
     * Both arguments are ignored.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
