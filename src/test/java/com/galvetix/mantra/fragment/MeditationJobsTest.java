/*
 * Exercises the meditations reached from the second drawer row. Choosing Play on a meditation
 * either downloads its mp3 into external storage or plays a copy already there, with a countdown
 * and a progress arc. Every test starts the app through Host and keeps the HomeActivity in home,
 * which drawer, choosePlay, text and timer all read, so startApp must come first. Between steps
 * the tests call Host.runServices for a given duration before reading state. The assertions check
 * the shared PlayerManager's media player through its Robolectric shadow, along with toasts,
 * dialogs, broadcasts, permission requests and posted notifications.
 */
package com.galvetix.mantra.fragment;

import static java.time.Duration.ZERO;
import static java.time.Duration.ofMillis;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.host.Host;
import com.galvetix.mantra.player.PlayerManager;
import com.galvetix.mantra.service.MediaPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeditationJobsTest {

  private HomeActivity home;

  /**
   * Clicks the drawer row at the given adapter position: 1 opens the meditations and 0 the home
   * screen.
   */
  private void drawer(int position) throws Exception {
    RecyclerView menu = home.findViewById(R.id.rvMenuList);
    menu.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llParent).performClick();
    Host.runServices(ofMillis(500));
  }

  /** Taps a meditation's toggle and Play in the info dialog it opens. */
  private void choosePlay(int toggle) throws Exception {
    // The toggle opens an info dialog fragment that is looked up by the tag
    // MeditationInfoDialogFragment. If that tag differs, info is null and the Play tap throws.
    home.findViewById(toggle).performClick();
    Host.runServices(ofMillis(100));
    DialogFragment info = (DialogFragment) home.getSupportFragmentManager()
        .findFragmentByTag("MeditationInfoDialogFragment");
    info.getDialog().findViewById(R.id.tvplay).performClick();
    Host.runServices(ofMillis(500));
  }

  /** Meditation 1's mp3 as a finished download leaves it. */
  private void downloaded() throws Exception {
    // Copies the file at stubs/data/media/meditation/1.mp3 to the exact path the meditation is
    // checked at, so Play finds it and plays. mkdirs must come first because Files.copy creates no
    // parent folders, and the copy throws if the target already exists.
    File mp3 = new File(Environment.getExternalStorageDirectory(), "Mantra/Chakra Tune/Chakra Tune.mp3");
    mp3.getParentFile().mkdirs();
    Files.copy(new File("stubs/data/media/meditation/1.mp3").toPath(), mp3.toPath());
  }

  /**
   * Setup shared by the playback tests: the app is started and the mp3 is in place before the
   * meditations screen opens, then Play is chosen on the first meditation.
   */
  private void playMeditation() throws Exception {
    home = (HomeActivity) Host.startApp();
    downloaded();
    drawer(1);
    choosePlay(R.id.tb_1);
  }

  private String text(int id) {
    return ((TextView) home.findViewById(id)).getText().toString();
  }

  /**
   * Shadow of the media player held by the PlayerManager singleton. It is fetched again on each
   * call, so a replaced player is seen.
   */
  private ShadowMediaPlayer player() {
    return shadowOf(PlayerManager.getInstance(home).getMediaPlayer());
  }

  /** What the meditation screen shows: remaining, elapsed, the arc's percent. */
  private String timer() {
    // The arc's value is read with ReflectionHelpers from the seekArc view's field named progress.
    // Together with the two timer texts this gives strings such as 00:00 00:02 68.
    return text(R.id.tv_timer_start) + " " + text(R.id.tv_timer_end) + " "
        + ReflectionHelpers.getField(home.findViewById(R.id.seekArc), "progress");
  }

  @Test
  public void downloadFetchesTheServersAudioAndEnablesTheToggleAgain() throws Exception {
    home = (HomeActivity) Host.startApp();
    drawer(1);
    choosePlay(R.id.tb_1);
    // Polls up to 50 times for the toggle to become enabled again, which marks the end of the
    // download, and stops as soon as it is.
    for (int i = 0; i < 50 && !home.findViewById(R.id.tb_1).isEnabled(); i++) {
      Host.runServices(ZERO);
    }
    File mp3 = new File(Environment.getExternalStorageDirectory(), "Mantra/Chakra Tune/Chakra Tune.mp3");
    // The saved file must match the source audio byte for byte.
    assertArrayEquals(Files.readAllBytes(new File("stubs/data/media/meditation/1.mp3").toPath()),
        Files.readAllBytes(mp3.toPath()));
    assertTrue(home.findViewById(R.id.tb_1).isEnabled());
  }

  @Test
  public void withoutTheSyncsRowTheDownloadAsksForTheInternet() throws Exception {
    // The callback points the mantra.api.base property at port 1 on the loopback address before
    // the screen opens, so no server is expected to answer.
    home = (HomeActivity) Host.startApp(screen ->
        System.setProperty("mantra.api.base", "http://127.0.0.1:1/api/visitorApp/"));
    drawer(1);
    // Clears earlier toasts so the assertion sees only what Play raises.
    ShadowToast.reset();
    choosePlay(R.id.tb_1);
    assertEquals(home.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
    // Once the download is refused, no service may have been started.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
  }

  @Test
  public void downloadedMeditationPlaysWithItsCountdown() throws Exception {
    playMeditation();
    File mp3 = new File(Environment.getExternalStorageDirectory(), "Mantra/Chakra Tune/Chakra Tune.mp3");
    // Play must give the player the downloaded file's absolute path and start it.
    assertEquals(DataSource.toDataSource(mp3.getAbsolutePath()), player().getDataSource());
    assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
    Host.runServices(ofMillis(2000));
    // After two seconds the timer shows 00:00 remaining, 00:02 elapsed and the arc at 68. Four
    // seconds later elapsed has stopped at 00:03 and the arc is back at 0.
    assertEquals("00:00 00:02 68", timer());
    Host.runServices(ofMillis(4000));
    assertEquals("00:00 00:03 0", timer());
  }

  @Test
  public void pauseStopsAudioAndCountdownAndResumeGoesOn() throws Exception {
    playMeditation();
    Host.runServices(ofMillis(1000));
    // Pauses one second into playback. A snapshot is taken half a second later, and it must stay
    // unchanged over the next two seconds while the player is PAUSED.
    home.findViewById(R.id.img_meditation_play_pause).performClick();
    Host.runServices(ofMillis(500));
    String paused = timer();
    Host.runServices(ofMillis(2000));
    assertEquals(ShadowMediaPlayer.State.PAUSED, player().getState());
    assertEquals(paused, timer());
    // A second tap resumes: the player must be STARTED again, and within a second the timer must
    // have moved on from the snapshot.
    home.findViewById(R.id.img_meditation_play_pause).performClick();
    Host.runServices(ofMillis(1000));
    assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
    assertNotEquals(paused, timer());
  }

  @Test
  public void yesOnTheStopDialogCancelsTheTimerAndPlaysTheList() throws Exception {
    playMeditation();
    // One-element array so the anonymous receiver can keep the last meditation time it got from
    // the timer broadcast.
    String[] shown = new String[1];
    LocalBroadcastManager.getInstance(home).registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        shown[0] = intent.getStringExtra(MediaPlayerService.startMeditationTimeExtra);
      }
    }, new IntentFilter(MediaPlayerService.meditationTimerAction));
    // With the meditation still running, the home screen's bottom play button must ask in a dialog
    // whether to stop it.
    drawer(0);
    home.findViewById(R.id.iv_player_bottom_play).performClick();
    Host.runServices(ofMillis(100));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(home.getString(R.string.stop_meditation),
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    // Yes must broadcast a meditation time of 00:00 and then start the list, whose current mantra
    // must not be a meditation title.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.runServices(ofMillis(2000));
    assertEquals("00:00", shown[0]);
    assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
    assertFalse(home.isMeditationTitle(PlayerManager.getInstance(home).getCurrentMantra().getName()));
  }

  @Test
  public void aFolderLeftByABrokenDownloadIsDownloadedInto() throws Exception {
    home = (HomeActivity) Host.startApp();
    // mkdirs must return true, so the folder did not exist before and is now empty. The download
    // must still write the file into it and enable the toggle again.
    File mp3 = new File(Environment.getExternalStorageDirectory(), "Mantra/Chakra Tune/Chakra Tune.mp3");
    assertTrue(mp3.getParentFile().mkdirs());
    drawer(1);
    choosePlay(R.id.tb_1);
    for (int i = 0; i < 50 && !home.findViewById(R.id.tb_1).isEnabled(); i++) {
      Host.runServices(ZERO);
    }
    assertTrue(mp3.isFile());
    assertTrue(home.findViewById(R.id.tb_1).isEnabled());
  }

  @Test
  public void aRefusedStoragePermissionIsNotAskedAgain() throws Exception {
    home = (HomeActivity) Host.startApp();
    // Both storage permissions are denied before Play, so Play has to request them.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    drawer(1);
    choosePlay(R.id.tb_1);
    ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
    // Answers that request with a denial for both permissions. Play must not ask again afterwards,
    // so the last recorded request must stay the same object.
    home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    Host.runServices(ofMillis(100));
    assertSame(asked, shadowOf(home).getLastRequestedPermission());
  }

  @Test
  public void downloadNotificationGoesToAChannelThatShowsIt() throws Exception {
    home = (HomeActivity) Host.startApp();
    drawer(1);
    choosePlay(R.id.tb_1);
    NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
    // The first posted notification must carry the meditation name as its text, and posted.get(0)
    // throws if nothing was posted. Its channel's importance must be above IMPORTANCE_NONE.
    List<Notification> posted = shadowOf(manager).getAllNotifications();
    assertEquals("Chakra Tune", String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    assertTrue(manager.getNotificationChannel(posted.get(0).getChannelId()).getImportance()
        > NotificationManager.IMPORTANCE_NONE);
  }
}
