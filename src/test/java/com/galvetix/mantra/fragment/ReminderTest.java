/*
 * Tests the reminders from the sixth drawer row: the list, the SetReminderFragment form with its
 * mantra, day, time and count pickers, swipe deletion, scheduling by ReminderScheduler, and what
 * happens when an alarm fires. Most tests start the app into home and reach views through fragment
 * tags. seedReminder writes rows straight through ReminderDao, so the screen has to be opened
 * after seeding to show them. Alarms are read back from the Robolectric AlarmManager shadow and
 * fired either by sending the scheduled PendingIntent or by broadcasting to
 * AlarmBroadcastReceiver. The last test drives MediaPlayerService directly, without using the
 * activity's screens.
 */
package com.galvetix.mantra.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.broadcastreceiver.AlarmBroadcastReceiver;
import com.galvetix.mantra.constants.DateUtils;
import com.galvetix.mantra.constants.ReminderScheduler;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.database.model.ReminderRecord;
import com.galvetix.mantra.db.DatabaseHelper;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.db.dao.ReminderDao;
import com.galvetix.mantra.host.Host;
import com.galvetix.mantra.player.PlayerManager;
import com.galvetix.mantra.service.MediaPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** J27-J31: the reminder list, creating, editing and deleting a reminder, and the alarm that plays it. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

  /**
   * Application context for DAOs, the alarm manager, broadcasts and services. It exists before any
   * activity starts, and the broadcast-only test uses it that way.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  private HomeActivity home;

  /**
   * Clicks the drawer row at the given position: 5 opens reminders and 0 the home screen.
   */
  private void drawer(int position) {
    RecyclerView menu = home.findViewById(R.id.rvMenuList);
    menu.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llParent).performClick();
    Host.idle(Duration.ofSeconds(1));
  }

  private void openReminders() throws Exception {
    home = (HomeActivity) Host.startApp();
    drawer(5);
  }

  private RecyclerView list() {
    return home.findViewById(R.id.rv_set_reminder);
  }

  private String rowText(int position, int id) {
    return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
  }

  /**
   * The form is the view of the fragment tagged SetReminderFragment, so the lookup is null until
   * the add action or a row tap has opened it.
   */
  private View form() {
    return home.getSupportFragmentManager().findFragmentByTag("SetReminderFragment").getView();
  }

  private String formText(int id) {
    return ((TextView) form().findViewById(id)).getText().toString();
  }

  private void tap(int id) {
    form().findViewById(id).performClick();
    Host.idle(Duration.ofMillis(500));
  }

  private void addReminderFromMenu() {
    home.getToolbar().getMenu().performIdentifierAction(R.id.item_add_reminder, 0);
    Host.idle(Duration.ofSeconds(1));
  }

  private DialogFragment dialog(String tag) {
    return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
  }

  /**
   * Opens the day picker, flips each given toggle and saves. Each call flips rather than sets, so
   * a day that is already on gets cleared. The tag DayPickerDialogFragmnet must match exactly as
   * spelled.
   */
  private void pickDays(int... toggles) {
    tap(R.id.tv_days);
    View days = dialog("DayPickerDialogFragmnet").getView();
    for (int toggle : toggles) {
      days.findViewById(toggle).performClick();
    }
    days.findViewById(R.id.txt_save_selecated_days).performClick();
    Host.idle(Duration.ofMillis(500));
  }

  /**
   * Sets the TimePickerDialog to a 24-hour hour and minute and presses OK; 20:30 is stored as
   * 08:30 PM.
   */
  private void pickTime(int hour, int minute) {
    tap(R.id.tvTime);
    TimePickerDialog picker = (TimePickerDialog) dialog("TimePickerFragment").getDialog();
    picker.updateTime(hour, minute);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.idle(Duration.ofMillis(500));
  }

  /**
   * The count dialog fragment is registered under the tag HomeActivity. choice is the id of the
   * option view clicked, such as llElevenTime for 11.
   */
  private void pickCount(int choice) {
    tap(R.id.tvCount);
    dialog("HomeActivity").getView().findViewById(choice).performClick();
    Host.idle(Duration.ofMillis(500));
  }

  /**
   * Every alarm the shadow AlarmManager currently holds, in the order it keeps them.
   */
  private List<ScheduledAlarm> alarms() {
    return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
  }

  /**
   * Calendar in the default time zone, so hour and day checks compare local wall time.
   */
  private static Calendar at(long millis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);
    return calendar;
  }

  private Mantra firstMantra() {
    return new MantraDao(context).getFavorites(0).get(0);
  }

  /**
   * Inserts a reminder at 08:30 AM for the first favourite, with the given comma-separated days
   * and count. The record returned by insert carries the id used in later lookups.
   */
  private ReminderRecord seedReminder(String day, long count) {
    return new ReminderDao(context).insert(new ReminderRecord(firstMantra().getId(), "08:30 AM", day, count, 0));
  }

  @Test
  public void listShowsEachReminderWithItsMantraDaysAndTime() throws Exception {
    openReminders();
    // The empty state comes first. The reminder is seeded while the screen is already showing, so
    // going to drawer row 0 and back reloads the list.
    assertEquals(View.VISIBLE, home.findViewById(R.id.tvNoReminder).getVisibility());

    seedReminder("Mon,Wed", 11);
    drawer(0);
    drawer(5);

    assertEquals(View.GONE, home.findViewById(R.id.tvNoReminder).getVisibility());
    assertEquals(1, list().getAdapter().getItemCount());
    assertEquals(firstMantra().getName(), rowText(0, R.id.list_item_reminder_mantra_name));
    assertEquals("Mon,Wed", rowText(0, R.id.list_item_reminder_date));
    assertEquals("08:30 AM", rowText(0, R.id.list_item_reminder_time));
  }

  @Test
  public void createdReminderIsListedAndSchedulesAWeeklyAlarmPerDay() throws Exception {
    openReminders();
    addReminderFromMenu();
    List<Mantra> mantras = new MantraDao(context).getFavorites(0);
    // ivNext moves the form from favourite 0 to favourite 1. The picker's item 2 then replaces
    // that with favourite 2, which is what must be saved.
    tap(R.id.ivNext);
    assertEquals(mantras.get(1).getName(), formText(R.id.tv_mantra));
    tap(R.id.tv_mantra);
    ListView picker = dialog("MantraPickerDialogFragment").getView().findViewById(R.id.list_spn);
    // performItemClick needs the item's view, and getView with a null convertView builds one for
    // position 2.
    picker.performItemClick(picker.getAdapter().getView(2, null, picker), 2, 2);
    Host.idle(Duration.ofMillis(500));
    pickDays(R.id.monday_toggle, R.id.wednesday_toggle);
    pickTime(20, 30);
    pickCount(R.id.llElevenTime);
    tap(R.id.cvReminder);

    assertEquals(context.getString(R.string.msg_reminder_set), ShadowToast.getTextOfLatestToast());
    // Id 1 is the first row inserted into a fresh database.
    ReminderRecord saved = new ReminderDao(context).getById(1);
    assertEquals(mantras.get(2).getId(), saved.getMantraId());
    assertEquals("Mon,Wed", saved.getDay());
    assertEquals("08:30 PM", saved.getDateTime());
    assertEquals(11, saved.getCount());
    assertEquals(mantras.get(2).getName(), rowText(0, R.id.list_item_reminder_mantra_name));

    // There must be one weekly RTC_WAKEUP alarm per chosen day. Each must fire at 20:30 in the
    // future and target AlarmBroadcastReceiver with the reminder's id as the ReminderId extra.
    List<ScheduledAlarm> alarms = alarms();
    assertEquals(2, alarms.size());
    for (ScheduledAlarm alarm : alarms) {
      assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
      assertEquals(TimeUnit.DAYS.toMillis(7), alarm.getIntervalMs());
      Calendar when = at(alarm.getTriggerAtMs());
      assertEquals(20, when.get(Calendar.HOUR_OF_DAY));
      assertEquals(30, when.get(Calendar.MINUTE));
      assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
      Intent fired = shadowOf(alarm.operation).getSavedIntent();
      assertEquals(AlarmBroadcastReceiver.class.getName(), fired.getComponent().getClassName());
      assertEquals(saved.getId(), fired.getLongExtra("ReminderId", 0));
    }
    // Summing the two days of the week checks Monday and Wednesday whatever order the alarms are
    // listed in. With Calendar's Sunday as 1, that sum is 2 + 4 = 6.
    assertEquals(Calendar.MONDAY + Calendar.WEDNESDAY,
        at(alarms.get(0).getTriggerAtMs()).get(Calendar.DAY_OF_WEEK) + at(alarms.get(1).getTriggerAtMs()).get(Calendar.DAY_OF_WEEK));
  }

  @Test
  public void editedReminderChangesItsRowAndItsAlarm() throws Exception {
    home = (HomeActivity) Host.startApp();
    ReminderRecord seeded = seedReminder("Mon", 11);
    drawer(5);

    // Tapping the row's fl_list_item_reminder opens the form in edit mode, filled from the seeded
    // record.
    list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_list_item_reminder).performClick();
    Host.idle(Duration.ofSeconds(1));
    assertEquals("Edit Reminder", formText(R.id.tvTitle));
    assertEquals("Mon", formText(R.id.tv_days));
    assertEquals("08:30 AM", formText(R.id.tvTime));
    assertEquals("11", formText(R.id.tvCount));

    // Monday is already on, so flipping it clears it, and flipping Friday adds Friday; the day
    // string becomes Fri.
    pickDays(R.id.monday_toggle, R.id.friday_toggle);
    tap(R.id.cvReminder);

    assertEquals(context.getString(R.string.msg_reminder_updated), ShadowToast.getTextOfLatestToast());
    assertEquals("Fri", new ReminderDao(context).getById(seeded.getId()).getDay());
    assertEquals("Fri", rowText(0, R.id.list_item_reminder_date));
    // The alarm is rescheduled for Friday and must still carry the same reminder id.
    ScheduledAlarm alarm = alarms().get(0);
    assertEquals(Calendar.FRIDAY, at(alarm.getTriggerAtMs()).get(Calendar.DAY_OF_WEEK));
    assertEquals(seeded.getId(), shadowOf(alarm.operation).getSavedIntent().getLongExtra("ReminderId", 0));
  }

  @Test
  public void swipedOpenRowIsDeleted() throws Exception {
    home = (HomeActivity) Host.startApp();
    ReminderRecord seeded = seedReminder("Tue", 1);
    drawer(5);

    View row = list().findViewHolderForAdapterPosition(0).itemView;
    // The swipe goes to the swipe_reveal layout, and then the row's delete button is clicked.
    swipeLeft(row.findViewById(R.id.swipe_reveal));
    row.findViewById(R.id.btn_list_item_reminder).performClick();
    Host.idle(Duration.ofSeconds(1));

    assertEquals(context.getString(R.string.msg_reminder_deleted), ShadowToast.getTextOfLatestToast());
    assertEquals(0, list().getAdapter().getItemCount());
    assertNull(new ReminderDao(context).getById(seeded.getId()));
  }

  /**
   * Starts 10 pixels inside the right edge and steps left in tenths, 10 ms apart, ending with UP
   * at x 0 after 120 ms. For right = 990 the moves go 891, 792, ..., 0. The final assertion makes
   * a swipe that fails to open fail here rather than at the delete click.
   */
  private void swipeLeft(View layout) {
    long now = SystemClock.uptimeMillis();
    float y = layout.getHeight() / 2f;
    float right = layout.getWidth() - 10;
    layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, right, y, 0));
    for (int i = 1; i <= 10; i++) {
      layout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, right - i * right / 10, y, 0));
    }
    layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 0, y, 0));
    Host.idle(Duration.ofSeconds(1));
    assertTrue("row swiped open", layout.findViewById(R.id.fl_list_item_reminder).getLeft() < 0);
  }

  @Test
  public void firedAlarmPlaysTheRemindersMantraItsCountTimes() throws Exception {
    home = (HomeActivity) Host.startApp();
    ReminderRecord reminder = seedReminder("Sun", 2);
    // Schedules alarms for the seeded record, then fires the first by sending its PendingIntent.
    ReminderScheduler.scheduleReminder(context, reminder);

    alarms().get(0).operation.send();
    Host.idle(Duration.ZERO);
    Host.runServices(Duration.ZERO);

    // With count 2, the mantra must still be playing three seconds in and must have stopped by
    // six.
    assertTrue(PlayerManager.getInstance(context).getMediaPlayer().isPlaying());
    assertEquals(firstMantra().getName(), PlayerManager.getInstance(context).getCurrentMantra().getName());
    Host.idle(Duration.ofSeconds(3));
    assertTrue(PlayerManager.getInstance(context).getMediaPlayer().isPlaying());
    Host.idle(Duration.ofSeconds(3));
    assertFalse(PlayerManager.getInstance(context).getMediaPlayer().isPlaying());
  }

  @Test
  public void alarmWithoutAReminderIdSaysWhy() {
    // An intent with no extras must toast No bundle Received. One with extras but no ReminderId
    // must toast Invalid Reminder.
    context.sendBroadcast(new Intent(context, AlarmBroadcastReceiver.class).setAction("com.galvetix.mantra.alarm"));
    Host.idle(Duration.ZERO);
    assertEquals("No bundle Received", ShadowToast.getTextOfLatestToast());

    context.sendBroadcast(new Intent(context, AlarmBroadcastReceiver.class).putExtra("Other", 1L));
    Host.idle(Duration.ZERO);
    assertEquals("Invalid Reminder.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void saveNamesTheFirstMissingFieldInFormOrder() throws Exception {
    openReminders();
    addReminderFromMenu();
    // Saving names the first missing field. After each field is filled the next one is named, in
    // the order day, time, count.
    tap(R.id.cvReminder);
    assertEquals("Please Select Day.", ShadowToast.getTextOfLatestToast());
    pickDays(R.id.sunday_toggle);
    tap(R.id.cvReminder);
    assertEquals("Please Select Time.", ShadowToast.getTextOfLatestToast());
    pickTime(7, 5);
    tap(R.id.cvReminder);
    assertEquals("Please Select Count.", ShadowToast.getTextOfLatestToast());
    // Nothing may be saved, and with no rows getAllReminders is expected to give null rather than
    // an empty list.
    assertNull(new ReminderDao(context).getAllReminders());

    // Leaves the form, empties the Mantras table and opens a fresh form with no mantra, so saving
    // must now name the chant.
    tap(R.id.ivBackArrow);
    new DatabaseHelper(context).getWritableDatabase().delete("Mantras", null, null);
    addReminderFromMenu();
    tap(R.id.cvReminder);
    assertEquals("Please Select Chant.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void alarmIsTheNextOccurrenceOfTheDayAndTime() {
    Calendar today = Calendar.getInstance();
    // Indexed by Calendar.DAY_OF_WEEK, from Sunday = 1 to Saturday = 7, with index 0 unused. The
    // names mix case and full and short forms so that parsing is tested too.
    String[] names = {"", "SUNDAY", "Mon", "tue", "Wednesday", "thu", "Fri", "sat"};
    Calendar tomorrow = Calendar.getInstance();
    tomorrow.add(Calendar.DATE, 1);
    String dayNames = names[today.get(Calendar.DAY_OF_WEEK)] + "," + names[tomorrow.get(Calendar.DAY_OF_WEEK)];

    // 12:00 AM is midnight, and today's midnight is already past. Today's alarm therefore falls
    // seven days ahead and tomorrow's one day ahead.
    ReminderScheduler.scheduleReminder(context, new ReminderRecord(4, 1, "12:00 AM", dayNames, 1, 0));

    List<ScheduledAlarm> alarms = alarms();
    assertEquals(2, alarms.size());
    for (ScheduledAlarm alarm : alarms) {
      Calendar when = at(alarm.getTriggerAtMs());
      assertEquals(0, when.get(Calendar.HOUR_OF_DAY));
      assertEquals(0, when.get(Calendar.MINUTE));
      int daysAhead = when.get(Calendar.DAY_OF_WEEK) == today.get(Calendar.DAY_OF_WEEK) ? 7 : 1;
      Calendar expected = Calendar.getInstance();
      expected.add(Calendar.DATE, daysAhead);
      assertEquals(expected.get(Calendar.DAY_OF_YEAR), when.get(Calendar.DAY_OF_YEAR));
      // Each alarm's PendingIntent request code must equal its day of the week, which keeps the
      // two pending intents distinct.
      assertEquals(when.get(Calendar.DAY_OF_WEEK), shadowOf(alarm.operation).getRequestCode());
    }
    // parseDayOfWeek must ignore case and return 0 for an unknown name.
    assertEquals(Calendar.WEDNESDAY, DateUtils.parseDayOfWeek("WeDnEsDaY"));
    assertEquals(0, DateUtils.parseDayOfWeek("Funday"));
  }

  @Test
  public void deleteTappedAgainWhileItsRowIsRemovedDeletesOnlyThatReminder() throws Exception {
    home = (HomeActivity) Host.startApp();
    seedReminder("Mon", 1);
    ReminderRecord seeded = seedReminder("Tue", 1);
    drawer(5);

    // Row 0 holds the Tue reminder: after the deletion only the Mon row is left and the Tue record
    // is gone.
    View row = list().findViewHolderForAdapterPosition(0).itemView;
    swipeLeft(row.findViewById(R.id.swipe_reveal));
    View delete = row.findViewById(R.id.btn_list_item_reminder);
    // The second click comes 50 ms later, while that row is being removed, and must not delete the
    // Mon reminder as well.
    delete.performClick();
    Host.idle(Duration.ofMillis(50));
    delete.performClick();
    Host.idle(Duration.ofSeconds(1));

    assertEquals(1, list().getAdapter().getItemCount());
    assertEquals("Mon", rowText(0, R.id.list_item_reminder_date));
    assertNull(new ReminderDao(context).getById(seeded.getId()));
  }

  @Test
  public void reminderNotificationGoesToAChannelThatShowsIt() throws Exception {
    // No activity is started. After Host.prepareDevice, the service alone receives a one-mantra
    // list with the reminder list action at position 0.
    Host.prepareDevice();
    ArrayList<Mantra> mantras = new ArrayList<>();
    mantras.add(new Mantra(1, "Hare Krishna", "Mantras/Hare Krishna/hare_krishna.png",
        "Mantras/Hare Krishna/hare_krishna.mp3", "", 0));
    context.startService(new Intent(context, MediaPlayerService.class)
        .setAction(MediaPlayerService.reminderListAndPositionAction)
        .putParcelableArrayListExtra(MediaPlayerService.mantraListExtra, mantras)
        .putExtra(MediaPlayerService.mantraPositionExtra, 0));
    Host.runServices(Duration.ZERO);

    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification reminder = null;
    // Searches every notification for the reminder one by its text. If none matches, reminder
    // stays null and the channel lookup throws.
    for (Notification notification : shadowOf(manager).getAllNotifications()) {
      if ("Reminder : Hare Krishna".equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
        reminder = notification;
      }
    }
    assertTrue(manager.getNotificationChannel(reminder.getChannelId()).getImportance()
        > NotificationManager.IMPORTANCE_NONE);
  }
}
