/*
 * Turns a choice in the play-count dialog into the reminder's repeat count. The dialog closes
 * first. The fixed options then set 1, 11, 21 or 108 through SetReminderFragment.updateCount. The
 * custom option opens SetCustomRepeatCountFragment instead, whose listener later passes the typed
 * count to the same updateCount.
 */
package com.galvetix.mantra.fragment;

import android.view.View;

import com.galvetix.mantra.R;
import com.galvetix.mantra.dialogfragment.PlayCountDialogFragment;
import com.galvetix.mantra.dialogfragment.SetCustomRepeatCountFragment;

class SetReminderPlayCountListener implements PlayCountDialogFragment.SelectListener {
    final SetReminderFragment fragment;
    final PlayCountDialogFragment dialogFragment;

    SetReminderPlayCountListener(SetReminderFragment setReminderFragment, PlayCountDialogFragment playCountDialogFragment) {
        this.fragment = setReminderFragment;
        this.dialogFragment = playCountDialogFragment;
    }

    @Override
    public void onSelect(View view) {
        // Dismissed before the switch, so the dialog closes for every tap, including ids that
        // match no case.
        this.dialogFragment.dismiss();
        switch (view.getId()) {
            case R.id.llElevenTime:
                SetReminderFragment.updateCount(this.fragment, 11);
                return;
            case R.id.llTwentyOneTime:
                SetReminderFragment.updateCount(this.fragment, 21);
                return;
            case R.id.llOneHundredEightTime:
                SetReminderFragment.updateCount(this.fragment, 108);
                return;
            case R.id.llCustomTime:
                // On this path no count is set yet; the count arrives later through
                // SetReminderRepeatCountListener.onCountSet.
                SetCustomRepeatCountFragment reminderCountFragment = new SetCustomRepeatCountFragment();
                // The new listener keeps this object and reads its fragment field when the count
                // comes in.
                reminderCountFragment.setListener(new SetReminderRepeatCountListener(this, reminderCountFragment));
                // Shown with the activity's fragment manager under the tag CUSTOM COUNT.
                reminderCountFragment.show(this.fragment.getActivityFragmentManager(), "CUSTOM COUNT");
                return;
            case R.id.llOneTime:
                SetReminderFragment.updateCount(this.fragment, 1);
                return;
            default:
                return;
        }
    }
}
