/*
 * Robolectric tests that start the app, open the aarti screen from the home drawer menu, and check
 * several things: the aarti grid, streaming in the detail screen, its next button, the
 * notification's previous button, playlist auto-advance, and the back paths online and offline.
 * openAartis and openAarti share the home field and advance time through Host before asserting.
 * Playback checks compare the shadow MediaPlayer's data source with a media URL built from the
 * mantra.api.base system property.
 */
package com.galvetix.mantra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvetix.mantra.R;
import com.galvetix.mantra.constants.PrefKeys;
import com.galvetix.mantra.constants.PreferenceManager;
import com.galvetix.mantra.host.Host;
import com.galvetix.mantra.player.PlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** J24 (browse aartis), J25 (play an aarti) and J26 (leave the aarti screen), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AartiJobsTest {

  private final Context context = RuntimeEnvironment.getApplication();
  private HomeActivity home;

  private RecyclerView openAartis(boolean waitForCatalogue) throws Exception {
    home = (HomeActivity) Host.startApp();
    // When waitForCatalogue is set, this polls up to 100 times at 100 ms each, about 10 s at most,
    // until the cached catalogue under AARTI_RESPONSE is non-empty. The offline test passes false,
    // since no catalogue arrives there.
    for (int i = 0; waitForCatalogue && i < 100
        && PreferenceManager.getInstance(context).getString(PrefKeys.AARTI_RESPONSE, "").isEmpty(); i++) {
      Host.idle(Duration.ofMillis(100));
    }
    RecyclerView menu = home.findViewById(R.id.rvMenuList);
    // Adapter position 2 of the drawer menu leads to the screen holding rcv_aarti. The click goes
    // to the row's llParent view rather than to the row itself.
    menu.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.llParent).performClick();
    Host.idle(Duration.ofSeconds(1));
    return home.findViewById(R.id.rcv_aarti);
  }

  private AartiDetailActivity openAarti(int position) throws Exception {
    openAartis(true).findViewHolderForAdapterPosition(position).itemView.performClick();
    AartiDetailActivity detail = (AartiDetailActivity) Host.followStartedActivity();
    Host.idle(Duration.ofMillis(500));
    // Runs the started services so that playback has begun before any assertion.
    Host.runServices(Duration.ZERO);
    return detail;
  }

  private static String audio(int n) {
    // Swaps the API path in the base URL for the media path on the same host; n = 2 gives
    // .../media/Online/aarti2.mp3. Tapping position 1 plays aarti2, so the file number is the
    // position plus one.
    return System.getProperty("mantra.api.base").replace("/api/visitorApp/", "/media/Online/aarti" + n + ".mp3");
  }

  private void assertPlaying(String url) {
    MediaPlayer player = PlayerManager.getInstance(context).getMediaPlayer();
    assertTrue(player.isPlaying());
    // The expected value goes through DataSource.toDataSource, so it is built the same way the
    // shadow records a URI source.
    assertEquals(DataSource.toDataSource(context, Uri.parse(url)), shadowOf(player).getDataSource());
  }

  @Test
  public void drawerShowsTheCataloguesAartisInAGrid() throws Exception {
    RecyclerView grid = openAartis(true);

    assertEquals(3, grid.getAdapter().getItemCount());
    assertEquals("Morning Aarti", ((TextView) grid.getChildAt(0).findViewById(R.id.nameAarti)).getText());
    assertEquals("Night Aarti", ((TextView) grid.getChildAt(2).findViewById(R.id.nameAarti)).getText());
    assertEquals(View.GONE, home.findViewById(R.id.tvNoAarti).getVisibility());
  }

  @Test
  public void withoutACatalogueTheScreenSaysThereIsNoAarti() throws Exception {
    // The active network is cleared before the app starts, so the start runs without a connection
    // and the grid ends up empty with tvNoAarti shown.
    shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

    RecyclerView grid = openAartis(false);

    assertEquals(0, grid.getAdapter().getItemCount());
    assertEquals(View.VISIBLE, home.findViewById(R.id.tvNoAarti).getVisibility());
  }

  @Test
  public void tappedAartiStreamsAndNextMovesOn() throws Exception {
    AartiDetailActivity detail = openAarti(1);

    assertPlaying(audio(2));
    assertEquals("Evening Aarti", ((TextView) detail.findViewById(R.id.nameAarti)).getText());

    detail.findViewById(R.id.ivNext).performClick();
    Host.runServices(Duration.ZERO);

    assertPlaying(audio(3));
    assertEquals("Night Aarti", ((TextView) detail.findViewById(R.id.nameAarti)).getText());
  }

  @Test
  public void backWhilePlayingAsksAndYesStopsAndCloses() throws Exception {
    AartiDetailActivity detail = openAarti(0);
    MediaPlayer player = PlayerManager.getInstance(context).getMediaPlayer();

    detail.onBackPressed();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(context.getString(R.string.are_you_sure_want_to_stop_arti),
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.idle(Duration.ZERO);
    Host.runServices(Duration.ZERO);

    assertTrue(detail.isFinishing());
    assertEquals(false, player.isPlaying());
  }

  @Test
  public void aFinishedAartiInPlaylistModeMovesOnToTheNext() throws Exception {
    AartiDetailActivity detail = openAarti(0);
    // isFromPlayList is set after the first aarti has started. The 3.5 s and 1.5 s idles let that
    // track end, the next one start, and its progress bar move above 0.
    PreferenceManager.getInstance(context).putBoolean("isFromPlayList", true);

    Host.idle(Duration.ofMillis(3500));
    Host.runServices(Duration.ZERO);
    Host.idle(Duration.ofMillis(1500));

    assertPlaying(audio(2));
    assertEquals("Evening Aarti", ((TextView) detail.findViewById(R.id.nameAarti)).getText());
    assertTrue(((ProgressBar) detail.findViewById(R.id.progress)).getProgress() > 0);
  }

  @Test
  public void theNotificationsPreviousBackToTheFirstAartiShowsIt() throws Exception {
    AartiDetailActivity detail = openAarti(1);
    Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
        .getNotification(8893);

    // contentView.apply inflates the notification's RemoteViews into real views, so its previous
    // button can be clicked directly.
    notification.contentView.apply(context, new FrameLayout(detail))
        .findViewById(R.id.iv_custom_notification_previous).performClick();
    Host.runServices(Duration.ZERO);

    assertPlaying(audio(1));
    // The activity's position field is read directly, showing that previous from position 1 lands
    // on 0.
    assertEquals(0, detail.position);
    assertEquals("Morning Aarti", ((TextView) detail.findViewById(R.id.nameAarti)).getText());
  }

  @Test
  public void offlineTheAartiShowsTheMessageAndBackClosesAtOnce() throws Exception {
    RecyclerView grid = openAartis(true);
    // The network is cut only after the catalogue has loaded, so the grid is filled but the tapped
    // aarti cannot stream.
    shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    AartiDetailActivity detail = (AartiDetailActivity) Host.followStartedActivity();

    assertEquals(context.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
    detail.onBackPressed();
    Host.runServices(Duration.ZERO);

    assertTrue(detail.isFinishing());
    // Offline, back finishes the screen without a confirmation dialog, and the player has never
    // been given a data source.
    assertEquals(null, ShadowDialog.getLatestDialog());
    assertEquals(null, shadowOf(PlayerManager.getInstance(context).getMediaPlayer()).getDataSource());
  }
}
