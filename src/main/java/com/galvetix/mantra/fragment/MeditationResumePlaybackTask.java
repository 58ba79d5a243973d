/*
 * Runnable for MeditationFragment that marks the player's current mantra as played, then starts
 * MediaPlayerService with the activity's mantra list and selected position, and sets both
 * play/pause buttons to the play icon. It reads the fragment's activity when it runs, so the
 * fragment must still be attached.
 */
package com.galvetix.mantra.fragment;

import com.galvetix.mantra.R;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.player.PlayerManager;
import com.galvetix.mantra.service.MediaPlayerService;

import java.util.ArrayList;

class MeditationResumePlaybackTask implements Runnable {
    final MeditationFragment fragment;

    MeditationResumePlaybackTask(MeditationFragment owner) {
        fragment = owner;
    }

    @Override
    public void run() {
        PlayerManager.getInstance(fragment.getActivity()).getCurrentMantra().setPlayed(true);
        // The new ArrayList gives the intent its own list, so later changes to the activity's list
        // do not alter what was sent.
        fragment.getActivity().startService(MediaPlayerService.createPlayIntent(fragment.getActivity(), new ArrayList<Mantra>(fragment.activity.getMantraList()), fragment.activity.mSelectedItemPosition));
        fragment.activity.mAppCompatImageViewPlayPause.setImageResource(R.drawable.ic_play_black);
        fragment.activity.mAppCompatImageViewBottomPlay.setImageResource(R.drawable.ic_play_black);
    }
}
