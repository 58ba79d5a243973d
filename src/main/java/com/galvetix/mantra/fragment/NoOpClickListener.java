/*
 * Dialog button listener whose click does nothing; it only keeps the playlist fragment it was
 * built with.
 */
package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final PlayListFragment fragment;

    NoOpClickListener(PlayListFragment playListFragment) {
        this.fragment = playListFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
