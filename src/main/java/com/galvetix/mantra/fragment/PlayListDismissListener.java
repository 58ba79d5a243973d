/*
 * Dialog button listener that closes the dialog it belongs to when pressed, holding the playlist
 * fragment it was created for.
 */
package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

class PlayListDismissListener implements DialogInterface.OnClickListener {
    final PlayListFragment fragment;

    PlayListDismissListener(PlayListFragment playListFragment) {
        this.fragment = playListFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
