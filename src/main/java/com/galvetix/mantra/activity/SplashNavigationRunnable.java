/*
 * Opens HomeActivity from the splash screen, then finishes the splash so it is removed from the
 * back stack.
 */
package com.galvetix.mantra.activity;

class SplashNavigationRunnable implements Runnable {
  final SplashActivity activity;

  SplashNavigationRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.startActivity(HomeActivity.createIntent(activity));
    activity.finish();
  }
}
