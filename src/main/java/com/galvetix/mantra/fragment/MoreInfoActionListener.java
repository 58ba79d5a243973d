package com.galvetix.mantra.fragment;

import android.view.View;

import com.galvetix.mantra.R;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.dialogfragment.MoreInfoDialogFragment;

/**
 * Handles taps inside the more-info dialog for one mantra: share sends its description as text,
 * done closes the dialog.
 */
class MoreInfoActionListener implements MoreInfoDialogFragment.ActionListener {

    final Mantra mantra;
    final MoreInfoDialogFragment moreInfoDialog;
    final PlayListDetailsFragment fragment;

    MoreInfoActionListener(PlayListDetailsFragment fragment, MoreInfoDialogFragment dialogFragment, Mantra mantra) {
        this.fragment = fragment;
        this.moreInfoDialog = dialogFragment;
        this.mantra = mantra;
    }

    @Override
    public void onActionClick(View v) {
        switch (v.getId()) {
            case R.id.tvShare:
                // Shares getDescription, not the name or image path, matching the share action on the reminder
                // screen.
                fragment.shareText(mantra.getDescription());
                break;
            case R.id.tvDone:
                moreInfoDialog.dismiss();
                break;
            // Any other view id is ignored, so taps outside share and done leave the dialog open.
            default:
                break;
        }
    }
}
