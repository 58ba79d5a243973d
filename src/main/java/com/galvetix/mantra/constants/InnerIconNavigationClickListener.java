/*
 * Toolbar navigation handler that picks its action from the tag ToolbarHelper sets: on an "Inner"
 * toolbar it acts as Back, otherwise it unlocks and opens the drawer and restores the menu icon.
 */
package com.galvetix.mantra.constants;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.galvetix.mantra.R;

final class InnerIconNavigationClickListener implements View.OnClickListener {

  final Toolbar toolbar;
  final Activity activity;
  final DrawerLayout drawerLayout;

  InnerIconNavigationClickListener(Toolbar toolbar, Activity activity, DrawerLayout drawerLayout) {
    this.toolbar = toolbar;
    this.activity = activity;
    this.drawerLayout = drawerLayout;
  }

  @Override
  public void onClick(View v) {

    // Precondition: the toolbar tag is set, as ToolbarHelper does with "Inner" or "Outer"; a null
    // tag throws here.
    if (toolbar.getTag().equals("Inner")) {
      activity.onBackPressed();
    } else {
      // Unlocks first, undoing the closed lock that the inner setups apply, so swiping works
      // again.
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
      drawerLayout.openDrawer(Gravity.START);
      toolbar.setNavigationIcon(R.drawable.ic_navigation_menu);
    }
  }
}
