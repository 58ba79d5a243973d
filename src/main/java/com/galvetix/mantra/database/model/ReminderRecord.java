/*
 * Holds one reminder for a mantra: its own id, the mantra id, a count, a timestamp, and day and
 * date-time strings. The two constructors differ only in whether the record id is given; without
 * it the id stays 0 until setId. Only the timestamp and the id can change after construction, and
 * toString lists every field.
 */
package com.galvetix.mantra.database.model;

public class ReminderRecord {
    private long id;
    private long mantraId;
    private long timeStamp;
    private long count;
    private String day;
    private String dateTime;

    /**
     * Arguments come in the order dateTime, day, count, timeStamp, which is not the field
     * declaration order. Callers must follow this signature rather than the field list.
     */
    public ReminderRecord(long id, long mantraId, String dateTime, String day, long count, long timeStamp) {
        this.id = id;
        this.mantraId = mantraId;
        this.dateTime = dateTime;
        this.count = count;
        this.day = day;
        this.timeStamp = timeStamp;
    }


    public ReminderRecord(long mantraId, String dateTime, String day, long count, long timeStamp) {
        this.mantraId = mantraId;
        this.dateTime = dateTime;
        this.count = count;
        this.day = day;
        this.timeStamp = timeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getCount() {
        return count;
    }


    public void setId(long id) {
        this.id = id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDay() {
        return day;
    }

    public long getId() {
        return id;
    }

    public long getMantraId() {
        return mantraId;
    }

    @Override
    public String toString() {
        return "Reminder{" +
                "mReminderId=" + id +
                ", mReminderMantraId=" + mantraId +
                ", mReminderCount=" + count +
                ", mReminderDateTime=" + dateTime +
                ", mReminderDay=" + day +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
