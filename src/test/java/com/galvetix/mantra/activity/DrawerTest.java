/*
 * Robolectric tests of the drawer rows that share the app, rate it and open the contact channels,
 * plus the screen names reported while moving between screens. Each test starts from a fresh home
 * screen. tapRow scrolls the menu so the row's view holder exists before clicking it. tap clicks a
 * view and returns the next activity intent the shadow application recorded. Screen names are read
 * back from the log lines MantraApplication.trackScreenView writes under its tag.
 */
package com.galvetix.mantra.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.galvetix.mantra.R;
import com.galvetix.mantra.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

/** J40 share, J41 rate, J42 contact us and J45 screen names, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

  private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
  private HomeActivity home;

  @Before
  public void start() throws Exception {
    home = (HomeActivity) Host.startApp();
  }

  private void tapRow(int position) {
    RecyclerView menu = home.findViewById(R.id.rvMenuList);
    // Rows beyond the first screen have no view holder until scrolled in and laid out. Without the
    // scroll and idle, findViewHolderForAdapterPosition would return null.
    menu.scrollToPosition(position);
    Host.idle(Duration.ZERO);
    menu.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llParent).performClick();
    Host.idle(Duration.ofMillis(500));
  }

  private Intent tap(int id) {
    home.findViewById(id).performClick();
    Host.idle(Duration.ZERO);
    return app.getNextStartedActivity();
  }

  private static Intent chosen(Intent chooser) {
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // A chooser wraps the real intent in EXTRA_INTENT. This checks the wrapper's action and
    // returns the wrapped intent.
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
  }

  @Test
  public void shareSendsTheStoreLinkThroughTheChooser() {
    tapRow(7);

    Intent chooser = app.getNextStartedActivity();
    assertEquals("Share URL", chooser.getStringExtra(Intent.EXTRA_TITLE));
    Intent send = chosen(chooser);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals("Sharing Mantra Android Application", send.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("https://play.google.com/store/apps/details?id=com.galvetix.mantra",
        send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void rateOpensTheStoreAppOrElseTheStorePage() {
    tapRow(8);
    // Until checkActivities is turned on, the shadow application records a started intent even
    // when nothing resolves it, so the market link counts as started here.
    assertEquals(Uri.parse("market://details?id=com.galvetix.mantra"), app.getNextStartedActivity().getData());

    // A device with a browser and no store app: the market link finds no activity.
    shadowOf(home.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser", "browser.Main"));
    IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
    web.addDataScheme("https");
    web.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(home.getPackageManager()).addIntentFilterForActivity(new ComponentName("browser", "browser.Main"), web);
    // From here on, starting an intent that no activity resolves throws. The market link therefore
    // fails, and only the https page served by the browser registered above can open.
    app.checkActivities(true);
    tapRow(8);
    Intent page = app.getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, page.getAction());
    assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.galvetix.mantra"), page.getData());
  }

  @Test
  public void contactUsOpensEachChannel() {
    tapRow(9);

    assertEquals(Uri.parse("https://www.facebook.com/MantraAppPage/"), tap(R.id.imgFb).getData());
    assertEquals(Uri.parse("https://twitter.com/mantraapppage"), tap(R.id.imgTwitter).getData());
    Intent email = chosen(tap(R.id.imgEmail));
    assertEquals(Intent.ACTION_SENDTO, email.getAction());
    // The scheme and scheme-specific part are joined and compared as text, rather than compared as
    // a Uri.
    assertEquals("mailto:info@mantra-app.example", email.getScheme() + ":" + email.getData().getSchemeSpecificPart());
    assertEquals("Mantra", email.getStringExtra(Intent.EXTRA_SUBJECT));
    Intent dial = tap(R.id.imgCall);
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals(Uri.parse("tel:+15550100000"), dial.getData());
  }

  @Test
  public void eachScreenReportsItsOwnName() {
    // Clearing the log first keeps only the names from the taps below. Opening the meditation row,
    // then the playlist row, then the first playlist must log exactly those three names in that
    // order.
    ShadowLog.clear();
    tapRow(1);
    tapRow(6);
    RecyclerView playlists = home.findViewById(R.id.rv_playlist);
    playlists.getChildAt(0).findViewById(R.id.tv_list_item_playlist).performClick();
    Host.idle(Duration.ofMillis(500));

    assertEquals(Arrays.asList("screen: Meditation", "screen: Playlist", "screen: All Mantras"),
        ShadowLog.getLogsForTag("MantraApplication").stream().map(log -> log.msg).collect(Collectors.toList()));
  }
}
