/*
 * Stores Arti rows and lists their API ids. The constructor opens a writable handle, and insert
 * and getApiIds each close it when they finish, so an instance serves one call.
 */
package com.galvetix.mantra.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galvetix.mantra.database.model.Arti;
import com.galvetix.mantra.db.BaseDao;
import com.galvetix.mantra.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class ArtiDao extends BaseDao<Arti> {
	private Context context;

	public ArtiDao(Context context) {
		open(new DatabaseHelper(context));
		this.context = context;
	}

	public Arti insert(Arti arti) {
		ContentValues values = new ContentValues();
		// The model's id is written to ArtiAPIId here, before setId below replaces it with the row
		// id.
		values.put("ArtiAPIId", arti.getId());
		values.put("ArtiName", arti.getName());
		values.put("ArtiThumbnailPath", arti.getImage());
		values.put("ArtiMediaPath", arti.getAudio());
		long insertId = db.insert("Arti", null, values);
		// db.insert returns -1 on failure, which turns into a null result; otherwise the returned
		// object carries the new row id.
		if (insertId == -1) {
			arti = null;
		} else {
			arti.setId(String.valueOf(insertId));
		}
		close();
		return arti;
	}

	public List<String> getApiIds() {
		List<String> artiApiIdsList=new ArrayList<String>();
		// Every column is fetched but only ArtiAPIId is read; no ORDER BY is given, so the list
		// order is whatever SQLite returns.
		Cursor cursor = db.query("Arti", null, null, null, null, null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				artiApiIdsList.add(cursor.getString(cursor.getColumnIndex("ArtiAPIId")));
			}
		}
		cursor.close();
		close();
		return artiApiIdsList;
		
	}
}
