/*
 * Runnable for MeditationFragment that restores touch input on the activity window by clearing
 * FLAG_NOT_TOUCHABLE; clearing a flag that is not set changes nothing.
 */
package com.galvetix.mantra.fragment;

import android.view.WindowManager;

class MeditationWindowFlagClearer implements Runnable {
    final MeditationFragment fragment;

    MeditationWindowFlagClearer(MeditationFragment owner) {
        fragment = owner;
    }

    // Clearing FLAG_NOT_TOUCHABLE lets the window take touches again.
    @Override
    public void run() {
        fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
