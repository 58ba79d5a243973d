/*
 * Reacts to bottom sheet state changes on the fragment's activity by refreshing the options menu
 * and swapping the toolbar. The expanded state gets an inner toolbar with a collapse icon and the
 * current mantra's name. Every other state gets the plain toolbar titled with the playlist string.
 * Sliding is ignored.
 */
package com.galvetix.mantra.fragment;

import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.galvetix.mantra.R;
import com.galvetix.mantra.constants.ToolbarHelper;

class PlayListBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final PlayListFragment fragment;

    PlayListBottomSheetCallback(PlayListFragment playListFragment) {
        this.fragment = playListFragment;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // The menu is invalidated on every state change, before the toolbar is set up, so that
        // menu items are rebuilt for the new state.
        ActivityCompat.invalidateOptionsMenu(fragment.activity);
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            // This branch reads activity.currentMantra, so a current mantra must be set whenever
            // the sheet expands.
            ToolbarHelper.setupInnerToolbarWithIcon(R.drawable.ic_expand_more, fragment.activity, fragment.activity.getToolbar(), fragment.activity.getDrawerLayout(), fragment.activity.currentMantra.getName());
        } else {
            ToolbarHelper.setupPlainToolbar(fragment.activity.getToolbar(), fragment.activity.getDrawerLayout(), fragment.getString(R.string.str_playlist));
        }
    }
}
