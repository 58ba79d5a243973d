/*
 * Runnable that opens the home activity's play-count dialog when a handler runs it.
 */
package com.galvetix.mantra.activity;

class DelayedPlayCountDialog implements Runnable {
    final HomeItemClickListener host;

    DelayedPlayCountDialog(HomeItemClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.showPlayCountDialog();
    }
}
