/*
 * Receives playback broadcasts from MediaPlayerService and mirrors them in MeditationFragment and
 * its activity. The play-state string drives the play icon, the toolbar title and a sheet
 * collapse. After that, the timer texts, seek arc and play/pause button are refreshed, but only
 * when the mini player's title names a meditation. The receiver reaches straight into the
 * fragment's view fields and activity, so both must be set whenever a broadcast can arrive.
 */
package com.galvetix.mantra.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.util.Log;
import android.view.View;

import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.service.MediaPlayerService;

import java.util.ArrayList;

class MeditationPlaybackReceiver extends BroadcastReceiver {
    final MeditationFragment meditationFragment;

    MeditationPlaybackReceiver(MeditationFragment meditationFragment) {
        this.meditationFragment = meditationFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // Position and list travel as a pair: the position is only used as an index into the list
        // sent with it.
        int lMantraPosition = bundle.getInt(MediaPlayerService.mantraPositionExtra);
        String lIsPlaying = bundle.getString(MediaPlayerService.isPlayingExtra);
        ArrayList<Mantra> lMantraList = bundle.getParcelableArrayList(MediaPlayerService.mantraListExtra);

        //Update playIcon
        if (lIsPlaying != null) {
            // Every non-null state string is forwarded here, including Play, so the icon follows
            // the service even when the title is left alone.
            this.meditationFragment.activity.onPlaybackStateChanged(lIsPlaying);
            //Update title only in the playing or paused state
            if (!lIsPlaying.equals("Play")) {
                // The title is set only while the sheet is expanded or settling, and only if a list was
                // sent, because the position indexes into that list.
                if (this.meditationFragment.activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED || this.meditationFragment.activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                    if (lMantraList != null) {
                        this.meditationFragment.activity.getToolbar().setTitle(lMantraList.get(lMantraPosition).getName());
                    }
                }
            }

            // Collapsing comes after the title check because that check reads the sheet state and
            // must see it as it was before this broadcast's collapse.
            this.meditationFragment.activity.collapseSheet();

            if (lIsPlaying.equals("Pause")) {
            }
        }


        // Timer extras are read whatever the play state is. A missing int extra comes back as 0
        // and a missing string as null.
        int progressPercent = intent.getExtras().getInt(MediaPlayerService.progressPercentExtra);
        int imageVisibility = intent.getExtras().getInt(MediaPlayerService.imageVisibilityExtra);
        int imageTag = intent.getExtras().getInt(MediaPlayerService.imageTagExtra);
        int countDownTimerMethod = intent.getExtras().getInt(MediaPlayerService.countDownTimerMethodExtra);
        String startMeditationTime = intent.getExtras().getString(MediaPlayerService.startMeditationTimeExtra);
        String endMeditationTime = intent.getExtras().getString(MediaPlayerService.endMeditationTimeExtra);
        Log.d(meditationFragment.logTag, "progressPercent: " + progressPercent + "imageVisibility: " + imageVisibility
                + "imageTag: " + imageTag + "countDownTimerMethod: " + countDownTimerMethod + "startMeditationTime: " + startMeditationTime + "endMeditationTime: " + endMeditationTime);

        //Check if the current meditation playing is same as shown in meditationFragment's tab
        if (this.meditationFragment.activity.isMeditationTitle(meditationFragment.activity.mTextViewBottomMini.getText().toString())) {
            // A countDownTimerMethod of 1 shows the play/pause button. Any other value, including
            // 0 from a missing extra, hides it with GONE so it takes no layout space. Both
            // branches set the texts and the arc the same way.
            if (countDownTimerMethod == 1) {
                meditationFragment.tv_timer_start.setText(startMeditationTime);
                meditationFragment.tv_timer_end.setText(endMeditationTime);
                meditationFragment.seekArc.setProgress(progressPercent);
                meditationFragment.img_meditation_play_pause.setVisibility(View.VISIBLE);
            } else {
                meditationFragment.tv_timer_start.setText(startMeditationTime);
                meditationFragment.tv_timer_end.setText(endMeditationTime);
                meditationFragment.seekArc.setProgress(progressPercent);
                meditationFragment.img_meditation_play_pause.setVisibility(View.GONE);
            }
            // The mode value is stored as the button's tag so it can be read back from the view
            // later.
            meditationFragment.img_meditation_play_pause.setTag(countDownTimerMethod);
        }
    }
}
