/*
 * Tied to one MoreInfoDialogFragment and one mantra, and routes taps on that dialog's action views
 * by view id.
 */
package com.galvetix.mantra.fragment;

import android.view.View;

import com.galvetix.mantra.R;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.dialogfragment.MoreInfoDialogFragment;

/**
 * Handles the more-info dialog from favourites: Done closes it, Share passes the mantra's description.
 */
class FavouriteMoreInfoListener implements MoreInfoDialogFragment.ActionListener {
    final FavouriteFragment fragment;
    final MoreInfoDialogFragment dialogFragment;
    /**
     * Fixed at construction, so Share sends the mantra the dialog was opened for.
     */
    final Mantra mantra;

    FavouriteMoreInfoListener(FavouriteFragment favouriteFragment, MoreInfoDialogFragment moreInfoDialogFragment, Mantra mantra) {
        this.fragment = favouriteFragment;
        this.dialogFragment = moreInfoDialogFragment;
        this.mantra = mantra;
    }

    @Override
    public void onActionClick(View view) {
        // Share leaves the dialog open. Ids other than tvDone and tvShare fall through to a plain
        // return.
        switch (view.getId()) {
            case R.id.tvDone:
                this.dialogFragment.dismiss();
                return;
            case R.id.tvShare:
                this.fragment.shareText(mantra.getDescription());
                return;
            default:
                return;
        }
    }
}
