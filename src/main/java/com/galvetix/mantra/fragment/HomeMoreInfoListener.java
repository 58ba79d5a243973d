/*
 * Handles the Done and Share actions of the more-info dialog that HomeFragment opens for one
 * mantra. Done closes the dialog this listener was built with. Share passes the stored mantra to
 * the fragment's activity and leaves the dialog open.
 */
package com.galvetix.mantra.fragment;

import android.view.View;

import com.galvetix.mantra.R;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.dialogfragment.MoreInfoDialogFragment;

class HomeMoreInfoListener implements MoreInfoDialogFragment.ActionListener {
    final HomeFragment homeFragment;
    final MoreInfoDialogFragment moreInfoDialog;
    final Mantra mantra;

    HomeMoreInfoListener(HomeFragment homeFragment, MoreInfoDialogFragment moreInfoDialog, Mantra mantra) {
        this.homeFragment = homeFragment;
        this.moreInfoDialog = moreInfoDialog;
        this.mantra = mantra;
    }

    @Override
    public void onActionClick(View view) {
        // Views with any other id fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.tvDone:
                this.moreInfoDialog.dismiss();
                break;
            case R.id.tvShare:
                this.homeFragment.activity.shareMantra(this.mantra);
                break;
        }
    }
}
