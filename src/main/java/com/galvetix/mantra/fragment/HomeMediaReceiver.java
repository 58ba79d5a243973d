/*
 * Reacts to playback broadcasts from MediaPlayerService while the home list is shown. It reads the
 * list position, the play-state string and an optional mantra list from the extras, and passes the
 * state to the activity. It then collapses the sheet and shows either the sent mantra or the first
 * one from the home list.
 */
package com.galvetix.mantra.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;

import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.service.MediaPlayerService;

import java.util.ArrayList;

class HomeMediaReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    HomeMediaReceiver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras bundle must exist, and the play-state string must not be null. A missing
        // position reads as 0.
        int position = intent.getExtras().getInt(MediaPlayerService.mantraPositionExtra);
        String playState = intent.getExtras().getString(MediaPlayerService.isPlayingExtra);
        ArrayList<Mantra> mantraList = intent.getExtras().getParcelableArrayList(MediaPlayerService.mantraListExtra);
        fragment.activity.onPlaybackStateChanged(playState);
        // Title changes only while playing and the sheet is expanded or settling; position must index
        // the sent list.
        if (!playState.equals("Play") && mantraList != null && (fragment.activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED || fragment.activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING)) {
            fragment.activity.getToolbar().setTitle(mantraList.get(position).getName());
        }
        // Runs on every broadcast, whatever the play state.
        fragment.activity.collapseSheet();
        if (mantraList != null) {
            fragment.activity.showMantra(mantraList.get(position));
        } else if (fragment.activity.getMantraList() == null || fragment.activity.getMantraList().size() > 0) {
            fragment.activity.setMantraList(fragment.mantras);
            fragment.activity.showMantra(fragment.mantras.get(0));
        }
    }
}
