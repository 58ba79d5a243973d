/*
 * Robolectric tests of what happens at app start: the bundled catalogue of six mantras and one
 * all-mantras playlist is imported into the database, the server sync stores meditation and arti
 * rows and caches the raw response in preferences, and an offline start shows a message and stores
 * nothing. The import and sync tests launch a second time and recount, to show neither adds rows
 * again. Each read builds a new DAO on the application context, so every count comes from the
 * database rather than from a held result.
 */
package com.galvetix.mantra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.galvetix.mantra.R;
import com.galvetix.mantra.constants.PrefKeys;
import com.galvetix.mantra.constants.PreferenceManager;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.database.model.Playlist;
import com.galvetix.mantra.db.dao.ArtiDao;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.db.dao.MeditationDao;
import com.galvetix.mantra.db.dao.PlayListDetailDao;
import com.galvetix.mantra.db.dao.PlayListMasterDao;
import com.galvetix.mantra.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** J1 (catalogue import at launch) and J2 (server sync), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

  private final Context context = RuntimeEnvironment.getApplication();

  private List<Playlist> playlists() {
    // A new DAO per call, so each count reflects the database at that moment.
    return new PlayListMasterDao(context).getAll();
  }

  @Test
  public void launchImportsTheCatalogueOnceAndHomeShowsTheGrid() throws Exception {
    Activity home = Host.startApp();

    assertTrue(home instanceof HomeActivity);
    List<Mantra> mantras = new MantraDao(context).getAll();
    // The catalogue holds six mantras, and getAll returns Gayatri Mantra first, with its asset
    // paths under its own folder.
    assertEquals(6, mantras.size());
    Mantra first = mantras.get(0);
    assertEquals("Gayatri Mantra", first.getName());
    assertEquals("Mantras/Gayatri Mantra/gayatri_mantra.png", first.getImagePath());
    assertEquals("Mantras/Gayatri Mantra/gayatri_mantra.mp3", first.getAudioPath());
    assertTrue(first.getDescription().length() > 0);
    assertEquals(1, playlists().size());
    assertEquals(context.getString(R.string.str_all_mantra), playlists().get(0).getName());
    // The single playlist takes the all-mantras name and lists all six mantras.
    assertEquals(6, new PlayListDetailDao(context).getMantrasByPlayList(playlists().get(0).getId()).size());
    RecyclerView grid = home.findViewById(R.id.rv_home);
    assertEquals(6, grid.getAdapter().getItemCount());

    // A second launch, given four seconds to finish; the same first id and unchanged counts
    // afterwards show the catalogue was not imported again.
    Host.launch();
    Host.idle(Duration.ofSeconds(4));

    assertEquals(first.getId(), new MantraDao(context).getAll().get(0).getId());
    assertEquals(6, new MantraDao(context).getAll().size());
    assertEquals(1, playlists().size());
  }

  @Test
  public void syncStoresTheCatalogueAndItsRowsOnce() throws Exception {
    Host.startApp();
    // Polls in 100 ms steps, up to 100 times, so up to 10 simulated seconds, and stops as soon as
    // six meditation API ids are stored.
    for (int i = 0; i < 100 && new MeditationDao(context).getApiIds().size() < 6; i++) {
      Host.idle(Duration.ofMillis(100));
    }

    assertEquals(6, new MeditationDao(context).getApiIds().size());
    assertEquals(3, new ArtiDao(context).getApiIds().size());
    // The meditation stored for API id 1 is named Chakra Tune.
    assertEquals("Chakra Tune", new MeditationDao(context).getByApiId(1).getName());
    // The cached raw response must contain an arti name, showing the whole reply was saved and not
    // only the meditations.
    assertTrue(PreferenceManager.getInstance(context).getString(PrefKeys.API_RESPONSE, "").contains("Morning Aarti"));

    Host.launch();
    Host.idle(Duration.ofSeconds(4));
    Host.followStartedActivity();

    assertEquals(6, new MeditationDao(context).getApiIds().size());
    assertEquals(3, new ArtiDao(context).getApiIds().size());
  }

  @Test
  public void offlineLaunchShowsTheMessageAndStoresNothing() throws Exception {
    // With no active network, the app sees itself as offline from the moment it starts.
    shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

    Host.startApp();
    Host.idle(Duration.ofSeconds(1));

    assertEquals(context.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
    assertEquals(0, new MeditationDao(context).getApiIds().size());
    // Reading back the empty default shows that no non-empty response was cached.
    assertEquals("", PreferenceManager.getInstance(context).getString(PrefKeys.API_RESPONSE, ""));
  }
}
