package com.sh.ramzantimings.india;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * An id and a name read from the database; the lists show it by its name.
 */
public class Region {

	int id;
	String name;

	public Region(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Runs the query with its parameters and makes a Region of each row from its first (int) and
	 * second (text) columns.
	 */
	public static List<Region> getAll(Context contex, String selectOuery, String... args) {
		List<Region> regions = new ArrayList<Region>();
		SQLiteDatabase db = (new RamzanTimingDataBase(contex)).getReadableDatabase();
		Cursor cursor = db.rawQuery(selectOuery, args);
		while (cursor.moveToNext()) {
			regions.add(new Region(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		db.close();
		return regions;
	}
}
