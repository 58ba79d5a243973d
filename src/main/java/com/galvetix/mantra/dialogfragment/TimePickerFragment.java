/*
 * Dialog fragment that shows a themed 12-hour time picker, preset from an optional
 * "ARG_REMINDER_TIME" argument such as "08:30 PM" or else from the current time. It hands the
 * chosen hour and minute to a listener and then dismisses itself. setOnTimeSetListener must be
 * called before the user confirms a time.
 */
package com.galvetix.mantra.dialogfragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

import com.galvetix.mantra.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimePickerFragment extends DialogFragment
    implements TimePickerDialog.OnTimeSetListener {

  /**
   * Held only in memory and has no default.
   */
  private OnTimeSetListener listener;

  private Dialog createTimePickerDialog(Calendar calendar) {

    // false selects 12-hour display, while the picker is seeded from HOUR_OF_DAY (0-23), so "08:30
    // PM" opens at 20 and 30.
    return new TimePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme, this,
        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
  }

  public void setOnTimeSetListener(OnTimeSetListener listener) {
    this.listener = listener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Calendar calendar = Calendar.getInstance();
    if (this.getArguments() != null) {
      String reminderTime = getArguments().getString("ARG_REMINDER_TIME");
      if (reminderTime != null) {
        // "hh:mm a" takes hours 01-12 plus an AM/PM marker; the marker is parsed with the default
        // locale's symbols.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
        try {
          java.util.Date time = timeFormat.parse(reminderTime);
          // The parsed Date carries only hour, minute and AM/PM, so only HOUR_OF_DAY and MINUTE,
          // read later, matter here.
          calendar.setTime(time);
        } catch (ParseException e) {
          // Text that doesn't parse only prints the stack trace, and the picker opens at the
          // current time.
          e.printStackTrace();
        }
      }
    }
    return createTimePickerDialog(calendar);
  }

  /**
   * On time set.
   *
   * @param view the view
   * @param hour the hour
   * @param minute the minute
   */
  @Override public void onTimeSet(TimePicker view, int hour, int minute) {
    // hour arrives as 0-23; a listener that was never set makes this throw NullPointerException,
    // and the dialog is then not dismissed.
    listener.onTimeSet(view, hour, minute);
    dismiss();
  }

  public interface OnTimeSetListener {
    void onTimeSet(TimePicker view, int hour, int minute);
  }
}
