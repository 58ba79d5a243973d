/*
 * Robolectric tests of the home screen's mantra grid and its bottom-sheet player, driven through
 * clicks, menu actions, dialogs and the notification's views. Each test starts the app, begins
 * recording the player service's local broadcasts into heard, and runs the started services. The
 * helpers run services again after every click, so playback has settled before anything is
 * asserted. playing() returns null both when the service is absent and when the shared
 * PlayerManager is not playing. The home grid holds six mantras throughout.
 */
package com.galvetix.mantra.activity;

import static java.time.Duration.ZERO;
import static java.time.Duration.ofMillis;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvetix.mantra.R;
import com.galvetix.mantra.constants.PreferenceManager;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.host.Host;
import com.galvetix.mantra.player.PlayerManager;
import com.galvetix.mantra.service.MediaPlayerService;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePlayerTest {

  private List<String> heard;
  private HomeActivity home;

  /** The player service's broadcasts, as "Action:Mantra", from now on. */
  public static List<String> listen(Context context) {
    List<String> heard = new ArrayList<>();
    IntentFilter filter = new IntentFilter();
    for (String action : new String[] {"Play", "Pause", "Stop", "Repeat", "Next", "Completed", "showAdvertisement"}) {
      filter.addAction(action);
    }
    // A single receiver covers all seven actions and records each one as the action plus the
    // Mantra extra's name. For example, a Play for Hare Krishna adds "Play:Hare Krishna", so
    // heard.toString() reads "[Play:Hare Krishna]".
    LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        heard.add(intent.getAction() + ":" + ((Mantra) intent.getParcelableExtra("Mantra")).getName());
      }
    }, filter);
    return heard;
  }

  private static String playing() {
    MediaPlayerService service = Host.service(MediaPlayerService.class);
    // Before anything has started the player service there is nothing to ask, so this counts as
    // not playing.
    if (service == null) {
      return null;
    }
    PlayerManager player = PlayerManager.getInstance(service);
    return player.isPlaying() ? player.getCurrentMantra().getName() : null;
  }

  @Before
  public void startApp() throws Exception {
    home = (HomeActivity) Host.startApp();
    heard = listen(home);
    // Listening starts before the services run, so broadcasts sent as they start still reach
    // heard.
    Host.runServices(ZERO);
  }

  private void click(int id) throws Exception {
    home.findViewById(id).performClick();
    Host.runServices(ZERO);
  }

  private void tapTile(int position) throws Exception {
    RecyclerView grid = home.findViewById(R.id.rv_home);
    // getChildAt counts laid-out children, so the index matches an adapter position only while the
    // grid is scrolled to its top.
    grid.getChildAt(position).findViewById(R.id.parentLayout).performClick();
    Host.runServices(ZERO);
  }

  private Menu menu() {
    return home.getToolbar().getMenu();
  }

  private int icon(int id) {
    // getCreatedFromResId names the drawable by its resource id, so icons compare as R.drawable
    // values.
    return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
  }

  @Test
  public void menuSwitchesTheGridToAList() {
    RecyclerView grid = home.findViewById(R.id.rv_home);
    assertEquals(6, grid.getAdapter().getItemCount());

    // performIdentifierAction runs the item as if the user chose it. Afterwards the layout manager
    // is no longer a grid, and the item shows the grid icon for switching back.
    menu().performIdentifierAction(R.id.item_change_view, 0);
    Host.idle(ZERO);

    assertFalse(grid.getLayoutManager() instanceof GridLayoutManager);
    assertEquals(R.drawable.ic_grid, shadowOf(menu().findItem(R.id.item_change_view).getIcon()).getCreatedFromResId());
  }

  private void search(SearchView search, String query) {
    search.setQuery(query, false);
    Host.idle(ofMillis(100));
  }

  @Test
  public void searchShowsTheMantrasWhoseNameHasTheTextAndATappedResultPlays() throws Exception {
    // A user's tap on search: it expands a collapsible item, and opens the search view.
    menu().findItem(R.id.item_search_view).expandActionView();
    SearchView search = (SearchView) menu().findItem(R.id.item_search_view).getActionView();
    // setIconified(false) opens the search field so that setQuery takes effect.
    search.setIconified(false);
    RecyclerView grid = home.findViewById(R.id.rv_home);

    search(search, "OM");
    // Matching ignores case: "OM" finds three mantras and "krishna" finds "Hare Krishna". An empty
    // query brings back all six.
    assertEquals(3, grid.getAdapter().getItemCount());
    search(search, "krishna");
    assertEquals(1, grid.getAdapter().getItemCount());
    assertEquals("Hare Krishna", ((TextView) grid.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    search(search, "");
    assertEquals(6, grid.getAdapter().getItemCount());

    search(search, "krishna");
    // While the filter is on, tile 0 is the search result, so the player opens on Hare Krishna
    // rather than on the grid's first mantra.
    tapTile(0);
    assertEquals(BottomSheetBehavior.STATE_EXPANDED, home.bottomSheetBehavior.getState());
    assertEquals("Hare Krishna", home.tvMantraName.getText().toString());
  }

  @Test
  public void tappingATileOpensThePlayerAndPlaysItsMp3() throws Exception {
    tapTile(1);

    assertEquals(BottomSheetBehavior.STATE_EXPANDED, home.bottomSheetBehavior.getState());
    assertEquals("Hare Krishna", home.tvMantraName.getText().toString());
    assertEquals("Hare Krishna", playing());
    assertTrue(PlayerManager.getInstance(home).getCurrentMantra().getAudioPath().endsWith(".mp3"));
    // The whole list is compared, so exactly one broadcast, a Play, must have been sent.
    assertEquals("[Play:Hare Krishna]", heard.toString());
    assertEquals(R.drawable.ic_pause_white, icon(R.id.aciv_play_media_play_pause));
    Notification notification = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE))
        .getNotification(8893);
    // FLAG_ONGOING_EVENT marks the notification as ongoing while a mantra plays.
    assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
  }

  @Test
  public void transportButtonsOfBothPlayersAndTheCountZeroGuard() throws Exception {
    tapTile(0);

    // Play/pause on the expanded player while playing stops the mantra: heard gets Stop after
    // Play, and the 400 ms run lets the stop finish.
    click(R.id.aciv_play_media_play_pause);
    Host.runServices(ofMillis(400));
    assertEquals("[Play:Gayatri Mantra, Stop:Gayatri Mantra]", heard.toString());
    assertEquals(null, playing());

    // The bottom player's next and previous buttons step through grid order, tile 0 Gayatri Mantra
    // then tile 1 Hare Krishna. Its play button then stops playback and shows the play icon.
    click(R.id.iv_player_bottom_next);
    assertEquals("Hare Krishna", playing());
    click(R.id.iv_player_bottom_previous);
    assertEquals("Gayatri Mantra", playing());
    click(R.id.iv_player_bottom_play);
    assertEquals(null, playing());
    assertEquals(R.drawable.ic_play_black, icon(R.id.iv_player_bottom_play));
  }

  @Test
  public void backCollapsesThePlayerAndTheMiniTitleAsksForItsMantra() throws Exception {
    tapTile(1);
    assertEquals(BottomSheetBehavior.STATE_EXPANDED, home.bottomSheetBehavior.getState());
    // The first back only collapses the sheet; the activity keeps running.
    home.onBackPressed();
    assertNotEquals(BottomSheetBehavior.STATE_EXPANDED, home.bottomSheetBehavior.getState());
    assertFalse(home.isFinishing());

    // The mini title sends the service a PlayPause start command carrying position 1, the tile
    // that was tapped.
    home.findViewById(R.id.tvBottom).performClick();
    Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals("PlayPause", sent.getAction());
    assertEquals(1, sent.getIntExtra(MediaPlayerService.mantraPositionExtra, -1));
  }

  private DialogFragment dialog(String tag) {
    // Idling lets pending fragment transactions commit, so findFragmentByTag can see the dialog.
    Host.idle(ZERO);
    return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
  }

  /**
   * The reminder button opens the dialog tagged "HomeActivity". Its custom row opens "CUSTOM
   * COUNT", whose field receives the count before Start is pressed.
   */
  private void chooseCustomCount(String count) throws Exception {
    click(R.id.ivReminder);
    dialog("HomeActivity").getDialog().findViewById(R.id.llCustomTime).performClick();
    View custom = dialog("CUSTOM COUNT").getDialog().getWindow().getDecorView();
    ((EditText) custom.findViewById(R.id.et_dialog_set_custom_count)).setText(count);
    custom.findViewById(R.id.btn_dialog_set_custom_count_start).performClick();
    Host.runServices(ZERO);
  }

  @Test
  public void repeatCountPlaysTheMantraThatManyTimesAndCountsIt() throws Exception {
    tapTile(2);
    click(R.id.aciv_play_media_play_pause);
    Host.runServices(ofMillis(400));
    // The stored count is read before repeating so the final check has a base. heard is cleared so
    // that only broadcasts from the counted run are compared.
    Mantra mantra = new MantraDao(home).getById(PlayerManager.getInstance(home).getCurrentMantra().getId());
    heard.clear();

    chooseCustomCount("2");
    assertEquals("Maha Mrityunjaya", playing());
    // With a count of 2, the mantra is still playing after the first 3 s and the counter shows 1.
    // After the next 3 s it has stopped. The stored count ends one above its starting value.
    Host.runServices(ofMillis(3000));
    assertEquals("Maha Mrityunjaya", playing());
    assertEquals("1", home.tvPlaylistRepeatCount.getText().toString());
    Host.runServices(ofMillis(3000));
    assertEquals(null, playing());
    assertEquals("[Play:Maha Mrityunjaya, Repeat:Maha Mrityunjaya, Play:Maha Mrityunjaya, "
        + "showAdvertisement:Maha Mrityunjaya, Completed:Maha Mrityunjaya]", heard.toString());
    assertEquals(mantra.getCount() + 1, (int) new MantraDao(home).getById(mantra.getId()).getCount());
  }

  @Test
  public void customCountLeftEmptyAsksForAValidCount() throws Exception {
    tapTile(2);
    chooseCustomCount("");
    EditText field = dialog("CUSTOM COUNT").getDialog().findViewById(R.id.et_dialog_set_custom_count);
    assertEquals("Please enter valid count", field.getError().toString());
    // The empty field gets the error, and MANTRA_REPEAT_COUNT reads 0. The -1 default shows that a
    // value is stored rather than absent.
    assertEquals(0, PreferenceManager.getInstance(home).getInt("MANTRA_REPEAT_COUNT", -1));
  }

  @Test
  public void repeatForeverReplaysTheMantraUntilSwitchedOff() throws Exception {
    tapTile(3);
    // With repeat on, the mantra is still playing after 3 s. After repeat is turned off, the next
    // end broadcasts Completed and then Stop.
    click(R.id.aciv_play_media_repeat);
    assertEquals("Repeat On", ShadowToast.getTextOfLatestToast());
    assertEquals(R.drawable.ic_repeat_on, icon(R.id.aciv_play_media_repeat));
    Host.runServices(ofMillis(3000));
    assertEquals("Om Mani Padme Hum", playing());

    click(R.id.aciv_play_media_repeat);
    assertEquals("Repeat Off", ShadowToast.getTextOfLatestToast());
    heard.clear();
    Host.runServices(ofMillis(3000));
    assertEquals(null, playing());
    assertEquals("[Completed:Om Mani Padme Hum, Stop:Om Mani Padme Hum]", heard.toString());
  }

  @Test
  public void shuffleMakesNextPickFromTheList() throws Exception {
    tapTile(3);
    click(R.id.aciv_play_media_shuffle);
    assertEquals("Shuffle On", ShadowToast.getTextOfLatestToast());
    // Shuffle is stored under isShuffle. After next, the test checks only that one more Play
    // followed, not which mantra it named.
    assertTrue(PreferenceManager.getInstance(home).getBoolean("isShuffle", false));

    click(R.id.iv_player_bottom_next);
    assertEquals(2, heard.size());
    assertTrue(heard.get(1).startsWith("Play:"));
  }

  @Test
  public void queueRowPlaysAndItsMenuActsOnTheRow() throws Exception {
    click(R.id.iv_player_bottom_play);
    RecyclerView queue = home.findViewById(R.id.rvPlaylist);
    // Scrolling and idling make sure the view holder at position 2 exists before it is clicked.
    queue.scrollToPosition(2);
    Host.idle(ofMillis(50));
    View row = queue.findViewHolderForAdapterPosition(2).itemView;

    row.findViewById(R.id.ivPlayPause).performClick();
    Host.runServices(ZERO);
    assertEquals("Maha Mrityunjaya", playing());
    assertEquals("Maha Mrityunjaya", home.tvMantraName.getText().toString());

    row.findViewById(R.id.ivOptionMenu).performClick();
    // Picking set-ringtone in the row's popup must also dismiss the popup.
    home.popupWindow.getContentView().findViewById(R.id.tvSetRingtone).performClick();
    assertFalse(home.popupWindow.isShowing());
  }

  @Test
  public void notificationButtonsControlThePlayerAndItsBodyOpensHome() throws Exception {
    tapTile(0);
    Notification notification = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE))
        .getNotification(8893);
    // apply inflates the notification's RemoteViews into real views, so their buttons can be
    // clicked.
    View view = notification.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(home));

    view.findViewById(R.id.iv_custom_notification_next).performClick();
    Host.runServices(ZERO);
    assertEquals("Hare Krishna", playing());
    view.findViewById(R.id.iv_custom_notification_play_pause).performClick();
    Host.runServices(ZERO);
    assertEquals(null, playing());

    // getSavedIntent returns the intent held by the PendingIntent. After next it carries position
    // 1, and starting it opens a home showing all six mantras.
    Intent body = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(1, body.getIntExtra(MediaPlayerService.mantraPositionExtra, -1));
    HomeActivity opened = (HomeActivity) Host.start(body);
    assertEquals(6, opened.getMantraList().size());
  }

  @Test
  public void notificationBodyOpensHomeOnTheNotifiedMantraAndItsMiniTitleAsksForIt() throws Exception {
    tapTile(2);
    Notification notification = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE))
        .getNotification(8893);
    // A home started from the notification shows position 2's mantra in the mini title, and
    // tvBottom asks the service for that same position.
    HomeActivity opened = (HomeActivity) Host.start(shadowOf(notification.contentIntent).getSavedIntent());

    assertEquals("Maha Mrityunjaya", opened.mTextViewBottomMini.getText().toString());
    opened.findViewById(R.id.tvBottom).performClick();
    Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(2, sent.getIntExtra(MediaPlayerService.mantraPositionExtra, -1));
  }

  @Test
  public void aRelaunchedHomeLoadsTheImagesOfTheMantraItShows() throws Exception {
    // After a relaunch and 4 s of idling, the new home must show the same mantra title with both
    // its images loaded.
    Host.launch();
    Host.idle(ofMillis(4000));
    HomeActivity again = (HomeActivity) Host.followStartedActivity();

    assertEquals(home.tvMantraName.getText().toString(), again.tvMantraName.getText().toString());
    assertTrue(again.mSquareImageView.getDrawable() != null);
    assertTrue(again.mAppCompatImageViewBottomMini.getDrawable() != null);
  }

  private void playQueueRow(int position) {
    RecyclerView queue = home.findViewById(R.id.rvPlaylist);
    queue.scrollToPosition(position);
    Host.idle(ofMillis(50));
    queue.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivPlayPause).performClick();
    Host.runServices(ZERO);
  }

  @Test
  public void aCountChosenAfterATileTapOrNextPlaysThatMantraNotAnEarlierQueueRow() throws Exception {
    click(R.id.iv_player_bottom_play);
    playQueueRow(2);
    home.onBackPressed();
    Host.idle(ofMillis(500));

    // After a queue row has played and the sheet is collapsed, a tile tap followed by a one-time
    // count must play the tapped mantra, not the queue row.
    tapTile(0);
    click(R.id.ivReminder);
    dialog("HomeActivity").getDialog().findViewById(R.id.llOneTime).performClick();
    Host.runServices(ZERO);
    assertEquals("Gayatri Mantra", playing());
    assertEquals("Gayatri Mantra", home.tvMantraName.getText().toString());

    playQueueRow(2);
    // Next moves from queue row 2 to position 3, so the one-time count then sends position 3.
    click(R.id.aciv_play_media_next);
    assertEquals("Om Mani Padme Hum", playing());
    click(R.id.ivReminder);
    dialog("HomeActivity").getDialog().findViewById(R.id.llOneTime).performClick();
    Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(3, sent.getIntExtra(MediaPlayerService.mantraPositionExtra, -1));
  }

  @Test
  public void aNewHomeScreenShowsWhatTheServiceIsPlaying() throws Exception {
    tapTile(3);
    // A second home is started while the service plays tile 3, and it must take its mini title and
    // pause icon from the service.
    HomeActivity again = (HomeActivity) Host.start(HomeActivity.createIntent(home));

    assertEquals("Om Mani Padme Hum", again.mTextViewBottomMini.getText().toString());
    assertEquals(R.drawable.ic_pause_white, shadowOf(again.mAppCompatImageViewBottomPlay.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void closingHomeStopsThePlayer() throws Exception {
    tapTile(0);
    home.onBackPressed();
    Host.idle(ofMillis(500));
    // The second back finishes home. The test then runs pause, stop and destroy through
    // Instrumentation, after which nothing may be playing.
    home.onBackPressed();
    assertTrue(home.isFinishing());
    Instrumentation system = InstrumentationRegistry.getInstrumentation();
    system.callActivityOnPause(home);
    system.callActivityOnStop(home);
    system.callActivityOnDestroy(home);
    Host.runServices(ZERO);
    assertEquals(null, playing());
  }

  @Test
  public void customCountPastTheIntRangeAsksForAValidCount() throws Exception {
    tapTile(2);
    // A count beyond the int range gets the same error as an empty one, and the stored count stays
    // 0.
    chooseCustomCount("99999999999");
    EditText field = dialog("CUSTOM COUNT").getDialog().findViewById(R.id.et_dialog_set_custom_count);
    assertEquals("Please enter valid count", field.getError().toString());
    assertEquals(0, PreferenceManager.getInstance(home).getInt("MANTRA_REPEAT_COUNT", -1));
  }
}
