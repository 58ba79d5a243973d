package com.galvetix.mantra.fragment;

import android.content.DialogInterface;

import com.galvetix.mantra.database.model.Mantra;

/**
 * Confirms deleting the custom selection keyed by the mantra's audio value.
 */
class CustomSelectionDeleteListener implements DialogInterface.OnClickListener {
    final CustomSelectionFragment fragment;
    final Mantra mantra;

    CustomSelectionDeleteListener(CustomSelectionFragment customSelectionFragment, Mantra mantra) {
        this.fragment = customSelectionFragment;
        this.mantra = mantra;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.shareText(mantra.getAudio());
    }
}
