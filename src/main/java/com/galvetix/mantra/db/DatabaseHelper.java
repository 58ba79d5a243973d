/*
 * Creates and versions the app's SQLite database through SQLiteOpenHelper. The file name is the
 * app's label string followed by Database.db, and every DAO opens it through a new instance of
 * this helper. onCreate builds six tables with CREATE TABLE IF NOT EXISTS. onUpgrade drops all six
 * and calls onCreate, so a version change throws away every stored row rather than migrating it.
 */
package com.galvetix.mantra.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	private static final String DATABASE_NAME = "Database.db";
	private static final int DATABASE_VERSION = 49;//DATABASE_VERSION has to be incremented whenever a change in database structure is made
	
	public DatabaseHelper(Context context){
		// The label is looked up at runtime: for a label of X the file is XDatabase.db, so a
		// different label string opens a different, empty database.
		super(context, context.getString(context.getApplicationInfo().labelRes)+DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Count holds how many times a mantra was recited, and Description stores the description
		// written by MantraDao.insert.
		db.execSQL("CREATE TABLE IF NOT EXISTS Mantras(MantraId INTEGER PRIMARY KEY AUTOINCREMENT, MantraName TEXT, MantraThumbnailPath TEXT, MantraMediaPath TEXT, Count INTEGER, Description TEXT)");
		// ReminderMantraId holds a Mantras.MantraId, as the joins in ReminderDao expect; no
		// foreign key is declared, so SQLite does not enforce it.
		db.execSQL("CREATE TABLE IF NOT EXISTS Reminder(ReminderId INTEGER PRIMARY KEY AUTOINCREMENT, ReminderMantraId INTEGER, ReminderMantraCount INTEGER, ReminderMantraDay TEXT, ReminderMantraTimeStamp INTEGER, ReminderMantraDateTime TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS PlayListMaster(PlayListMasterId INTEGER PRIMARY KEY AUTOINCREMENT, PlayListMasterName INTEGER)");
		// Each row links one playlist to one mantra; nothing here prevents the same pair from
		// being stored twice.
		db.execSQL("CREATE TABLE IF NOT EXISTS PlayListDetail(PlayListDetailId INTEGER PRIMARY KEY AUTOINCREMENT, PlayListDetailPlayListId INTEGER, PlayListDetailMantraId INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS Arti(ArtiId INTEGER PRIMARY KEY AUTOINCREMENT, ArtiName TEXT, ArtiAPIId TEXT, ArtiThumbnailPath TEXT, ArtiMediaPath TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS Meditation(MeditationId INTEGER PRIMARY KEY AUTOINCREMENT, MeditationName TEXT, MeditationAPIId TEXT, MeditationMediaPath TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// SQLiteOpenHelper calls this when the stored version is lower than DATABASE_VERSION;
		// dropping before onCreate is what lets the IF NOT EXISTS statements build the new schema.
		db.execSQL("DROP TABLE IF EXISTS Mantras");
		db.execSQL("DROP TABLE IF EXISTS Reminder");
		db.execSQL("DROP TABLE IF EXISTS PlayListMaster");
		db.execSQL("DROP TABLE IF EXISTS PlayListDetail");
		db.execSQL("DROP TABLE IF EXISTS Arti");
		db.execSQL("DROP TABLE IF EXISTS Meditation");
		onCreate(db); // run onCreate to get new database
	}

}
