/*
 * Keeps the home screen in step with broadcasts from the media player service. Every intent first
 * supplies the current mantra as a Parcelable, which is shown on screen and used to update the
 * playback state. An optional position extra then updates the selected item. After that, the
 * action string chooses one extra step: completion, Reminder, Repeat, Next, showAdvertisement,
 * Stop or Play each have their own UI update.
 */
package com.galvetix.mantra.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.util.Log;
import android.view.View;

import com.galvetix.mantra.constants.PreferenceManager;
import com.galvetix.mantra.service.MediaPlayerService;

class HomePlaybackReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomePlaybackReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        activity.currentMantra = intent.getExtras().getParcelable("Mantra");
        activity.showMantra(activity.currentMantra);
        activity.onPlaybackStateChanged(action);

        if (intent.hasExtra(MediaPlayerService.mantraPositionExtra)) {
            // The default of 0 is never used, because hasExtra has already confirmed the extra is
            // present.
            activity.mSelectedItemPosition = intent.getIntExtra(MediaPlayerService.mantraPositionExtra, 0);
            Log.d("HomeActivity", "mBroadcastReceiver" + activity.mSelectedItemPosition);
            // With shuffle on, the list is flagged to scroll to the new position and the play
            // state is refreshed for it.
            if (PreferenceManager.getInstance(activity).getBoolean("isShuffle",false)) {
                activity.isScrollingNeeded=true;
                activity.updatePlayState("Play");
            }
        }

        // These are separate ifs rather than else-ifs, but each one compares against a different
        // exact string, so at most one branch runs for a given intent.
        if (intent.getAction().equals("Completed")) {
            // When playback was started from a reminder, repeatLimit is kept on completion;
            // otherwise it is reset to 0 before the item is re-marked.
            if(!activity.fromReminder)
            {
                activity.repeatLimit=0;
            }
            activity.markItemSelected(activity.mSelectedItemPosition, false);
            activity.mantraPlayListAdapter.setMantras(activity.mantraList);
        }
        if (intent.getAction().equals("Reminder")) {
            activity.currentMantra = intent.getExtras().getParcelable("Mantra");
        }
        if (intent.getAction().equals("Repeat")) {
            activity.updateRepeatButton(false);
        }
        if (intent.getAction().equals("Next")) {
            activity.onNextMantraClick();
        }
        if (intent.getAction().equals("showAdvertisement")) {
          activity.onMediaCompleted();
        }
        if (intent.getAction().equals("Stop")) {
            activity.showPausedState();
        }
        if (intent.getAction().equals("Play")) {
            // The toolbar title changes only while the bottom sheet is expanded or settling; a
            // collapsed sheet keeps its current title.
            if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED|| activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                activity.getToolbar().setTitle(activity.currentMantra.getName());
            }
            // The playlist repeat count label is shown only for playback that began from home, and
            // it reads the stored repeatCount, which defaults to 0.
            if (PreferenceManager.getInstance(activity).getBoolean("isFromHome",false)) {
                activity.tvPlaylistRepeatCount.setText(String.valueOf(PreferenceManager.getInstance(activity).getInt("repeatCount",0)));
                activity.tvPlaylistRepeatCount.setVisibility(View.VISIBLE);

            }
        }
    }
}
