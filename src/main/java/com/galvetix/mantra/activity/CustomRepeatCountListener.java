/*
 * Receives the count entered in the custom repeat-count dialog, closes that dialog, and starts
 * mantra playback for that count on the home activity, reached through the parent play-count
 * listener.
 */
package com.galvetix.mantra.activity;

import com.galvetix.mantra.dialogfragment.SetCustomRepeatCountFragment;

class CustomRepeatCountListener implements SetCustomRepeatCountFragment.CountListener {
    final PlayCountClickListener parentListener;

    final SetCustomRepeatCountFragment fragment;

    CustomRepeatCountListener(PlayCountClickListener parentListener, SetCustomRepeatCountFragment fragment) {
        this.parentListener = parentListener;
        this.fragment = fragment;
    }

    @Override
    public void onCountSet(int cnt) {
        fragment.dismiss();
        parentListener.activity.playMantra(cnt);
    }
}
