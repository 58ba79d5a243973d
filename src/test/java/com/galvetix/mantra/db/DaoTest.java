/*
 * Robolectric tests of the DAOs against the app database: how favourites are picked and ordered,
 * how a play count is incremented, how playlist master and detail rows turn into a playlist's
 * mantras, and how a reminder is inserted, updated and read back with its mantra. Each test writes
 * its own rows through a fresh DAO and then reads them back through another.
 */
package com.galvetix.mantra.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.database.model.Playlist;
import com.galvetix.mantra.database.model.PlaylistDetail;
import com.galvetix.mantra.database.model.ReminderRecord;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.db.dao.PlayListDetailDao;
import com.galvetix.mantra.db.dao.PlayListMasterDao;
import com.galvetix.mantra.db.dao.ReminderDao;
import com.galvetix.mantra.model.Reminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

  private final Context context = RuntimeEnvironment.getApplication();

  private Mantra insertMantra(String name, int count) {
    // Id 0 goes in and insert returns the stored mantra, whose id the tests use afterwards.
    return new MantraDao(context).insert(new Mantra(0, name, "Mantras/" + name + "/a.png",
        "Mantras/" + name + "/a.mp3", name + " text", count));
  }

  private static List<String> names(List<Mantra> mantras) {
    List<String> names = new ArrayList<>();
    for (Mantra mantra : mantras) {
      names.add(mantra.getName());
    }
    return names;
  }

  @Test
  public void favouritesAreTheFiveMostPlayedWithoutMeditations() {
    // By count: Mantra1 has 9, Mantra3 has 7, Mantra5 has 5, Mantra0 has 3 and Mantra4 has 1;
    // Mantra2, with 0, is sixth and left out.
    int[] counts = {3, 9, 0, 7, 1, 5};
    for (int i = 0; i < counts.length; i++) {
      insertMantra("Mantra" + i, counts[i]);
    }
    // The highest count of all, yet it must not appear among the favourites, because it is a
    // meditation.
    insertMantra("Evening Meditation", 50);

    assertEquals(java.util.Arrays.asList("Mantra1", "Mantra3", "Mantra5", "Mantra0", "Mantra4"),
        names(new MantraDao(context).getFavorites(1)));
  }

  @Test
  public void underFiveMantrasAllAreFavouritesUnfiltered() {
    insertMantra("Alpha", 0);
    insertMantra("Beta", 4);

    // With fewer than five, both come back in insertion order, Alpha with 0 before Beta with 4,
    // not sorted by count.
    assertEquals(java.util.Arrays.asList("Alpha", "Beta"), names(new MantraDao(context).getFavorites(1)));
  }

  @Test
  public void incrementCountStoresTheGivenCountPlusOne() {
    Mantra mantra = insertMantra("Gamma", 2);

    // The count passed in is used, not the stored 2: 4 + 1 gives 5, which is returned and also
    // read back from the database.
    assertEquals(Integer.valueOf(5), new MantraDao(context).incrementCount(mantra, 4).getCount());
    assertEquals(Integer.valueOf(5), new MantraDao(context).getById(mantra.getId()).getCount());
  }

  @Test
  public void playlistMasterAndDetailRowsGiveTheMantrasOfThePlaylist() {
    Mantra first = insertMantra("Delta", 0);
    Mantra second = insertMantra("Epsilon", 0);
    Playlist playlist = new PlayListMasterDao(context).insert(new Playlist("Morning"));
    Playlist empty = new PlayListMasterDao(context).insert(new Playlist("Empty"));
    new PlayListDetailDao(context).insert(new PlaylistDetail(playlist.getId(), first.getId()));
    new PlayListDetailDao(context).insert(new PlaylistDetail(playlist.getId(), second.getId()));

    assertEquals(java.util.Arrays.asList("Delta", "Epsilon"),
        names(new PlayListDetailDao(context).getMantrasByPlayList(playlist.getId())));
    // A playlist with no detail rows gives null, not an empty list.
    assertNull(new PlayListDetailDao(context).getMantrasByPlayList(empty.getId()));
    assertEquals("Morning", new PlayListMasterDao(context).getById(playlist.getId()).getName());
  }

  @Test
  public void reminderIsInsertedUpdatedAndReadWithItsMantra() {
    Mantra mantra = insertMantra("Zeta", 0);
    ReminderRecord saved = new ReminderDao(context).insert(new ReminderRecord(mantra.getId(), "08:30 AM", "Mon,Wed", 11, 1000L));

    // Carries the saved id, so update changes that row instead of adding another.
    ReminderRecord changed = new ReminderRecord(saved.getId(), mantra.getId(), "09:15 PM", "Sun", 21, 2000L);
    assertEquals("09:15 PM", new ReminderDao(context).update(changed).getDateTime());

    ReminderRecord read = new ReminderDao(context).getById(saved.getId());
    assertEquals("Sun", read.getDay());
    assertEquals(21, read.getCount());
    List<Reminder> reminders = new ReminderDao(context).getAllReminders();
    assertEquals(1, reminders.size());
    // Each reminder is joined to its mantra's name; the single reminder yields Zeta.
    assertEquals("Zeta", reminders.get(0).getMantraName());
    assertEquals("Zeta", new ReminderDao(context).getMantraForReminder(saved.getId()).getName());
  }
}
