/*
 * Small date helpers that map a weekday name, short or full and in any letter case, to a Calendar
 * day constant, and format epoch milliseconds with a pattern in the default locale.
 */
package com.galvetix.mantra.constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

  public static int parseDayOfWeek(String day) {

    // day must be non-null; both "Mon" and "MONDAY" lower-case to a matching case.
    switch (day.toLowerCase()) {
      case "sun":
      case "sunday":
        return Calendar.SUNDAY;

      case "mon":
      case "monday":
        return Calendar.MONDAY;

      case "tue":
      case "tuesday":
        return Calendar.TUESDAY;

      case "wed":
      case "wednesday":
        return Calendar.WEDNESDAY;

      case "thu":
      case "thursday":
        return Calendar.THURSDAY;

      case "fri":
      case "friday":
        return Calendar.FRIDAY;

      case "sat":
      case "saturday":
        return Calendar.SATURDAY;


      // Unknown names give 0, which is none of Calendar's day constants, since those run 1 to 7.
      default:
        return 0;
    }
  }

  public static String formatDate(long millis, String format) {
    // A new formatter is built on each call, so callers share no formatter state.
    return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
  }

}
