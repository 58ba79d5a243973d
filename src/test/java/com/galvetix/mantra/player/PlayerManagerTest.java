/*
 * Drives MediaPlayerService with intents from its create*Intent factories, while Host runs the
 * service as the system would. Each test reads the player events that HomePlayerTest.listen
 * records as "Action:Name" strings. The preference flags set before each send decide what happens
 * when a track ends, so their order within a test matters. Host makes every source last 3000 ms,
 * so a 3000 ms send lets exactly one track reach its end. A 0 ms send still settles the looper and
 * hands over services.
 */
package com.galvetix.mantra.player;

import static java.time.Duration.ofMillis;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.galvetix.mantra.activity.HomePlayerTest;
import com.galvetix.mantra.constants.PreferenceManager;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.host.Host;
import com.galvetix.mantra.service.MediaPlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerManagerTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private final ArrayList<Mantra> list = new ArrayList<>();
  /**
   * This comes from the singleton that prepareDevice has just cleared, so flags do not carry over
   * from an earlier test.
   */
  private PreferenceManager prefs;
  /**
   * The live list the listener appends to. send clears it, so each assert sees only one request's
   * events.
   */
  private List<String> heard;

  @Before
  public void setUp() throws Exception {
    // Must run before PreferenceManager.getInstance. Otherwise prefs would be a stale instance
    // left over from the test before.
    Host.prepareDevice();
    heard = HomePlayerTest.listen(app);
    prefs = PreferenceManager.getInstance(app);
    for (String name : Arrays.asList("Gayatri Mantra", "Hare Krishna", "Om Shanti Om")) {
      // "Hare Krishna" gives "Mantras/Hare Krishna/hare_krishna", which becomes the .png and .mp3
      // paths.
      String path = "Mantras/" + name + "/" + name.toLowerCase().replace(' ', '_');
      // Uses list.size() + 1 so the three mantras get ids 1, 2 and 3 in order.
      list.add(new Mantra(list.size() + 1, name, path + ".png", path + ".mp3", "", 0));
    }
  }

  /**
   * Clears the heard list, queues the start, then lets Host hand the intent to the service and run
   * for ms milliseconds.
   */
  private void send(Intent intent, long ms) throws Exception {
    heard.clear();
    app.startService(intent);
    Host.runServices(ofMillis(ms));
  }

  @Test
  public void aTrackEndFollowsForeverThenLimitedThenPlaylistThenFinished() throws Exception {
    prefs.putBoolean("isRepeatForever", true);
    prefs.putBoolean("isRepeatLimited", true);
    prefs.putInt("MANTRA_REPEAT_COUNT", 2);
    prefs.putBoolean("isFromPlayList", true);
    send(MediaPlayerService.createPlayIntent(app, list, 1), 3000);
    // With both repeat flags on, a count of 2 and repeat-forever set, the track ends, repeats and
    // plays again.
    assertEquals("[Play:Hare Krishna, Repeat:Hare Krishna, Play:Hare Krishna]", heard.toString());

    prefs.putBoolean("isRepeatForever", false);
    heard.clear();
    Host.runServices(ofMillis(3000));
    // Turning off repeat-forever mid-play lets the limited repeat finish. The next end brings the
    // advertisement, then Completed.
    assertEquals("[showAdvertisement:Hare Krishna, Completed:Hare Krishna]", heard.toString());

    prefs.putBoolean("isRepeatLimited", false);
    send(MediaPlayerService.createPlayIntent(app, list, 1), 3000);
    // From the playlist with no repeat, an ended track at position 1 moves on with Next.
    assertEquals("[Play:Hare Krishna, Next:Hare Krishna]", heard.toString());
    send(MediaPlayerService.createPlayIntent(app, list, 2), 3000);
    // Position 2 is the last of three, so its end stops the playlist instead of moving on.
    assertEquals("[Play:Om Shanti Om, Stop:Om Shanti Om]", heard.toString());

    prefs.putBoolean("isFromPlayList", false);
    send(MediaPlayerService.createPlayIntent(app, list, 1), 3000);
    // Outside a playlist, an ended track reports Completed and then stops.
    assertEquals("[Play:Hare Krishna, Completed:Hare Krishna, Stop:Hare Krishna]", heard.toString());
  }

  @Test
  public void nextAfterTheLastAndPreviousBeforeTheFirstWrapAround() throws Exception {
    send(MediaPlayerService.createPlayIntent(app, list, 2), 0);
    send(MediaPlayerService.createNextIntent(app, list), 0);
    // Next from position 2, the last item, wraps to index 0.
    assertEquals("[Play:Gayatri Mantra]", heard.toString());

    send(MediaPlayerService.createPreviousIntent(app, list), 0);
    // Previous from index 0 wraps back to the last item, index 2.
    assertEquals("[Play:Om Shanti Om]", heard.toString());
  }

  @Test
  public void aCountOfZeroFromHomeKeepsTheExpandedNextAndPreviousSilent() throws Exception {
    prefs.putBoolean("isFromHome", true);
    prefs.putInt("MANTRA_REPEAT_COUNT", 0);
    prefs.putBoolean("isPlayFromHome", false);

    send(MediaPlayerService.createNextIntent(app, list), 0);
    assertEquals("Select Times", ShadowToast.getTextOfLatestToast());
    send(MediaPlayerService.createPreviousIntent(app, list), 0);
    // Only one toast is counted, so the previous request shows no second "Select Times".
    assertEquals(1, ShadowToast.shownToastCount());
    assertEquals("[]", heard.toString());

    prefs.putBoolean("isPlayFromHome", true);
    send(MediaPlayerService.createNextIntent(app, list), 0);
    // With isPlayFromHome true, the same count of zero no longer blocks next, and index 1 plays.
    assertEquals("[Play:Hare Krishna]", heard.toString());
  }

  @Test
  public void theNotificationOfAStartedMantraGoesToAChannelThatShowsIt() throws Exception {
    send(MediaPlayerService.createPlayIntent(app, list, 0), 0);
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // 8893 is the id under which the test expects the service to post its notification.
    Notification notification = shadowOf(manager).getNotification(8893);
    assertTrue(manager.getNotificationChannel(notification.getChannelId()).getImportance()
        > NotificationManager.IMPORTANCE_NONE);
  }

  @Test
  public void anotherMantraDoesNotLeaveThePreviousPlayerUnreleased() throws Exception {
    send(MediaPlayerService.createPlayIntent(app, list, 0), 0);
    MediaPlayer first = PlayerManager.getInstance(app).getMediaPlayer();
    send(MediaPlayerService.createPlayIntent(app, list, 1), 0);
    assertEquals("[Play:Hare Krishna]", heard.toString());
    // Passes when the player is reused, or when the first one has reached END, which the shadow
    // enters on release.
    assertTrue(PlayerManager.getInstance(app).getMediaPlayer() == first
        || shadowOf(first).getState() == ShadowMediaPlayer.State.END);
  }

  @Test
  public void aPlaylistPositionPastTheListsEndStopsTheMantraThatPlayed() throws Exception {
    prefs.putBoolean("isFromPlayList", true);
    send(MediaPlayerService.createPlayIntent(app, list, 2), 0);
    // The one-item list leaves the stored position 2 past its end. After the 3000 ms track ends,
    // the mantra that was playing stops.
    send(MediaPlayerService.createShuffleIntent(app, new ArrayList<>(list.subList(0, 1))), 3000);
    assertEquals("[Stop:Om Shanti Om]", heard.toString());
  }

  @Test
  public void aSilentNextOrPreviousIsNotRestartedByTheSystemWithoutItsIntent() throws Exception {
    prefs.putBoolean("isFromHome", true);
    prefs.putInt("MANTRA_REPEAT_COUNT", 0);
    prefs.putBoolean("isPlayFromHome", false);
    send(MediaPlayerService.createNextIntent(app, list), 0);
    MediaPlayerService service = Host.service(MediaPlayerService.class);
    // Calls onStartCommand directly on the service that Host keeps running. A blocked next or
    // previous must not ask to be restarted.
    assertEquals(Service.START_NOT_STICKY, service.onStartCommand(MediaPlayerService.createNextIntent(app, list), 0, 2));
    assertEquals(Service.START_NOT_STICKY,
        service.onStartCommand(MediaPlayerService.createPreviousIntent(app, list), 0, 3));
  }

  @Test
  public void aServiceStartedAgainGetsThePlayersCallbacks() throws Exception {
    prefs.putBoolean("isFromPlayList", true);
    send(MediaPlayerService.createPlayIntent(app, list, 1), 3000);
    assertEquals("[Play:Hare Krishna, Next:Hare Krishna]", heard.toString());
    app.stopService(new Intent(app, MediaPlayerService.class));
    // A 0 ms run lets Host destroy the stopped service before the next start creates a new one.
    Host.runServices(ofMillis(0));

    send(MediaPlayerService.createPlayIntent(app, new ArrayList<>(list.subList(0, 2)), 1), 3000);
    // In the two-item list, position 1 is the last item. The recreated service must still get the
    // end of the track, which it reports as Stop.
    assertEquals("[Play:Hare Krishna, Stop:Hare Krishna]", heard.toString());
  }
}
