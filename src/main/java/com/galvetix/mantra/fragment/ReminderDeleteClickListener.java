package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

import com.galvetix.mantra.database.model.Mantra;

/**
 * Confirms deleting the reminder keyed by the mantra's audio value.
 */
class ReminderDeleteClickListener implements DialogInterface.OnClickListener {
    final ReminderListFragment fragment;
    final Mantra mantra;

    ReminderDeleteClickListener(ReminderListFragment reminderListFragment, Mantra mantra) {
        this.fragment = reminderListFragment;
        this.mantra = mantra;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.shareText(mantra.getAudio());
    }
}
