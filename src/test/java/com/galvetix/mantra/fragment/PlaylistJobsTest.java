/*
 * Covers the playlist screens: the list reached from the seventh drawer row, building and naming a
 * playlist from a selection of mantras, swipe-to-delete on list rows, playing a playlist, and
 * downloading a playlist mantra's image. A @Before step starts the app into home for every test.
 * The helpers act on home through the toolbar menu, direct clicks and synthetic touch streams,
 * calling Host.runServices or Host.idle after each action. Results are checked both on screen and
 * in the database, through PlayListMasterDao, PlayListDetailDao and MantraDao.
 */
package com.galvetix.mantra.fragment;

import static java.time.Duration.ZERO;
import static java.time.Duration.ofMillis;
import static java.time.Duration.ofSeconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.database.model.Playlist;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.db.dao.PlayListDetailDao;
import com.galvetix.mantra.db.dao.PlayListMasterDao;
import com.galvetix.mantra.host.Host;
import com.galvetix.mantra.player.PlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistJobsTest {

  private HomeActivity home;

  @Before
  public void startApp() throws Exception {
    home = (HomeActivity) Host.startApp();
    Host.runServices(ZERO);
  }

  private RecyclerView openPlaylists() throws Exception {
    // Drawer row 6 opens the playlist list, which is read back as rv_playlist.
    click(row(home.findViewById(R.id.rvMenuList), 6));
    return home.findViewById(R.id.rv_playlist);
  }

  private static View row(View list, int position) {
    // The row must be laid out; for an unbound position the view holder is null and this throws.
    return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  private void click(View view) throws Exception {
    view.performClick();
    Host.runServices(ZERO);
  }

  private void menu(int id) {
    home.getToolbar().getMenu().performIdentifierAction(id, 0);
    Host.idle(ZERO);
  }

  /**
   * Accepts lists of Mantra or Playlist; any other element fails the Playlist cast.
   */
  private static List<String> names(List<?> items) {
    List<String> names = new ArrayList<>();
    for (Object item : items) {
      names.add(item instanceof Mantra ? ((Mantra) item).getName() : ((Playlist) item).getName());
    }
    return names;
  }

  /** Drags a row from its right edge to its left, as a finger does. */
  private static void swipeLeft(View row) {
    // Sends eleven events 16 ms apart, all sharing one down time so they form a single gesture:
    // DOWN at the right edge, nine MOVEs, then UP at x 0. For a 1000-pixel row, x runs 1000, 900,
    // ..., 0 at mid-height.
    long t = SystemClock.uptimeMillis();
    float y = row.getHeight() / 2f;
    for (int i = 0; i <= 10; i++) {
      int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, row.getWidth() * (1 - i / 10f), y, 0));
    }
    Host.idle(ofSeconds(1));
  }

  /** Taps a row at the given x and its middle height, as a finger does. */
  private static void tap(View row, float x) {
    // DOWN and UP at the same point, 50 ms apart.
    long t = SystemClock.uptimeMillis();
    row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, row.getHeight() / 2f, 0));
    row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, row.getHeight() / 2f, 0));
    Host.idle(ofSeconds(1));
  }

  /** Playlists, "+", ticks the given rows of the selection, Done: the name dialog. */
  private View nameDialog(int... rows) throws Exception {
    // The item_add_reminder action opens the selection list rv_add_playlist.
    menu(R.id.item_add_reminder);
    View selection = home.findViewById(R.id.rv_add_playlist);
    // If no rows are passed, the later visibility check fails, because Done must appear only once
    // a row is ticked.
    assertFalse(home.getToolbar().getMenu().findItem(R.id.item_done).isVisible());
    for (int position : rows) {
      click(row(selection, position));
    }
    assertTrue(home.getToolbar().getMenu().findItem(R.id.item_done).isVisible());
    menu(R.id.item_done);
    // The name dialog is found by its fragment tag. The root of its EditText's view tree is
    // returned so callers can reach both the name field and the Create button.
    return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("NewPlayListDialogFragment"))
        .getDialog().findViewById(R.id.et_dialog_fragment_new_playlist).getRootView();
  }

  @Test
  public void drawerShowsThePlaylistsDefaultFirst() throws Exception {
    RecyclerView list = openPlaylists();

    // A fresh start holds only the default playlist.
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals("All Mantras", text(row(list, 0), R.id.tv_list_item_playlist));
  }

  @Test
  public void aCustomSelectionBecomesANamedPlaylist() throws Exception {
    // Selection rows are expected in getFavorites(0) order, so ticking rows 0 and 2 picks mantras
    // 0 and 2 of this list.
    List<Mantra> mantras = new MantraDao(home).getFavorites(0);
    openPlaylists();
    View dialog = nameDialog(0, 2);
    ((EditText) dialog.findViewById(R.id.et_dialog_fragment_new_playlist)).setText("Morning");
    click(dialog.findViewById(R.id.btn_dialog_fragment_new_playlist_create));

    assertEquals("Playlist created", ShadowToast.getTextOfLatestToast());
    RecyclerView list = home.findViewById(R.id.rv_playlist);
    // The new playlist comes after the default one, at position 1 on screen and at index 1 in
    // getAll(). Its details must hold the two ticked mantras in selection order.
    assertEquals("Morning", text(row(list, 1), R.id.tv_list_item_playlist));
    Playlist created = new PlayListMasterDao(home).getAll().get(1);
    assertEquals(List.of(mantras.get(0).getName(), mantras.get(2).getName()),
        names(new PlayListDetailDao(home).getMantrasByPlayList(created.getId())));
  }

  @Test
  public void anEmptyNameCreatesNothing() throws Exception {
    openPlaylists();
    View dialog = nameDialog(1);
    // Pressing Create with the name left empty must set an error on the field and keep the
    // playlist count at one.
    click(dialog.findViewById(R.id.btn_dialog_fragment_new_playlist_create));

    assertEquals("Please enter new playlist name",
        ((EditText) dialog.findViewById(R.id.et_dialog_fragment_new_playlist)).getError().toString());
    assertEquals(1, new PlayListMasterDao(home).getAll().size());
  }

  @Test
  public void onlyAUserPlaylistSwipesOpenAndDeletesAndAClosedRowTakesItsTap() throws Exception {
    // Evening is inserted before the screen opens, so it shows as row 1 after the default.
    new PlayListMasterDao(home).insert(new Playlist("Evening"));
    RecyclerView list = openPlaylists();
    // Both rows get the same swipe, but only row 1 may open: its text moves left of 0 while row
    // 0's stays at 0.
    swipeLeft(row(list, 0));
    swipeLeft(row(list, 1));

    assertEquals(0, row(list, 0).findViewById(R.id.tv_list_item_playlist).getLeft());
    assertTrue(row(list, 1).findViewById(R.id.tv_list_item_playlist).getLeft() < 0);
    View delete = row(list, 1).findViewById(R.id.btn_list_item_playlist_delete);
    // A tap in the middle of the revealed delete button must remove Evening from the screen and
    // from the database.
    tap(row(list, 1), (delete.getLeft() + delete.getRight()) / 2f);
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals(List.of("All Mantras"), names(new PlayListMasterDao(home).getAll()));

    // A tap in the middle of the closed default row must open it rather than delete it, and its
    // details must show six mantras.
    tap(row(list, 0), list.getWidth() / 2f);
    assertEquals(List.of("All Mantras"), names(new PlayListMasterDao(home).getAll()));
    assertEquals(6, ((RecyclerView) home.findViewById(R.id.rv_playlist_details)).getAdapter().getItemCount());
  }

  @Test
  public void aPlaylistRowPlaysAndTheNextFollowsAtItsEnd() throws Exception {
    click(row(openPlaylists(), 0).findViewById(R.id.tv_list_item_playlist));
    View details = home.findViewById(R.id.rv_playlist_details);
    String first = text(row(details, 0), R.id.tv_list_item_playlist_details);
    String second = text(row(details, 1), R.id.tv_list_item_playlist_details);
    click(row(details, 0));

    PlayerManager player = PlayerManager.getInstance(home);
    assertTrue(player.isPlaying());
    assertEquals(first, player.getCurrentMantra().getName());
    // After the player is advanced 3.5 seconds and then once more, it must still be playing and
    // must have moved to the second row's mantra.
    Host.runServices(ofMillis(3500));
    Host.runServices(ZERO);
    assertTrue(player.isPlaying());
    assertEquals(second, player.getCurrentMantra().getName());
  }

  @Test
  public void deleteTappedAgainWhileItsRowIsRemovedDeletesOnlyThatPlaylist() throws Exception {
    new PlayListMasterDao(home).insert(new Playlist("Evening"));
    RecyclerView list = openPlaylists();
    swipeLeft(row(list, 1));
    // The second click comes 50 ms later, while the row is being removed. It must not delete
    // another playlist, so only All Mantras remains.
    View delete = row(list, 1).findViewById(R.id.btn_list_item_playlist_delete);
    delete.performClick();
    Host.idle(ofMillis(50));
    delete.performClick();
    Host.idle(ofSeconds(1));

    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals(List.of("All Mantras"), names(new PlayListMasterDao(home).getAll()));
  }

  /** The mantra played from a playlist has no image among the assets: its download neither crashes nor says saved. */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void downloadOfAPlaylistMantraWithoutItsImageSavesNothing() throws Exception {
    click(row(openPlaylists(), 0).findViewById(R.id.tv_list_item_playlist));
    click(row(home.findViewById(R.id.rv_playlist_details), 0));
    // Points the current mantra at that image path. The toast count is taken after this, so only
    // toasts from the download are compared.
    home.currentMantra.setImagePath("Mantras/Om/om.png");
    int toasts = ShadowToast.shownToastCount();

    menu(R.id.item_download);

    assertEquals(toasts, ShadowToast.shownToastCount());
    // The MediaStore images table must stay empty, and try-with-resources closes the cursor.
    try (Cursor rows = home.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
      assertEquals(0, rows.getCount());
    }
  }
}
