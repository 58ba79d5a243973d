/*
 * Adds a navigation drawer to the toolbar activity: onCreate links a drawer toggle to the toolbar
 * and fills the menu list with ten icon-and-label entries, and taps on them come back to
 * onItemClick by position. Most entries swap the content fragment through showFragment, skipping
 * the swap when that section's fragment is already visible. Share and rate launch outside
 * activities instead. Every tap closes the drawer, and back closes an open drawer before anything
 * else.
 */
package com.galvetix.mantra.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvetix.mantra.R;
import com.galvetix.mantra.adapter.NavigationMenuAdapter;
import com.galvetix.mantra.listener.ItemClickCallback;
import com.galvetix.mantra.fragment.AartiFragment;
import com.galvetix.mantra.fragment.ContactUsFragment;
import com.galvetix.mantra.fragment.FavouriteFragment;
import com.galvetix.mantra.fragment.HomeFragment;
import com.galvetix.mantra.fragment.MeditationFragment;
import com.galvetix.mantra.fragment.PlayListFragment;
import com.galvetix.mantra.fragment.ReminderListFragment;
import com.galvetix.mantra.fragment.WallpaperFragment;
import com.galvetix.mantra.model.IdNamePair;

import java.util.ArrayList;

/**
 * Serves as the ItemClickCallback for its own menu adapter, so a tap on a menu row arrives in
 * onItemClick with that row's position.
 */
public abstract class BaseNavigationDrawerActivity extends BaseToolbarActivity implements ItemClickCallback<IdNamePair> {

    /**
     * These view fields are package-private so the view binding in this package can assign them.
     * They are filled during ButterKnife binding and set back to null by unbind.
     */
    RelativeLayout rlHome;

    RecyclerView rvMenuList;

    DrawerLayout mDrawerLayout;

    private NavigationMenuAdapter menuAdapter;

