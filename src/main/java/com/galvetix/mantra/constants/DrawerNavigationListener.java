/*
 * Toolbar navigation handler for the home screen: each tap unlocks and opens the drawer from the
 * start edge, resets the menu icon, then notifies HomeActivity through onNavigationMenuClick.
 */
package com.galvetix.mantra.constants;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;

final class DrawerNavigationListener implements View.OnClickListener {

  final DrawerLayout drawerLayout;
  final Toolbar toolbar;
  final HomeActivity activity;

  DrawerNavigationListener(DrawerLayout drawerLayout, Toolbar toolbar, HomeActivity activity) {
    this.drawerLayout = drawerLayout;
    this.toolbar = toolbar;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

    // Clears any closed lock left by the inner setups in ToolbarHelper, so the user can also swipe
    // the drawer again.
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
    drawerLayout.openDrawer(Gravity.START);
    toolbar.setNavigationIcon(R.drawable.ic_navigation_menu);

    activity.onNavigationMenuClick();

  }
}
