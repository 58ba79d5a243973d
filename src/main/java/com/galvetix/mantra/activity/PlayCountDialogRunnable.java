package com.galvetix.mantra.activity;

/**
 * Runnable that shows the play count dialog of {@link HomeActivity}.
 */
class PlayCountDialogRunnable implements Runnable {
    final HomeActivity activity;

    /**
     * Keeps the activity given here; the dialog opens on that instance when run.
     */
    PlayCountDialogRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Show the play count dialog
        activity.showPlayCountDialog();
    }
}
