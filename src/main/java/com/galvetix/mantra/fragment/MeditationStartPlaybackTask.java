/*
 * Runnable for MeditationFragment that starts MediaPlayerService on the activity's mantra list at
 * the selected position and switches both buttons to the pause icon. Unlike the resume task, it
 * does not mark the current mantra as played.
 */
package com.galvetix.mantra.fragment;

import com.galvetix.mantra.R;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.service.MediaPlayerService;

import java.util.ArrayList;

class MeditationStartPlaybackTask implements Runnable {
    final MeditationFragment fragment;

    MeditationStartPlaybackTask(MeditationFragment owner) {
        fragment = owner;
    }

    @Override
    public void run() {
        fragment.getActivity().startService(MediaPlayerService.createPlayIntent(fragment.getActivity(), new ArrayList<Mantra>(fragment.activity.getMantraList()), fragment.activity.mSelectedItemPosition));
        fragment.activity.mAppCompatImageViewPlayPause.setImageResource(R.drawable.ic_pause_white);
        fragment.activity.mAppCompatImageViewBottomPlay.setImageResource(R.drawable.ic_pause_white);
    }
}
