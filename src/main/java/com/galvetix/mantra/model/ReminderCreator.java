/*
 * A Parcelable creator for Reminder. createFromParcel builds one through the Parcel constructor,
 * and newArray returns a null-filled array of the requested size.
 */
package com.galvetix.mantra.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Reminder through its protected Parcel constructor.
 */
final class ReminderCreator implements Parcelable.Creator<Reminder> {
  @Override
  public Reminder createFromParcel(Parcel source) {
    return new Reminder(source);
  }

  @Override
  public Reminder[] newArray(int size) {
    return new Reminder[size];
  }
}
