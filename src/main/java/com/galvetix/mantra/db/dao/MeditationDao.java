/*
 * Stores Meditation rows and reads them back by API id. The constructor opens the handle, and each
 * method closes it before returning, so an instance serves one call.
 */
package com.galvetix.mantra.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galvetix.mantra.database.model.Meditation;
import com.galvetix.mantra.db.BaseDao;
import com.galvetix.mantra.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MeditationDao extends BaseDao<Meditation> {
	private Context context;

	public MeditationDao(Context context) {
		open(new DatabaseHelper(context));
		this.context = context;
	}
	
	/**
	 * Matches on the MeditationAPIId column, not the row key, and returns the first match or null.
	 * The model is built with the API id as its id, so the row id is not returned.
	 */
	public Meditation getByApiId(long meditationId) {
		Cursor cursor = db.query("Meditation", null, "MeditationAPIId=?",
				new String[] { String.valueOf(meditationId) }, null, null, null);
		Meditation model=null;
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			model=new Meditation(cursor.getString(cursor.getColumnIndex("MeditationAPIId")),
					cursor.getString(cursor
							.getColumnIndex("MeditationName")),
					cursor.getString(cursor.getColumnIndex("MeditationMediaPath")));
		}
		cursor.close();
		close();
		return model;
	}

	public Meditation insert(Meditation med) {
		ContentValues values = new ContentValues();
		values.put("MeditationName", med.getName());
		// getId is stored as the API id here; the setId call below then replaces it on the model
		// with the new row id.
		values.put("MeditationAPIId", med.getId());
		values.put("MeditationMediaPath", med.getAudio());
		long insertId = db.insert("Meditation", null, values);
		// -1 from db.insert means the row was not stored, and the caller gets null.
		if (insertId == -1) {
			med = null;
		} else {
			med.setId(String.valueOf(insertId));
		}
		close();
		return med;
	}

	public List<String> getApiIds() {
		List<String> medApiIdsList=new ArrayList<String>();
		// Only MeditationAPIId is read from each row; an empty table gives an empty list.
		Cursor cursor = db.query("Meditation", null, null, null, null, null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				medApiIdsList.add(cursor.getString(cursor.getColumnIndex("MeditationAPIId")));
			}
		}
		cursor.close();
		close();
		return medApiIdsList;
		
	}
}
