/*
 * Configures the shared toolbar and drawer for each kind of screen. Every setup writes a tag,
 * "Inner" or "Outer", and the navigation listeners read it on each click to choose between going
 * back and opening the drawer. Inner and playlist setups lock the drawer closed and install a
 * listener that goes back. Outer setups unlock it and show the menu icon. Several setups find
 * custom title views in the toolbar by id, so the toolbar layout must contain those ids.
 */
package com.galvetix.mantra.constants;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;

public class ToolbarHelper {

  /**
   * Like setupInnerToolbar, but with a caller-chosen icon and the toolbar's own title instead of
   * tvCustomSelectionTitle.
   */
  public static void setupInnerToolbarWithIcon(int resourceId, Activity activity, Toolbar toolbar,
      DrawerLayout drawerLayout, String title) {

    toolbar.setNavigationIcon(resourceId);
    // Listeners read this tag on each click, so retagging later changes what an installed listener
    // does.
    toolbar.setTag("Inner");
    toolbar.invalidate();
    toolbar.setTitle(title);
    toolbar.setTitleTextColor(Color.WHITE);
    // Locking closed blocks the swipe gesture; it returns only when an outer setup or a listener's
    // drawer branch unlocks it.
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    toolbar.setNavigationOnClickListener(
        new InnerIconNavigationClickListener(toolbar, activity, drawerLayout));
  }

  public static void setupInnerToolbar(Activity activity, Toolbar toolbar, DrawerLayout drawerLayout,
      String title) {

    toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
    toolbar.setTag("Inner");
    toolbar.invalidate();

    // findViewById gives null when the layout lacks the id, and the next line would then throw.
    TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
    tvTitle.setVisibility(View.GONE);

    TextView tvCustomSelectionTitle = toolbar.findViewById(R.id.tvCustomSelectionTitle);
    tvCustomSelectionTitle.setText(title);
    tvCustomSelectionTitle.setVisibility(View.VISIBLE);

    // setTitleTextColor styles only the toolbar's own title, not these custom TextViews.
    toolbar.setTitleTextColor(Color.WHITE);
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    toolbar.setNavigationOnClickListener(
        new NavigationClickListener(toolbar, activity, drawerLayout));
  }

  /**
   * No click listener is set here, so the one from an earlier setup stays; with the tag now
   * "Outer", every listener in this package opens the drawer.
   */
  public static void setupOuterToolbar(Toolbar toolbar, DrawerLayout drawerLayout,
      String title) {

    toolbar.setNavigationIcon(R.drawable.ic_navigation_menu);
    toolbar.setTag("Outer");
    toolbar.invalidate();

    TextView tvCustomSelectionTitle = toolbar.findViewById(R.id.tvCustomSelectionTitle);
    // Hides the title views that the inner and playlist setups show; tvEmptySpace is made
    // INVISIBLE, so unlike the GONE views it still takes up space.
    tvCustomSelectionTitle.setVisibility(View.GONE);

    TextView tvEmptySpace = toolbar.findViewById(R.id.tvEmptySpace);
    tvEmptySpace.setVisibility(View.INVISIBLE);

    TextView tvPlaylist = toolbar.findViewById(R.id.tvPlayList);
    tvPlaylist.setVisibility(View.GONE);

    TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
    tvTitle.setText(title);
    tvTitle.setVisibility(View.VISIBLE);

    toolbar.setTitleTextColor(Color.WHITE);
    // Unlocking restores the swipe gesture that the inner setups locked.
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
  }

  /**
   * Leaves the custom title views alone, so whatever an earlier setup showed stays visible.
   */
  public static void setupHomeToolbar(HomeActivity homeActivity, Toolbar toolbar,
      DrawerLayout drawerLayout) {

    toolbar.setNavigationIcon(R.drawable.ic_navigation_menu);
    toolbar.setTag("Outer");
    toolbar.invalidate();

    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
    // Replaces any back-navigating listener with one that always opens the drawer and notifies
    // HomeActivity.
    toolbar.setNavigationOnClickListener(
        new DrawerNavigationListener(drawerLayout, toolbar, homeActivity));

  }

  /**
   * Playlist screens get a back arrow and show their title in tvPlayList, with tvEmptySpace and
   * viewMargin visible and tvTitle hidden.
   */
  public static void setupPlaylistToolbar(Activity activity, Toolbar toolbar,
      DrawerLayout drawerLayout,  String title) {
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
    toolbar.setTag("Inner");
    toolbar.invalidate();

    TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
    tvTitle.setVisibility(View.GONE);

    TextView tvEmptySpace = toolbar.findViewById(R.id.tvEmptySpace);
    tvEmptySpace.setVisibility(View.VISIBLE);

    TextView tvPlaylistTitle = toolbar.findViewById(R.id.tvPlayList);
    tvPlaylistTitle.setText(title);
    tvPlaylistTitle.setVisibility(View.VISIBLE);

    // Only this setup changes viewMargin; the others leave its visibility as it is.
    View viewMargin = toolbar.findViewById(R.id.viewMargin);
    viewMargin.setVisibility(View.VISIBLE);

    toolbar.setTitleTextColor(Color.WHITE);
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    toolbar.setNavigationOnClickListener(
        new PlaylistNavigationClickListener(toolbar, activity, drawerLayout));
  }

  /**
   * Uses the toolbar's own title and, like setupOuterToolbar, keeps whatever click listener was
   * set before.
   */
  public static void setupPlainToolbar(Toolbar toolbar, DrawerLayout drawerLayout, String title) {

    toolbar.setNavigationIcon(R.drawable.ic_navigation_menu);
    toolbar.setTag("Outer");
    toolbar.invalidate();

    toolbar.setTitle(title);
    toolbar.setTitleTextColor(Color.WHITE);
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
  }
}
