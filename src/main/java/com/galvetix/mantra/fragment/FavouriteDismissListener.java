/*
 * Dialog button handler for the favourites screen that only closes the dialog it was pressed on.
 */
package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

class FavouriteDismissListener implements DialogInterface.OnClickListener {
    final FavouriteFragment fragment;

    FavouriteDismissListener(FavouriteFragment favouriteFragment) {
        this.fragment = favouriteFragment;
    }

    /**
     * Neither the button index nor the stored fragment is read here.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
