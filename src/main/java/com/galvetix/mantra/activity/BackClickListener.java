/*
 * Handles the toolbar back tap on the aarti detail screen by running the activity's normal back
 * handling and then applying the pop enter and exit animations.
 */
package com.galvetix.mantra.activity;

import android.view.View;

import com.galvetix.mantra.R;

class BackClickListener implements View.OnClickListener {
    final AartiDetailActivity activity;

    BackClickListener(AartiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
    }
}
