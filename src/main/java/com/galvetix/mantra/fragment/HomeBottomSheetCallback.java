/*
 * Keeps the home screen's toolbar and options menu in step with the activity's bottom sheet. Each
 * state change rebuilds the menu, then one of three branches runs. The sheet is forced back to
 * collapsed while the mini bar's text passes isMeditationTitle. Expansion shows the inner toolbar
 * named after the current mantra. Any other state restores the outer mantra toolbar.
 */
package com.galvetix.mantra.fragment;

import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.galvetix.mantra.R;
import com.galvetix.mantra.constants.ToolbarHelper;

class HomeBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final HomeFragment fragment;

    HomeBottomSheetCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        ActivityCompat.invalidateOptionsMenu(fragment.activity);
        // When the activity says to stay collapsed, the sheet is set to collapsed and no toolbar
        // change happens.
        if (fragment.activity.isMeditationTitle(fragment.activity.mTextViewBottomMini.getText().toString())) {
            // setState can report back through this callback. While the mini title still passes
            // the check, that call lands in this branch again and changes no toolbar.
            fragment.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            ToolbarHelper.setupInnerToolbarWithIcon(R.drawable.ic_expand_more, fragment.activity, fragment.activity.getToolbar(), fragment.activity.getDrawerLayout(), fragment.activity.currentMantra.getName());
            // While isInitialLoad is false, the first expansion only sets the flag; later
            // expansions show the current mantra again.
            if (fragment.activity.isInitialLoad) {
                fragment.activity.showMantra(fragment.activity.currentMantra);
                return;
            } else {
                fragment.activity.isInitialLoad = true;
                return;
            }
        } else {
            ToolbarHelper.setupOuterToolbar(fragment.activity.getToolbar(), fragment.activity.getDrawerLayout(), fragment.getString(R.string.str_mantra));
        }
    }

    /**
     * Slide offsets are ignored. Only state changes matter.
     */
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }
}
