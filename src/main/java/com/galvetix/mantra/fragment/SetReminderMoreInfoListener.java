/*
 * Each instance is tied to one dialog and one mantra. Share goes through the static
 * SetReminderFragment.shareFrom helper, with the fragment passed in explicitly, and leaves the
 * dialog open.
 */
package com.galvetix.mantra.fragment;

import android.view.View;

import com.galvetix.mantra.R;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.dialogfragment.MoreInfoDialogFragment;

/**
 * Handles the more-info dialog: Done closes it, Share passes the mantra's description to the fragment.
 */
class SetReminderMoreInfoListener implements MoreInfoDialogFragment.ActionListener {
    final SetReminderFragment fragment;
    final MoreInfoDialogFragment dialogFragment;
    /**
     * Fixed at construction, so Share sends the mantra the dialog was opened for.
     */
    final Mantra mantra;

    SetReminderMoreInfoListener(SetReminderFragment setReminderFragment, MoreInfoDialogFragment moreInfoDialogFragment, Mantra mantra) {
        this.fragment = setReminderFragment;
        this.dialogFragment = moreInfoDialogFragment;
        this.mantra = mantra;
    }

    @Override
    public void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.tvDone:
                this.dialogFragment.dismiss();
                return;
            case R.id.tvShare:
                SetReminderFragment.shareFrom(this.fragment, mantra.getDescription());
                return;
            // Other view ids fall through to a plain return, so unknown taps change nothing.
            default:
                return;
        }
    }
}
