package com.galvetix.mantra.fragment;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.galvetix.mantra.R;
import com.galvetix.mantra.constants.ToolbarHelper;

/**
 * Updates the toolbar on sheet changes; on expansion the first event only sets the flag, later
 * expansions reload the mantra.
 */
class FavouriteBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final FavouriteFragment fragment;

    FavouriteBottomSheetCallback(FavouriteFragment favouriteFragment) {
        this.fragment = favouriteFragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        android.support.v4.app.b_2.b(fragment.activity);
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            ToolbarHelper.showExpandedToolbar(R.drawable.ic_expand_more, fragment.activity, fragment.activity.o(), fragment.activity.t(), fragment.activity.currentMantra.getName());
            // The flag stays true once set, so every expansion after the first redraws the current
            // mantra.
            if (fragment.activity.isInitialLoad) {
                fragment.activity.showMantra(fragment.activity.currentMantra);
                return;
            } else {
                fragment.activity.isInitialLoad = true;
                return;
            }
        }
        // Every non-expanded state shows the favourites title.
        ToolbarHelper.showCollapsedToolbar(fragment.activity.o(), fragment.activity.t(), fragment.a(R.string.str_favourite));
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }
}
