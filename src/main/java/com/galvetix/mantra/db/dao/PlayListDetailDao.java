/*
 * Links playlists to mantras through PlayListDetail rows and reads back the mantras of one
 * playlist. insert closes the handle after writing. getMantrasByPlayList reopens it before its
 * join query, so the two can be called in that order on one instance.
 */
package com.galvetix.mantra.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.database.model.PlaylistDetail;
import com.galvetix.mantra.db.BaseDao;
import com.galvetix.mantra.db.DatabaseHelper;

import java.util.ArrayList;

public class PlayListDetailDao extends BaseDao<PlaylistDetail> {
	private Context context;

	public PlayListDetailDao(Context context) {
		super();
		this.context = context;
		// Unlike the other DAOs, the context is set before open; neither order matters to open
		// itself.
		open(new DatabaseHelper(context));
	}

	public PlaylistDetail insert(PlaylistDetail playListDetail) {
		ContentValues values = new ContentValues();
		values.put("PlayListDetailPlayListId",playListDetail.getPlaylistId());
		values.put("PlayListDetailMantraId",playListDetail.getMantraId());
		// Stores one playlist/mantra pair; on failure (-1) the caller gets null, and on success
		// the model gets the row id.
		long insertId=db.insert("PlayListDetail", null, values);
		if (insertId==-1) {
			playListDetail=null;
		}else {
			playListDetail.setId(insertId);
			Log.i("PlayListDetail", playListDetail.toString());
		}
		close();
		return playListDetail;
	}

	public ArrayList<Mantra> getMantrasByPlayList(long id) {
		ArrayList<Mantra> mantras = null;
		
		// The id is a long, so the concatenated text is always a plain number. The join keeps only
		// mantras that have a detail row for this playlist, one result per detail row.
		String sql = "SELECT Mantras.*, PlayListDetail.PlayListDetailPlayListId, PlayListDetail.PlayListDetailMantraId "
				+ "FROM Mantras "
				+ "INNER JOIN PlayListDetail ON Mantras.MantraId=PlayListDetail.PlayListDetailMantraId where PlayListDetailPlayListId="
				+ id + ";";
		// Reopened because insert on this instance closes the handle.
		open(new DatabaseHelper(context));
		Cursor cursor = db.rawQuery(sql, null);
		// The list stays null, not empty, when the playlist has no mantras, so callers must check
		// for null.
		if (cursor.getCount() > 0) {
			mantras=new ArrayList<>();
			while (cursor.moveToNext()) {
				mantras.add(new Mantra(cursor.getLong(cursor
						.getColumnIndex("MantraId")), cursor.getString(cursor
								.getColumnIndex("MantraName")), cursor.getString(cursor
										.getColumnIndex("MantraThumbnailPath")), cursor
						.getString(cursor.getColumnIndex("MantraMediaPath")),
						cursor.getString(cursor.getColumnIndex("Description")),
						cursor.getInt(cursor.getColumnIndex("Count"))));
			}
		}
		cursor.close();
		close();
		return mantras;
	}

}
