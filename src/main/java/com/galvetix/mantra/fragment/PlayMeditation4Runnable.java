/*
 * Wraps the request for the held MeditationFragment to play meditation 4 as a Runnable, so it runs
 * only when run is invoked.
 */
package com.galvetix.mantra.fragment;

class PlayMeditation4Runnable implements Runnable {
    final MeditationFragment meditationFragment;

    PlayMeditation4Runnable(MeditationFragment meditationFragment) {
        this.meditationFragment = meditationFragment;
    }

    @Override
    public void run() {
        this.meditationFragment.playMeditation(4);
    }
}
