package com.galvetix.mantra.util;

/**
 * Values shared by the reminder screens.
 */
public final class Constants {

  /**
   * Weekday names, index 0 to 6 = Sunday to Saturday, as stored (comma-joined) in a reminder's day
   * and parsed back by DateUtils.parseDayOfWeek.
   */
  public static final String[] days_check = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

  /**
   * Private and never called, so the class only holds static values.
   */
  private Constants() {
  }
}
