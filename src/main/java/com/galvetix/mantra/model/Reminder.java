/*
 * Reminder record that ties a mantra id and name to date, time, count, day and timestamp strings,
 * and can be passed between components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the eight fields in the same order, two longs followed by six strings, so adding a
 * field means changing both together. Android looks up CREATOR to rebuild instances from a parcel.
 */
package com.galvetix.mantra.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Reminder implements Parcelable {

    public static final Parcelable.Creator<Reminder> CREATOR = new ReminderCreator();

    private long reminderId;
    private long mantraId;
    private String mantraName;
    private String date;
    private String time;
    private String count;
    private String day;
    private String timeStamp;

    public Reminder() {

    }

    /**
     * A Parcel carries no field names, so reading in a different order would silently shift values
     * between fields rather than fail.
     */
    protected Reminder(Parcel in) {
        reminderId = in.readLong();
        mantraId = in.readLong();
        mantraName = in.readString();
        date = in.readString();
        time = in.readString();
        count = in.readString();
        day = in.readString();
        timeStamp = in.readString();
    }

    public String getCount() {
        return count;
    }

    public void setMantraId(long mantraId) {
        this.mantraId = mantraId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDay() {
        return day;
    }

    public void setReminderId(long reminderId) {
        this.reminderId = reminderId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getMantraId() {
        return mantraId;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMantraName() {
        return mantraName;
    }

    public void setMantraName(String mantraName) {
        this.mantraName = mantraName;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    public long getReminderId() {
        return reminderId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Removes every dot and upper-cases the time, so "10:30 a.m." becomes "10:30 AM". The result
     * is written back into time, so later reads and toString also see the formatted form. A null
     * time stays null.
     */
    public String getFormattedTime() {
        if (this.time != null) {
            this.time = this.time.replace(".", "").toUpperCase();
        }
        return this.time;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "Reminder{" +
                "mReminderId=" + reminderId +
                ", mMantraId=" + mantraId +
                ", mMantraName='" + mantraName + '\'' +
                ", mDate='" + date + '\'' +
                ", mTime='" + time + '\'' +
                ", mCount='" + count + '\'' +
                ", mDay='" + day + '\'' +
                ", mTimeStamp='" + timeStamp + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.reminderId);
        dest.writeLong(this.mantraId);
        dest.writeString(this.mantraName);
        dest.writeString(this.date);
        dest.writeString(this.time);
        dest.writeString(this.count);
        dest.writeString(this.day);
        dest.writeString(this.timeStamp);
    }
}
