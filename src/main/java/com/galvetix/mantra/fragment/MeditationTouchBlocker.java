/*
 * Touch listener used by MeditationFragment; the view it is set on returns true for every event,
 * so views beneath it never receive taps or drags.
 */
package com.galvetix.mantra.fragment;

import android.view.MotionEvent;
import android.view.View;

class MeditationTouchBlocker implements View.OnTouchListener {
    final MeditationFragment fragment;

    MeditationTouchBlocker(MeditationFragment owner) {
        fragment = owner;
    }

    // Consumes every touch so nothing passes through.
    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }
}
