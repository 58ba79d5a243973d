package com.galvetix.mantra.activity;

/**
 * Runnable that shows the play count dialog of {@link HomeActivity}.
 */
class HomeActivityRunnable implements Runnable {
    final HomeActivity activity;

    HomeActivityRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Show the play count dialog
        activity.showPlayCountDialog();
    }
}
