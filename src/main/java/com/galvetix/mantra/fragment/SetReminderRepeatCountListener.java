/*
 * Receives the count typed in the custom repeat-count dialog, closes that dialog and stores the
 * count on the reminder screen. The screen is reached through the play-count listener that created
 * this object.
 */
package com.galvetix.mantra.fragment;

import com.galvetix.mantra.dialogfragment.SetCustomRepeatCountFragment;

class SetReminderRepeatCountListener implements SetCustomRepeatCountFragment.CountListener {
    final SetReminderPlayCountListener playCountListener;
    final SetCustomRepeatCountFragment fragment;

    SetReminderRepeatCountListener(SetReminderPlayCountListener setReminderPlayCountListener, SetCustomRepeatCountFragment setCustomRepeatCountFragment) {
        this.playCountListener = setReminderPlayCountListener;
        this.fragment = setCustomRepeatCountFragment;
    }

    @Override
    public void onCountSet(int count) {
        this.fragment.dismiss();
        // The count passes through unchanged, so any limit on it comes from the dialog or from
        // updateCount.
        SetReminderFragment.updateCount(this.playCountListener.fragment, count);
    }
}
