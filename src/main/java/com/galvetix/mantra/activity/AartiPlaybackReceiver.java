package com.galvetix.mantra.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvetix.mantra.service.MediaPlayerService;

/**
 * Receives playback broadcasts for the aarti screen.
 */
class AartiPlaybackReceiver extends BroadcastReceiver {
  final AartiDetailActivity activity;

    AartiPlaybackReceiver(AartiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 (also the default when the extra is missing) is treated as "no position"; 0 is the
        // first item.
        int position = intent.getIntExtra(MediaPlayerService.mantraPositionExtra, -1);
        if (position != -1 && position != activity.position) {
            activity. position = position;
            activity.loadArtiImage();
        }
        // The action is forwarded for every broadcast, including ones that carry no position.
        activity.onPlaybackAction(intent.getAction());
    }
}
