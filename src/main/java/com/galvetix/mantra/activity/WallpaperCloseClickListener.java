/*
 * Closes WallpaperDetailActivity on click and replaces the default exit animation with pop_enter
 * and pop_exit, which overridePendingTransition applies because it follows finish directly.
 */
package com.galvetix.mantra.activity;

import android.view.View;

import com.galvetix.mantra.R;

class WallpaperCloseClickListener implements View.OnClickListener {
  final WallpaperDetailActivity activity;

  WallpaperCloseClickListener(WallpaperDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
    activity.overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
  }
}
