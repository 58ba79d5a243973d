package com.galvetix.mantra.fragment;

import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.galvetix.mantra.R;
import com.galvetix.mantra.constants.ToolbarHelper;

// Switches the toolbar between the player and the playlist title as the player sheet expands or collapses
class PlayListSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final PlayListDetailsFragment fragment;

    PlayListSheetCallback(PlayListDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // The toolbar is rebuilt on every state change, so the title follows whether the player sheet
        // is open.
        ActivityCompat.invalidateOptionsMenu(fragment.activity);
        // Any state other than expanded, including collapsed or hidden, shows the
        // playlist name.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            ToolbarHelper.setupInnerToolbarWithIcon(R.drawable.ic_expand_more, fragment.activity, fragment.activity.getToolbar(), fragment.activity.getDrawerLayout(), fragment.activity.currentMantra.getName());
        } else {
            ToolbarHelper.setupPlaylistToolbar(fragment.activity, fragment.activity.getToolbar(), fragment.activity.getDrawerLayout(), fragment.playListName);
        }
    }

}
