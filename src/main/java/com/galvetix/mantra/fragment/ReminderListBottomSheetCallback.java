/*
 * Updates the reminder list's toolbar and options menu when the activity's bottom sheet changes
 * state. Expanded shows the inner toolbar titled with the current mantra, and every other state
 * shows the outer toolbar with the fixed title Reminder List.
 */
package com.galvetix.mantra.fragment;

import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.galvetix.mantra.R;
import com.galvetix.mantra.constants.ToolbarHelper;

class ReminderListBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final ReminderListFragment reminderFragment;

    ReminderListBottomSheetCallback(ReminderListFragment reminderListFragment) {
        this.reminderFragment = reminderListFragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        ActivityCompat.invalidateOptionsMenu(reminderFragment.activity);
        // Unlike the home and favourites callbacks, expansion here neither reads isInitialLoad nor
        // shows the mantra again.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            ToolbarHelper.setupInnerToolbarWithIcon(R.drawable.ic_expand_more, reminderFragment.activity, reminderFragment.activity.getToolbar(), reminderFragment.activity.getDrawerLayout(), reminderFragment.activity.currentMantra.getName());
        } else {
            ToolbarHelper.setupOuterToolbar(reminderFragment.activity.getToolbar(), reminderFragment.activity.getDrawerLayout(), "Reminder List");
        }
    }

    /**
     * Slide offsets are ignored.
     */
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }
}