    @Override
    public void onItemClick(View v, IdNamePair data, int pos) {
        // pos is the index into the names list built in onCreate, so the cases follow that order.
        // For example, tapping the fourth row gives pos 3 and opens FavouriteFragment. Position 7
        // shares, 8 rates and 9 opens ContactUsFragment.
        switch (pos) {
            case 0:
                // showFragment tags each fragment with its simple class name, so this finds the
                // current instance. A new one is shown only when no fragment has that tag or its
                // isVisible() returns false.
                Fragment homeFragment = getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
                if (homeFragment == null || !homeFragment.isVisible())
                {
                    showFragment(HomeFragment.class);
                }
                break;
            case 1:
                Fragment meditationFragment = getSupportFragmentManager().findFragmentByTag(MeditationFragment.class.getSimpleName());
                if (meditationFragment == null || !meditationFragment.isVisible())
                    showFragment(MeditationFragment.class);
                break;
            case 2:
                Fragment aartiFragment = getSupportFragmentManager().findFragmentByTag(AartiFragment.class.getSimpleName());
                if (aartiFragment == null || !aartiFragment.isVisible())
                    showFragment(AartiFragment.class);
                break;
            case 3:
                Fragment favouriteFragment = getSupportFragmentManager().findFragmentByTag(FavouriteFragment.class.getSimpleName());
                if (favouriteFragment == null || !favouriteFragment.isVisible())
                    showFragment(FavouriteFragment.class);
                break;
            case 4:
                Fragment wallpaperFragment = getSupportFragmentManager().findFragmentByTag(WallpaperFragment.class.getSimpleName());
                if(wallpaperFragment == null || !wallpaperFragment.isVisible())
                    showFragment(WallpaperFragment.class);
                break;
            case 5:
                Fragment reminderListFragment = getSupportFragmentManager().findFragmentByTag(ReminderListFragment.class.getSimpleName());
                if((reminderListFragment == null || !reminderListFragment.isVisible()))
                    showFragment(ReminderListFragment.class);
                break;
            case 6:
                Fragment playListFragment = getSupportFragmentManager().findFragmentByTag(PlayListFragment.class.getSimpleName());
                if(playListFragment == null || !playListFragment.isVisible())
                    showFragment(PlayListFragment.class);
                break;
            case 7:
                // ACTION_SEND with text/plain carries the subject and store link, and the chooser
                // lets the user pick the sharing app on each tap.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Sharing Mantra Android Application");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.galvetix.mantra");
                startActivity(Intent.createChooser(sendIntent, "Share URL"));
                break;
            case 8:
                String packageName = getPackageName();
                // Tries the market scheme first; when no installed activity handles it, the
                // ActivityNotFoundException leads to the https store page instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                break;
            case 9:
                Fragment contactUsFragment = getSupportFragmentManager().findFragmentByTag(ContactUsFragment.class.getSimpleName());
                if(contactUsFragment == null || !contactUsFragment.isVisible())
                    showFragment(ContactUsFragment.class);
                break;
            case 10:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:galvetix")));
                break;


        }
        // Runs after every case, so the drawer closes even when the tapped section was already
        // visible and nothing was replaced.
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Compares case-insensitively against six string resources, returning true at the first match
     * and false when none match. title must not be null, since equalsIgnoreCase is called on it.
     */
    public boolean isMeditationTitle(String title) {
        if (title.equalsIgnoreCase(getResources().getString(R.string.meditation1)))
            return true;
        else if (title.equalsIgnoreCase(getResources().getString(R.string.meditation2)))
            return true;
        else if (title.equalsIgnoreCase(getResources().getString(R.string.meditation3)))
            return true;
        else if (title.equalsIgnoreCase(getResources().getString(R.string.meditation4)))
            return true;
        else if (title.equalsIgnoreCase(getResources().getString(R.string.meditation5)))
            return true;
        else if (title.equalsIgnoreCase(getResources().getString(R.string.meditation6)))
            return true;
        else
            return false;
    }

    @Override
    public void onBackPressed() {
        // When mDrawerLayout.isDrawerOpen(START) is true, only closeDrawer(START) runs and the activity's own back
        // handling is skipped.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Target of the close icon's debounced click through CloseDrawerListener; it only closes the
     * drawer.
     */
    public void onClick() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout, binds views and sets up the toolbar, so toolbar,
        // mDrawerLayout and rvMenuList are expected to be non-null by the lines that follow.
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        //drawer toggle shown on the toolbar
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        //link the drawer layout and the action bar
        mDrawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState brings the toolbar's drawer icon in line with whether the drawer is currently
        // open.
        actionBarDrawerToggle.syncState();

        // The order of these entries defines the positions that onItemClick switches on. Inserting
        // or reordering an entry shifts every later case. Each pair holds a drawable resource id
        // and a label.
        ArrayList<IdNamePair> names = new ArrayList<>();
        names.add(new IdNamePair(R.drawable.ic_home, getString(R.string.nav_home)));
        names.add(new IdNamePair(R.drawable.ic_meditation, getString(R.string.str_meditation)));
        names.add(new IdNamePair(R.drawable.ic_aarti, getString(R.string.aarti)));
        names.add(new IdNamePair(R.drawable.ic_favourite, getString(R.string.str_favourite)));
        names.add(new IdNamePair(R.drawable.ic_wallpapers, getString(R.string.set_wallpaper)));
        names.add(new IdNamePair(R.drawable.ic_reminder, getString(R.string.nav_set_reminder)));
        names.add(new IdNamePair(R.drawable.ic_custom_selection, getString(R.string.nav_custom_selection)));
        names.add(new IdNamePair(R.drawable.ic_share, getString(R.string.nav_share)));
        names.add(new IdNamePair(R.drawable.ic_rate_us, getString(R.string.nav_rate_us)));
        names.add(new IdNamePair(R.drawable.ic_contact_us, getString(R.string.nav_contact_us)));


        // setOnItemClickListener(this) routes the adapter's row taps back to onItemClick.
        rvMenuList.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new NavigationMenuAdapter(this, names);
        menuAdapter.setOnItemClickListener(this);
        rvMenuList.setAdapter(menuAdapter);
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }
}
