package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

import com.galvetix.mantra.database.model.Mantra;

/**
 * Shares the mantra's description through the playlist fragment when the dialog button is
 * pressed.
 */
class PlayListShareClickListener implements DialogInterface.OnClickListener {
    final PlayListFragment fragment;
    final Mantra mantra;

    PlayListShareClickListener(PlayListFragment playListFragment, Mantra mantra) {
        this.fragment = playListFragment;
        this.mantra = mantra;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The mantra was captured at construction; the button index is ignored, so any button
        // using this listener shares.
        this.fragment.shareText(this.mantra.getDescription());
    }
}
