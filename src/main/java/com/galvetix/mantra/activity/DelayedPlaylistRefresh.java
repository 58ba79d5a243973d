package com.galvetix.mantra.activity;

/**
 * Posted task that opens the play-count dialog after a delay.
 */
class DelayedPlaylistRefresh implements Runnable {
    final HomeItemClickListener host;

    DelayedPlaylistRefresh(HomeItemClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.showPlayCountDialog();
    }
}
