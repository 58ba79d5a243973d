/*
 * Reads and writes Mantras rows and ranks them by recitation count. The constructor opens the
 * handle, and every query method except selectTopMantras closes it before returning. deleteAll
 * reopens first, and incrementCount calls getById to reload the row it changed. getFavorites
 * leaves out rows whose name contains "Meditation", relying on insert storing such names as just
 * "Meditation", and it can pass the list to selectTopMantras.
 */
package com.galvetix.mantra.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.db.BaseDao;
import com.galvetix.mantra.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MantraDao extends BaseDao<Mantra> {
	private Context context;

	public MantraDao(Context context) {
		open(new DatabaseHelper(context));
		this.context = context;
	}

	/**
	 * Looks up the row by primary key and returns null when there is none; only the first row is
	 * read, and the key is unique.
	 */
	public Mantra getById(long mantraId) {
		Cursor cursor = db.query("Mantras", null, "MantraId=?",
				new String[] { String.valueOf(mantraId) }, null, null, null);
		Mantra model = null;
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			model = new Mantra(cursor.getInt(cursor.getColumnIndex("MantraId")),
					cursor.getString(cursor.getColumnIndex("MantraName")),
					cursor.getString(cursor
							.getColumnIndex("MantraThumbnailPath")), cursor
							.getString(cursor.getColumnIndex("MantraMediaPath")),
					cursor.getString(cursor.getColumnIndex("Description")),
					cursor.getInt(cursor.getColumnIndex("Count")));
		}
		cursor.close();
		close();
		return model;
	}

	/**
	 * Any name containing "Meditation" is stored as just "Meditation", which getFavorites relies
	 * on to leave those rows out.
	 */
	public Mantra insert(Mantra mantra) {
		String name = "";
		if (mantra.getName().contains("Meditation")) {
			name = "Meditation";
		} else {
			name = mantra.getName();
		}
		ContentValues values = new ContentValues();
		values.put("MantraName", name);
		values.put("MantraThumbnailPath", mantra.getImagePath());
		values.put("MantraMediaPath", mantra.getAudioPath());
		values.put("Description", mantra.getDescription());
		values.put("Count", mantra.getCount());
		long insertId = db.insert("Mantras", null, values);
		if (insertId == -1) {
			mantra = null;
		} else {
			// The returned model now carries the row id, which later incrementCount and getById
			// calls use.
			mantra.setId(insertId);
		}
		close();
		return mantra;
	}

	/**
	 * Rewrites every column of the row with the model's id. The stored count becomes the count
	 * argument plus one, not the stored value plus one: passing 4 stores 5 whatever the row held.
	 */
	public Mantra incrementCount(Mantra mantra, int count) {
		ContentValues values = new ContentValues();
		values.put("MantraName", mantra.getName());
		values.put("MantraThumbnailPath", mantra.getImagePath());
		values.put("MantraMediaPath", mantra.getAudioPath());
		values.put("Description", mantra.getDescription());
		values.put("Count", count + 1);
		int affectedRowCount = db.update("Mantras", values, "MantraId=?",
				new String[] { String.valueOf(mantra.getId()) });
		if (affectedRowCount > 0) {

			// getById closes the handle, so the returned object shows the values as stored; null
			// means no row had that id.
			mantra = getById(mantra.getId());// Reload the updated row
		} else {
			mantra = null;
		}
		close();
		return mantra;
	}

	/**
	 * Returns all non-meditation rows when limit is 0. Any nonzero limit returns the top-count
	 * rows from selectTopMantras instead.
	 */
	public ArrayList<Mantra> getFavorites(int limit) {

		ArrayList<Mantra> mantraFavList = new ArrayList<Mantra>();
		Cursor cursor = db.query("Mantras", null, null, null, null, null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				// getString returns null for a NULL name, so every row needs a MantraName for
				// contains to be called.
				if (!cursor.getString(cursor.getColumnIndex("MantraName"))
						.contains("Meditation")) {
					mantraFavList.add(new Mantra(cursor.getInt(cursor
							.getColumnIndex("MantraId")), cursor
							.getString(cursor.getColumnIndex("MantraName")),
							cursor.getString(cursor
									.getColumnIndex("MantraThumbnailPath")),
							cursor.getString(cursor
									.getColumnIndex("MantraMediaPath")), cursor
									.getString(cursor.getColumnIndex("Description")),
							cursor.getInt(cursor.getColumnIndex("Count"))));
				}
			}
		}
		cursor.close();
		close();
		if (limit != 0) {
			mantraFavList = selectTopMantras(mantraFavList, mantraFavList.size());
		}
		return mantraFavList;
	}

	/**
	 * Scans once, keeping the indices of the five highest counts in first to fifth; a new value
	 * shifts the lower slots down. Because the tests use strict >, a tie keeps the earlier index
	 * in the higher slot. Example counts [3,9,0,9,1,2] end with first=1(9), second=3(9),
	 * third=0(3), fourth=5(2), fifth=4(1). The row with 0 is pushed out.
	 */
	public ArrayList<Mantra> selectTopMantras(ArrayList<Mantra> arr, int size) {
		int i;
		ArrayList<Mantra> mantraList = new ArrayList<>();

		// There should be atleast 5 elements
		// for the code to work
		if (size < 5) {
			System.out.print(" Invalid Input ");
			return arr;
		}

		// Initialize the indices of the largest elements
		int first = Integer.MIN_VALUE;
		int second = Integer.MIN_VALUE;
		int third = Integer.MIN_VALUE;
		int fourth = Integer.MIN_VALUE;
		int fifth = Integer.MIN_VALUE;

		// Traverse from i=0 to size to get
		// five largest elements
		for (i = 0; i < size; i++) {

			// If current element is greater
			// than first
			if (arr.get(i).getCount() > countAt(arr, first)) {
				fifth = fourth;
				fourth = third;
				third = second;
				second = first;
				first = i;

				// If current element is in
				// between first and second then
				// update second
			} else if (arr.get(i).getCount() > countAt(arr, second)) {
				fifth = fourth;
				fourth = third;
				third = second;
				second = i;

				// If current element is in
				// between second and third then
				// update third
			} else if (arr.get(i).getCount() > countAt(arr, third)) {
				fifth = fourth;
				fourth = third;
				third = i;
			} else if (arr.get(i).getCount() > countAt(arr, fourth)) {
				fifth = fourth;
				fourth = i;
			} else if (arr.get(i).getCount() > countAt(arr, fifth)) {
				fifth = i;
			}
		}

		Log.d("Favorite", "Three largest elements are " + first + " " + second + " " + third + " " + fourth + " " + fifth);
		mantraList.clear();
		// Only counts above zero are added, so the result can hold fewer than five mantras, in
		// descending count order.
		if (arr.get(first).getCount() > 0)
			mantraList.add(arr.get(first));
		if (arr.get(second).getCount() > 0)
			mantraList.add(arr.get(second));
		if (arr.get(third).getCount() > 0)
			mantraList.add(arr.get(third));
		if (arr.get(fourth).getCount() > 0)
			mantraList.add(arr.get(fourth));
		if (arr.get(fifth).getCount() > 0)
			mantraList.add(arr.get(fifth));

		return mantraList;
	}

	// Count of the mantra at the given index, or Integer.MIN_VALUE for a slot not yet filled
	private int countAt(ArrayList<Mantra> arr, int index) {
		return index == Integer.MIN_VALUE ? Integer.MIN_VALUE : arr.get(index).getCount();
	}

	public void deleteAll() {
		// The handle may already be closed by an earlier call on this instance, so it is reopened
		// here.
		open(new DatabaseHelper(context));
		// Empties the table; with AUTOINCREMENT, SQLite still does not reuse the deleted ids for
		// new rows.
		db.execSQL("delete from Mantras");
		close();
	}

	public List<Mantra> getAll() {
		List<Mantra> mantraList;
		mantraList = new ArrayList<Mantra>();
		// Reads every row, meditation rows included, in the order SQLite returns them; an empty
		// table gives an empty list.
		Cursor cursor = db.query("Mantras", null, null, null, null, null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				mantraList.add(new Mantra(cursor.getInt(cursor
						.getColumnIndex("MantraId")), cursor.getString(cursor
						.getColumnIndex("MantraName")), cursor
						.getString(cursor.getColumnIndex("MantraThumbnailPath")),
						cursor.getString(cursor.getColumnIndex("MantraMediaPath")),
						cursor.getString(cursor.getColumnIndex("Description")),
						cursor.getInt(cursor.getColumnIndex("Count"))));
			}
		}
		cursor.close();
		close();
		return mantraList;
	}
}
