/*
 * Wraps the request for the held MeditationFragment to play meditation 5 as a Runnable, so it runs
 * only when run is invoked.
 */
package com.galvetix.mantra.fragment;

class PlayMeditation5Runnable implements Runnable {
    final MeditationFragment meditationFragment;

    PlayMeditation5Runnable(MeditationFragment meditationFragment) {
        this.meditationFragment = meditationFragment;
    }

    @Override
    public void run() {
        this.meditationFragment.playMeditation(5);
    }
}
