package com.galvetix.mantra.fragment;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

/**
 * Callback that keeps the meditation screen's bottom sheet pinned; it holds the fragment only to
 * reach its activity.
 */
class MeditationBottomSheetCallback extends BottomSheetBehavior.a_2 {
    final MeditationFragment fragment;

    MeditationBottomSheetCallback(MeditationFragment owner) {
        super();
        fragment = owner;
    }

    @Override
    public void a(View view, float f) {
    }

    // Whatever state the sheet moves to, it is put back into state 4.
    @Override
    public void a(View view, int i) {
        // Runs on every state change before the sheet is forced back to state 4, so a drag never
        // leaves it open.
        android.support.v4.app.b_2.b(fragment.activity);
        fragment.activity.bottomSheetBehavior.c(4);
    }
}
