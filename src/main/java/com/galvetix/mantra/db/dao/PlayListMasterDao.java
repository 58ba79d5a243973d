/*
 * Manages PlayListMaster rows, each holding a playlist's id and name. The constructor opens the
 * handle, and every method closes it before returning. deleteById reads the row through getById
 * first, which closes the handle, so it reopens before deleting.
 */
package com.galvetix.mantra.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.galvetix.mantra.database.model.Playlist;
import com.galvetix.mantra.db.BaseDao;
import com.galvetix.mantra.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class PlayListMasterDao extends BaseDao<Playlist> {
	private Context context;

	public PlayListMasterDao(Context context) {
		super();
		this.context = context;
		open(new DatabaseHelper(context));
	}

	/**
	 * Returns the row as it was before deletion, or null if no row had that id. Only the
	 * PlayListMaster row is removed; PlayListDetail rows for this id are left in place.
	 */
	public Playlist deleteById(long id) {
		Playlist playListMaster=getById(id);
		// getById above closed the handle, so it is reopened here.
		open(new DatabaseHelper(context));
		db.delete("PlayListMaster","PlayListMasterId=?", new String[]{String.valueOf(id)});
		close();
		return playListMaster;
	}

	public Playlist insert(Playlist playListMaster) {
		ContentValues values = new ContentValues();
		// The column is declared INTEGER, but under SQLite type affinity a name that is not
		// numeric text is kept as text.
		values.put("PlayListMasterName",playListMaster.getName());
		long insertId=db.insert("PlayListMaster", null, values);
		if (insertId==-1) {
			playListMaster=null;
		}else {
			playListMaster.setId(insertId);
			Log.i("PlayListMaster", playListMaster.toString());
		}
		close();
		return playListMaster;
	}

	/**
	 * Returns the playlist with this key, or null; only the first row is read, and the key is
	 * unique.
	 */
	public Playlist getById(long id) {
		Cursor cursor = db.query("PlayListMaster", null, "PlayListMasterId=?",
				new String[] { String.valueOf(id) }, null, null, null);
		Playlist model = null;
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			model = new Playlist(
					cursor.getLong(cursor.getColumnIndex("PlayListMasterId")),
					cursor.getString(cursor.getColumnIndex("PlayListMasterName")));
		}
		cursor.close();
		close();
		return model;
	}

	public List<Playlist> getAll() {
		List<Playlist> playlists;
		playlists = new ArrayList<Playlist>();
		// All playlists in SQLite's order; an empty table gives an empty list.
		Cursor cursor = db.query("PlayListMaster", null, null, null, null, null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				playlists.add(new Playlist(
						cursor.getLong(cursor.getColumnIndex("PlayListMasterId")),
						cursor.getString(cursor.getColumnIndex("PlayListMasterName"))));
			}
		}
		cursor.close();
		close();
		return playlists;
	}
}
