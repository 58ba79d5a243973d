/*
 * Listens for download broadcasts and turns their extras into MeditationFragment state changes for
 * a finished, progressing or failed download. Each branch parses the meditation extra as an
 * integer id, so the sender must put a numeric string there.
 */
package com.galvetix.mantra.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

class DownloadReceiver extends BroadcastReceiver {
    final MeditationFragment meditationFragment;

    DownloadReceiver(MeditationFragment meditationFragment) {
        this.meditationFragment = meditationFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent that arrives without extras is ignored entirely.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            bundle.getString("filepath");
            int result = bundle.getInt("result");
            int progress = bundle.getInt("progress");
            String meditationId = bundle.getString("meditation");
            // A result of -1 marks a finished download and 101 a progress tick. Any other code,
            // including 0 when the result extra is absent, is handled as a failure.
            if (result == -1) {
                MeditationFragment.showDownloadedState(this.meditationFragment, Integer.parseInt(meditationId));
                Log.d("download", "Download done");
                MeditationFragment.enableMeditationToggle(this.meditationFragment, Integer.parseInt(meditationId));
            } else if (result == 101) {
                Log.d("download", "Download done" + progress);
                // Progress is posted through the activity to the UI thread rather than applied
                // here.
                this.meditationFragment.getActivity().runOnUiThread(new DownloadProgressRunnable(this, meditationId, progress));
            } else {
                Log.d("download", "Download failed");
                MeditationFragment.showDownloadRequiredState(this.meditationFragment, Integer.parseInt(meditationId));
            }
        }
    }
}
