/*
 * Task that copies the media player's position into the progress bar once a second.
 */
package com.galvetix.mantra.activity;

class ProgressUpdater implements Runnable {
    final AartiDetailActivity activity;

    ProgressUpdater(AartiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mediaPlayer != null) {
            activity.progress.setProgress(activity.mediaPlayer.getCurrentPosition());
        }
        // It reposts itself even while the player is null, so the loop continues until it is
        // removed from the handler.
        activity.handler.postDelayed(this, 1000);
    }
}
