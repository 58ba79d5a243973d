package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

import com.galvetix.mantra.database.model.Mantra;

/**
 * Plays the selected mantra's audio through the playlist fragment when the dialog button is
 * pressed.
 */
class MantraSelectClickListener implements DialogInterface.OnClickListener {
    final PlayListFragment fragment;
    final Mantra mantra;

    MantraSelectClickListener(PlayListFragment playListFragment, Mantra mantra) {
        this.fragment = playListFragment;
        this.mantra = mantra;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.fragment.shareText(this.mantra.getAudio());
    }
}
