/*
 * Turns a reminder record into weekly repeating alarms, one per listed weekday. For each day it
 * parses the record's "h:mm AM/PM" time, moves a calendar to the next such moment after now,
 * writes that time into the record and registers a 7-day repeating RTC_WAKEUP alarm. The alarm
 * fires the broadcast that AlarmBroadcastReceiver builds for the reminder id.
 */
package com.galvetix.mantra.constants;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galvetix.mantra.broadcastreceiver.AlarmBroadcastReceiver;
import com.galvetix.mantra.database.model.ReminderRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ReminderScheduler {

  private static final String TAG = "m";

  public static void scheduleReminder(Context context, ReminderRecord reminder) {

    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    // Splitting "mon,wed" gives "mon" and "wed"; each entry goes to parseDayOfWeek untrimmed.
    List<String> days = new ArrayList<>(Arrays.asList(reminder.getDay().toString().split(",")));

    //Loop through each repeat day to schedule notifications
    for (String day : days) {

      // Parsed again for each day, so every day gets the same hour and minute.
      String reminderDateTime = reminder.getDateTime();
      int hour = 0;
      int minute = 0;
      int amPmValue = 0; // Default AM = 0, PM = 1

      //8:30 AM
      if (reminderDateTime.contains(" ")) {

        // Expects "8:30 AM": the text before the first space is the time and the text after it the
        // marker; any marker other than am, in any case, counts as PM.
        String time = reminderDateTime.split(" ")[0];

        String amPm = reminderDateTime.split(" ")[1];
        if (!amPm.toLowerCase().equals("am")) {
          amPmValue = 1;
        }

        if (time.contains(":")) {
          // Without a space or a colon, hour and minute stay 0, which is 12:00 AM; non-numeric
          // parts throw NumberFormatException.
          hour = Integer.parseInt(time.split(":")[0]);
          minute = Integer.parseInt(time.split(":")[1]);
        }
      }

      int dayOfWeek = DateUtils.parseDayOfWeek(day);
      // Starts from now, so the week and the current milliseconds carry over into the alarm time.
      Calendar calendar = Calendar.getInstance();
      Calendar currCal = Calendar.getInstance();
      // Calendar.HOUR runs 0-11, so 12 o'clock is stored as 0
      calendar.set(Calendar.HOUR, hour % 12);
      calendar.set(Calendar.MINUTE, minute);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.AM_PM, amPmValue); // PM = 1 and AM = 0.
      // Setting the weekday stays within the current week, so the result may lie in the past.
      calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
      // Example: on Wednesday at 10:00, Mon 8:30 AM lands on this week's Monday, which is past, so
      // 7 days are added; Fri stays this week. Exactly now also moves a week.
      if (calendar.compareTo(currCal) <= 0) {
        //The set Date/Time already passed
        calendar.add(Calendar.DATE, 7);
      }
      Log.e(TAG, "Reminder Set for " + calendar.getTime().toString());
      // Overwritten on each pass, so after the loop the record holds the last day's time.
      reminder.setTimeStamp(calendar.getTimeInMillis());

      //Schedule Pending Intents
      Intent alarmIntent =
          AlarmBroadcastReceiver.createAlarmIntent(context, reminder.getId());
      // The request code is the weekday number, so the days of one reminder get separate
      // PendingIntents; FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
      PendingIntent pendingIntent =
          PendingIntent.getBroadcast(context, dayOfWeek, alarmIntent,
              PendingIntent.FLAG_UPDATE_CURRENT);

      calendar.setTimeZone(TimeZone.getDefault());

      // When the service is missing no alarm is set, although the record's timestamp is already
      // updated.
      if (alarmManager != null) {
        // The interval is TimeUnit.DAYS.toMillis(7) = 604,800,000 ms, and RTC_WAKEUP wakes the
        // device at that wall-clock time.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
            TimeUnit.DAYS.toMillis(7) /* repeat every 7 days */, pendingIntent);
        Log.d("reminder time", " calendar.getTimeInMillis: " + calendar.getTimeInMillis());
      }
    }
  }
}
