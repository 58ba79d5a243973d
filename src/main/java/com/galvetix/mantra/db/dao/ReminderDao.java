/*
 * Stores reminders that point at a mantra, and reads them back alone or joined with their mantra's
 * name. The constructor opens the handle, and each method closes it before returning. deleteById
 * and getAllReminders reopen it first, and deleteById and update call getById, which closes it
 * too. getMantraForReminder reads the reminder here, then looks up its mantra through a separate
 * MantraDao with its own connection.
 */
package com.galvetix.mantra.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.galvetix.mantra.constants.DateUtils;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.database.model.ReminderRecord;
import com.galvetix.mantra.db.BaseDao;
import com.galvetix.mantra.db.DatabaseHelper;
import com.galvetix.mantra.model.Reminder;

import java.util.ArrayList;
import java.util.List;

public class ReminderDao extends BaseDao<ReminderRecord> {
	private Context context;

	public ReminderDao(Context context) {
		super();
		this.context = context;
		open(new DatabaseHelper(context));
	}

	/**
	 * Returns the record as it was before deletion, or null when the id does not exist; in that
	 * case the delete affects no rows.
	 */
	public ReminderRecord deleteById(long id) {
		ReminderRecord reminder=getById(id);
		// getById above closed the handle, so it is reopened before the delete.
		open(new DatabaseHelper(context));
		db.delete("Reminder","ReminderId=?", new String[]{String.valueOf(id)});
		close();
		return reminder;
	}

	public ReminderRecord insert(ReminderRecord reminder) {
		ContentValues values = new ContentValues();
		values.put("ReminderMantraId",reminder.getMantraId());
		values.put("ReminderMantraDateTime",reminder.getDateTime());
		values.put("ReminderMantraDay",reminder.getDay());
		values.put("ReminderMantraCount",reminder.getCount());
		values.put("ReminderMantraTimeStamp",reminder.getTimeStamp());
		// A -1 result turns into null; otherwise the record takes the new row id.
		long insertId=db.insert("Reminder", null, values);
		if (insertId==-1) {
			reminder=null;
		}else {
			reminder.setId(insertId);
		}
		close();
		// Logged after close; String.valueOf prints "null" when the insert failed.
		Log.i("Table Reminder", String.valueOf(reminder));
		return reminder;
	}

	public ReminderRecord getById(long id) {
		Cursor cursor = db.query("Reminder", null, "ReminderId=?",
				new String[] { String.valueOf(id) }, null, null, null);
		ReminderRecord model = null;
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			// Maps the columns in constructor order: id, mantra id, date-time text, day, count,
			// timestamp.
			model = new ReminderRecord(cursor.getLong(cursor.getColumnIndex("ReminderId")),
					cursor.getLong(cursor.getColumnIndex("ReminderMantraId")),
					cursor.getString(cursor.getColumnIndex("ReminderMantraDateTime")),
					cursor.getString(cursor.getColumnIndex("ReminderMantraDay")),
					cursor.getLong(cursor.getColumnIndex("ReminderMantraCount")),
					cursor.getLong(cursor.getColumnIndex("ReminderMantraTimeStamp")));
		}
		cursor.close();
		close();
		return model;
	}

	/**
	 * Overwrites all five columns of the row whose id is reminder.getId(). It returns the reloaded
	 * row, or null when no row matched.
	 */
	public ReminderRecord update(ReminderRecord reminder) {
		ContentValues values = new ContentValues();
		values.put("ReminderMantraId",reminder.getMantraId());
		values.put("ReminderMantraDateTime",reminder.getDateTime());
		values.put("ReminderMantraDay",reminder.getDay());
		values.put("ReminderMantraCount",reminder.getCount());
		values.put("ReminderMantraTimeStamp",reminder.getTimeStamp());
		int affectedRowCount=db.update("Reminder", values, "ReminderId=?", new String[]{String.valueOf(reminder.getId())});
		if (affectedRowCount > 0) {
			reminder = getById(reminder.getId());
		}else {
			reminder=null;
		}
		close();
		return reminder;
	}
	
	/**
	 * Newest reminders come first because ReminderId increases with each insert. Reminders whose
	 * mantra row no longer exists drop out of the inner join, and the result is null rather than
	 * empty when nothing matches.
	 */
	public List<Reminder> getAllReminders() {
		open(new DatabaseHelper(context));
		String sql = "SELECT * FROM Mantras mantra "
				+ "INNER JOIN Reminder reminder ON mantra.MantraId=reminder.ReminderMantraId Order by ReminderId DESC";
		Cursor cursor = db.rawQuery(sql, null);
		List<Reminder> reminders=null;
		if (cursor.getCount()>0) {
			reminders=new ArrayList<>();
			while (cursor.moveToNext()) {
				Reminder reminder=new Reminder();
				reminder.setReminderId(cursor.getLong(cursor.getColumnIndex("ReminderId")));
				reminder.setMantraId(
						cursor.getLong(cursor.getColumnIndex("ReminderMantraId")));
				reminder.setMantraName(
						cursor.getString(cursor.getColumnIndex("MantraName")));
				// The same ReminderMantraDateTime column is read twice: as a number formatted
				// dd/MM/yyyy for the date, and as its raw string for the time.
				reminder.setDate(DateUtils.formatDate(cursor.getLong(cursor.getColumnIndex("ReminderMantraDateTime")), "dd/MM/yyyy"));
				reminder.setTime(cursor.getString(cursor.getColumnIndex("ReminderMantraDateTime")));
				reminder.setDay(cursor.getString(cursor.getColumnIndex("ReminderMantraDay")));
				// Count and timestamp are handed on as strings here, though getById reads them as
				// longs.
				reminder.setCount(cursor.getString(cursor.getColumnIndex("ReminderMantraCount")));
				reminder.setTimeStamp(
						cursor.getString(cursor.getColumnIndex("ReminderMantraTimeStamp")));
				reminders.add(reminder);
			}
		}
		cursor.close();
		close();
		return reminders;
	}
	
	/**
	 * The reminder id must exist: getById returns null otherwise, and getMantraId is then called
	 * on null. The mantra lookup uses a new MantraDao because getById has closed this DAO's
	 * handle.
	 */
	public Mantra getMantraForReminder(long reminderId){
		ReminderRecord reminder = getById(reminderId);
		return new MantraDao(context).getById(reminder.getMantraId());
	}
}
