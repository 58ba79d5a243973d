/*
 * Launches the app through Host, which runs each screen the app asks for, then opens the wallpaper
 * grid from the fifth drawer row and taps its second cell. The detail screen that opens must show
 * the path and name of the second row that MantraDao returns. Pressing the set button must leave a
 * system bitmap on Robolectric's WallpaperManager, show the confirmation toast and finish the
 * detail screen.
 */
package com.galvetix.mantra.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.WallpaperDetailActivity;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J19: browse the wallpapers from the drawer and set one as the device wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

  /**
   * The application context, used to read the rows through MantraDao and the expected toast text
   * from resources.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void tappedCellOpensItsDetailAndSetsTheWallpaper() throws Exception {
    Activity home = Host.startApp();
    RecyclerView drawer = home.findViewById(R.id.rvMenuList);
    // Adapter position 4 is the fifth drawer row. The click goes to the row's llParent view, not
    // to the item root.
    drawer.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.llParent).performClick();
    // Host.idle advances the main looper by one second and hands over any services started
    // meanwhile, so the grid can appear and fill before it is read.
    Host.idle(Duration.ofSeconds(1));
    RecyclerView grid = home.findViewById(R.id.rcv_wallpapers);
    assertEquals(6, grid.getAdapter().getItemCount());

    // The test relies on the grid's second laid-out child matching index 1 of MantraDao.getAll().
    grid.getChildAt(1).performClick();
    // Starts the activity that the tap queued and returns it. Host pauses and stops the home
    // screen first.
    Activity detail = Host.followStartedActivity();

    Mantra tapped = new MantraDao(context).getAll().get(1);
    assertTrue(detail instanceof WallpaperDetailActivity);
    assertEquals(tapped.getImagePath(), detail.getIntent().getStringExtra("wallpaperPath"));
    assertEquals(tapped.getName(),
        ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());

    detail.findViewById(R.id.buttonSetWallpaper).performClick();
    Host.idle(Duration.ofSeconds(1));

    assertNotNull(shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    assertEquals(context.getString(R.string.str_wallpaper_set), ShadowToast.getTextOfLatestToast());
    // Finishing shows that the detail screen closes itself once the wallpaper is set.
    assertTrue(detail.isFinishing());
  }
}
