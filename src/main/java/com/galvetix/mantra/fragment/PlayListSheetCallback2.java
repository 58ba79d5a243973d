package com.galvetix.mantra.fragment;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.galvetix.mantra.R;
import com.galvetix.mantra.constants.ToolbarHelper;

/**
 * Switches the toolbar whenever the playlist bottom sheet changes state.
 */
class PlayListSheetCallback2 extends BottomSheetBehavior.a_2 {
    final PlayListFragment fragment;

    PlayListSheetCallback2(PlayListFragment playListFragment) {
        this.fragment = playListFragment;
    }

    @Override
    public void a(View view, float v) {
    }

    @Override
    public void a(View view, int newState) {
        // Runs before the toolbar is rebuilt on every state change.
        android.support.v4.app.b_2.b(fragment.activity);
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            // Expanded shows the current mantra's name with a collapse icon; any other state shows
            // the playlist title.
            ToolbarHelper.setupInnerToolbarWithIcon(R.drawable.ic_expand_more, fragment.activity, fragment.activity.getToolbar(), fragment.activity.getTitleView(), fragment.activity.currentMantra.getName());
        } else {
            ToolbarHelper.setupPlainToolbar(fragment.activity.getToolbar(), fragment.activity.getTitleView(), fragment.a(R.string.str_playlist));
        }
    }
}
