package com.galvetix.mantra.activity;

import android.widget.PopupWindow;

/**
 * Listener to know when the pop up window is dismissed or closed.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final HomeItemClickListener owner;

    PopupDismissListener(HomeItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {

    }
}
