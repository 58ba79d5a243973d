package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

/**
 * Closes the dialog on click; the fragment reference is not used.
 */
class DismissClickListener2 implements DialogInterface.OnClickListener {
    final PlayListFragment fragment;

    DismissClickListener2(PlayListFragment playListFragment) {
        this.fragment = playListFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
