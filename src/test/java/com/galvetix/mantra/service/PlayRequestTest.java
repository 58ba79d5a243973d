/*
 * Posts the "PlayMantra" action with a Mantra extra to StartActivityIntentService, which Host
 * handles on the spot as an IntentService. The activity intent the service queues must carry
 * FLAG_ACTIVITY_NEW_TASK. Host then starts that intent as HomeActivity. The shared player must be
 * started, and both name views must show the third mantra.
 */
package com.galvetix.mantra.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.host.Host;
import com.galvetix.mantra.player.PlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** J39: the outside "PlayMantra" request plays the mantra and opens Home on it. */
@RunWith(RobolectricTestRunner.class)
public class PlayRequestTest {

  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * The shadow is used to read the activity intent the service queues, before Host starts it.
   */
  private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

  @Test
  public void playMantraRequestPlaysItAndOpensHomeOnIt() throws Exception {
    Host.startApp();
    // Hands over the services that the launch itself started, so they do not mix with the request
    // below.
    Host.runServices(Duration.ZERO);
    Mantra mantra = new MantraDao(context).getAll().get(2);

    Intent request = new Intent("PlayMantra").setClass(context, StartActivityIntentService.class)
        .putExtra("com.galvetix.mantra.service.extra.PARAM1", mantra);
    context.startService(request);
    Host.runServices(Duration.ZERO);
    // Takes the queued intent directly rather than through followStartedActivity, so its flags can
    // be checked before it is started.
    Intent open = app.getNextStartedActivity();
    assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    HomeActivity home = (HomeActivity) Host.start(open);
    // Lets services that HomeActivity starts while opening run, so the player has begun before it
    // is checked.
    Host.runServices(Duration.ZERO);

    MediaPlayer media = PlayerManager.getInstance(context).getMediaPlayer();
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(media).getState());
    assertEquals(mantra.getName(), home.tvMantraName.getText().toString());
    assertEquals(mantra.getName(), home.mTextViewBottomMini.getText().toString());
  }
}
