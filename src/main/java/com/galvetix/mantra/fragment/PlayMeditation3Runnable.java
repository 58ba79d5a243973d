/*
 * Wraps the request for the held MeditationFragment to play meditation 3 as a Runnable, so it runs
 * only when run is invoked.
 */
package com.galvetix.mantra.fragment;

class PlayMeditation3Runnable implements Runnable {
    final MeditationFragment meditationFragment;

    PlayMeditation3Runnable(MeditationFragment meditationFragment) {
        this.meditationFragment = meditationFragment;
    }

    @Override
    public void run() {
        this.meditationFragment.playMeditation(3);
    }
}
