package com.galvetix.mantra.fragment;

import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.view.View;

/**
 * Callback that keeps the meditation screen's bottom sheet pinned; it holds the fragment only to
 * reach its activity.
 */
class MeditationBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final MeditationFragment fragment;

    MeditationBottomSheetCallback(MeditationFragment owner) {
        super();
        fragment = owner;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    // Whatever state the sheet moves to, it is put back into the collapsed state.
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Runs on every state change before the sheet is forced back to collapsed, so a drag never
        // leaves it open.
        ActivityCompat.invalidateOptionsMenu(fragment.activity);
        fragment.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
