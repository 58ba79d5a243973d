/*
 * Keeps the toolbar and options menu in step with the activity's bottom sheet while favourites are
 * shown. Each state change rebuilds the menu. The expanded state shows the inner toolbar titled
 * with the current mantra, and any other state restores the outer favourites toolbar.
 */
package com.galvetix.mantra.fragment;

import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.galvetix.mantra.R;
import com.galvetix.mantra.constants.ToolbarHelper;

class FavouriteBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final FavouriteFragment fragment;

    FavouriteBottomSheetCallback(FavouriteFragment favouriteFragment) {
        this.fragment = favouriteFragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Runs first for every state, including dragging and settling, so menu items are
        // recomputed on each change.
        ActivityCompat.invalidateOptionsMenu(fragment.activity);
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            ToolbarHelper.setupInnerToolbarWithIcon(R.drawable.ic_expand_more, fragment.activity, fragment.activity.getToolbar(), fragment.activity.getDrawerLayout(), fragment.activity.currentMantra.getName());
            // While isInitialLoad is false, the first expansion only sets the flag; later
            // expansions show the current mantra again. Both paths return, which skips the
            // outer-toolbar call below.
            if (fragment.activity.isInitialLoad) {
                fragment.activity.showMantra(fragment.activity.currentMantra);
                return;
            } else {
                fragment.activity.isInitialLoad = true;
                return;
            }
        }
        ToolbarHelper.setupOuterToolbar(fragment.activity.getToolbar(), fragment.activity.getDrawerLayout(), fragment.getString(R.string.str_favourite));
    }

    /**
     * Slide offsets are ignored. Only state changes drive the toolbar.
     */
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }
}
