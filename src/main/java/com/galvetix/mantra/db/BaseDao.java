/*
 * Base for the DAOs: keeps one SQLiteDatabase handle that open sets and close releases.
 */
package com.galvetix.mantra.db;

import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao<T> {
	protected SQLiteDatabase db;
	
	public void open(DatabaseHelper dbHelper){
		db = dbHelper.getWritableDatabase();
	}
	
	public void close(){
		db.close();
	}

}
