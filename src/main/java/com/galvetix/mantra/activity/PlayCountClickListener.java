/*
 * Handles a choice in the play-count dialog. It closes the dialog, then starts mantra playback on
 * the home activity with the fixed count for the tapped row: 1, 11, 21 or 108. The custom row
 * instead opens a second dialog, whose entered count reaches playMantra through
 * CustomRepeatCountListener.
 */
package com.galvetix.mantra.activity;

import android.view.View;

import com.galvetix.mantra.R;
import com.galvetix.mantra.dialogfragment.PlayCountDialogFragment;
import com.galvetix.mantra.dialogfragment.SetCustomRepeatCountFragment;

class PlayCountClickListener implements PlayCountDialogFragment.SelectListener {
    final HomeActivity activity;

    final PlayCountDialogFragment fragment;

    PlayCountClickListener(HomeActivity activity, PlayCountDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onSelect(View view) {
        // The dialog is dismissed before the id is checked, so even an unrecognised view closes
        // it.
        fragment.dismiss();
        switch (view.getId()) {
            case R.id.llOneTime:
                activity.playMantra(1);
                break;
            case R.id.llElevenTime:
                activity.playMantra(11);
                break;
            case R.id.llTwentyOneTime:
                activity.playMantra(21);
                break;
            case R.id.llOneHundredEightTime:
                activity.playMantra(108);
                break;
            case R.id.llCustomTime:
                SetCustomRepeatCountFragment countFragment = new SetCustomRepeatCountFragment();
                // The custom-count dialog gets a reference back to this listener, which is how its
                // callback later reaches the home activity.
                countFragment.setListener(new CustomRepeatCountListener(this, countFragment));
                countFragment.show(activity.getSupportFragmentManager(), "CUSTOM COUNT");
                break;
            default:
                return;
        }
    }
}
