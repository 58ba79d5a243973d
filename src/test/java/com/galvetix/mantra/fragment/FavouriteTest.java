/*
 * Drives the favourites screen end to end under Robolectric. Each test starts the app through
 * Host, writes play counts straight into the mantra table with MantraDao, opens the favourites
 * entry of the navigation drawer and reads the grid it shows. The helpers share the started
 * HomeActivity in home, so openFavourites must run before openDrawerItem, titles or any view
 * lookup. The tests cover order and the empty message, playback from a tile, removal by long press
 * with its confirm or cancel dialog, and saving a favourite's image to external storage.
 */
package com.galvetix.mantra.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.host.Host;
import com.galvetix.mantra.player.PlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J17 (favourites from the drawer) and J18 (remove a favourite by a long press). */
@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {

  /**
   * Application context handed to every MantraDao the helpers create.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  private HomeActivity home;

  /** Starts the app, gives the catalogue's mantras these play counts and opens drawer item 3. */
  private RecyclerView openFavourites(int... counts) throws Exception {
    home = (HomeActivity) Host.startApp();
    // Each count goes to the mantra at the same index in getAll(), and incrementCount receives
    // that count minus one. With no counts nothing is written and no mantra is played; more counts
    // than mantras would throw from mantras.get.
    List<Mantra> mantras = new MantraDao(context).getAll();
    for (int i = 0; i < counts.length; i++) {
      new MantraDao(context).incrementCount(mantras.get(i), counts[i] - 1);
    }
    return openDrawerItem(3);
  }

  /**
   * Clicks the drawer row at the given adapter position. findViewHolderForAdapterPosition gives
   * null for a row that is not laid out, which would throw here. Position 3 opens favourites and 0
   * the home grid, and both are read back as rv_home.
   */
  private RecyclerView openDrawerItem(int position) {
    RecyclerView drawer = home.findViewById(R.id.rvMenuList);
    drawer.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llParent).performClick();
    Host.idle(Duration.ofSeconds(1));
    return home.findViewById(R.id.rv_home);
  }

  /**
   * Reads tvTitle from each attached child in on-screen order, so only laid-out tiles count; an
   * empty grid gives an empty list.
   */
  private static List<String> titles(RecyclerView grid) {
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < grid.getChildCount(); i++) {
      titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
    }
    return titles;
  }

  /**
   * Looks the name up by catalogue index, the same index openFavourites used for the counts.
   */
  private String name(int index) {
    return new MantraDao(context).getAll().get(index).getName();
  }

  @Test
  public void favouritesShowTheMostPlayedInCountOrder() throws Exception {
    // Counts 2,0,7,0,4,0 leave three played mantras: index 2 with 7, index 4 with 4 and index 0
    // with 2. The grid must list them highest first and leave out the zero-count ones.
    RecyclerView grid = openFavourites(2, 0, 7, 0, 4, 0);

    assertEquals(java.util.Arrays.asList(name(2), name(4), name(0)), titles(grid));
    assertEquals(View.GONE, home.findViewById(R.id.tvNoMantra).getVisibility());
    assertEquals(context.getString(R.string.str_favourite),
        ((TextView) home.getToolbar().findViewById(R.id.tvTitle)).getText().toString());

    // The top tile is mantra 2. Tapping it must show that mantra in the player bar and start the
    // shared PlayerManager's media player.
    grid.getChildAt(0).findViewById(R.id.parentLayout).performClick();
    Host.runServices(Duration.ZERO);
    assertEquals(name(2), home.tvMantraName.getText().toString());
    PlayerManager player = PlayerManager.getInstance(home);
    assertEquals(name(2), player.getCurrentMantra().getName());
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player.getMediaPlayer()).getState());
  }

  @Test
  public void noPlayedMantraShowsTheEmptyMessage() throws Exception {
    // No counts are written, so nothing qualifies as a favourite.
    RecyclerView grid = openFavourites();

    assertEquals(0, grid.getAdapter().getItemCount());
    assertEquals(View.VISIBLE, home.findViewById(R.id.tvNoMantra).getVisibility());
  }

  @Test
  public void confirmingRemovalResetsTheCountAndDropsTheTile() throws Exception {
    // Mantra 1 has the higher count, 5, so it fills the first tile. Confirming removal on it must
    // zero its count and leave only mantra 0's tile.
    RecyclerView grid = openFavourites(3, 5);
    long removed = new MantraDao(context).getAll().get(1).getId();

    grid.getChildAt(0).findViewById(R.id.parentLayout).performLongClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.idle(Duration.ZERO);

    assertEquals(Integer.valueOf(0), new MantraDao(context).getById(removed).getCount());
    assertEquals(java.util.Arrays.asList(name(0)), titles(grid));
  }

  @Test
  public void cancelKeepsTheFavouriteAndHomeIgnoresTheLongPress() throws Exception {
    RecyclerView grid = openFavourites(3, 5);

    grid.getChildAt(0).findViewById(R.id.parentLayout).performLongClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // The negative button must keep mantra 1's count at 5 and both tiles on screen.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    Host.idle(Duration.ZERO);

    assertEquals(Integer.valueOf(5), new MantraDao(context).getAll().get(1).getCount());
    assertEquals(2, grid.getChildCount());

    // On the home grid a long press must open no new dialog, so the latest dialog is still the one
    // just cancelled.
    RecyclerView homeGrid = openDrawerItem(0);
    homeGrid.getChildAt(0).findViewById(R.id.parentLayout).performLongClick();
    assertSame(dialog, ShadowDialog.getLatestDialog());
  }

  /** A favourite named "Om", a prefix File.createTempFile refuses, is saved to the gallery all the same. */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void aFavouriteNamedOmIsSavedToTheGallery() throws Exception {
    // A single play count gives one tile. Tapping it makes that mantra current, and its name is
    // then changed to Om in memory before the download action runs.
    RecyclerView grid = openFavourites(2);
    grid.getChildAt(0).findViewById(R.id.parentLayout).performClick();
    Host.runServices(Duration.ZERO);
    home.currentMantra.setName("Om");

    home.getToolbar().getMenu().performIdentifierAction(R.id.item_download, 0);
    Host.idle(Duration.ofSeconds(1));

    // Exactly one non-empty file must land in the Mantra folder of external storage, named with
    // the mantra name followed by three underscores.
    File[] saved = new File(Environment.getExternalStorageDirectory(), "Mantra").listFiles();
    assertEquals(1, saved.length);
    assertTrue(saved[0].getName().startsWith("Om___") && saved[0].length() > 0);
    assertEquals(context.getString(R.string.msg_image_saved_gallery), ShadowToast.getTextOfLatestToast());
  }
}
