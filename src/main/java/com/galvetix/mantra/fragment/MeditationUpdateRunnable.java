/*
 * Runnable that toggles playback through the host activity's clickPlayPause whenever it runs.
 */
package com.galvetix.mantra.fragment;

class MeditationUpdateRunnable implements Runnable {
    final MeditationFragment fragment;

    MeditationUpdateRunnable(MeditationFragment owner) {
        fragment = owner;
    }

    @Override
    public void run() {
        fragment.activity.clickPlayPause();
    }
}
