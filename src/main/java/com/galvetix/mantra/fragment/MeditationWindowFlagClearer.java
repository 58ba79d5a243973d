package com.galvetix.mantra.fragment;

class MeditationWindowFlagClearer implements Runnable {
    final MeditationFragment fragment;

    MeditationWindowFlagClearer(MeditationFragment owner) {
        fragment = owner;
    }

    // Flag 16 is FLAG_NOT_TOUCHABLE; clearing it lets the window take touches again.
    @Override
    public void run() {
        // Run from the UI thread; getWindow needs the activity to still be attached.
        fragment.getActivity().getWindow().clearFlags(16);
    }
}
