/*
 * Carries one download progress value from DownloadReceiver onto the UI thread. There, run parses
 * the meditation id as a decimal integer and hands it, with the progress, to MeditationFragment.
 */
package com.galvetix.mantra.fragment;

class DownloadProgressRunnable implements Runnable {

    final int progress;
    final String meditationId;
    final DownloadReceiver receiver;

    DownloadProgressRunnable(DownloadReceiver receiver, String meditationId, int progress) {
        this.receiver = receiver;
        this.meditationId = meditationId;
        this.progress = progress;
    }

    @Override
    public void run() {
        MeditationFragment.setDownloadProgress(this.receiver.meditationFragment, Integer.parseInt(meditationId), progress);
    }
}
