/*
 * Opens and builds the SQLite file FmRadioindia.sqlite3, which holds two tables: a station history
 * table and a recording table. SQLiteOpenHelper calls onCreate the first time the file is opened,
 * and calls onUpgrade when the stored version is lower than DATABASE_VERSION. onUpgrade drops both
 * tables and rebuilds them through onCreate, so stored rows do not survive an upgrade.
 */
package com.rendalor.fitness.workout.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class FM_Radio_DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this value makes the helper run onUpgrade on the next open, which deletes every row
	 * in both tables.
	 */
	private static final int DATABASE_VERSION = 1;

	public static final String TABLE_NAME_History = "history_data";
	public static final String TABLE_NAME_recording = "recording_data";


	public static final String DATABASE_NAME = "FmRadioindia.sqlite3";



	public FM_Radio_DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}


	/**
	 * The id column autoincrements, and isfavorite is 0 unless an insert sets it.
	 */
	public static final String DATABASE_CREATE_History = "CREATE TABLE IF NOT EXISTS history_data (" +
			"id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
			"st_id integer," +
			"st_name text," +
			"st_logo text," +
			"st_play_url text," +
			"st_br integer," +
			"st_lc integer," +
			"isfavorite integer DEFAULT 0" + ")";


	public static final String DATABASE_CREATE_recording = "CREATE TABLE IF NOT EXISTS recording_data (" +
			"record_id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
			"record_st_name text," +
			"time_stamp text" + ")";


	/**
	 * Runs once, when the database file is first created. The IF NOT EXISTS clauses also make it
	 * harmless when onUpgrade calls it again.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// If the first statement throws, the second is skipped; the exception is logged and not
		// rethrown.
		try {
			db.execSQL(DATABASE_CREATE_History);
			db.execSQL(DATABASE_CREATE_recording);

		} catch (Exception e) {
			Log.e("Exception insert TABLE_NAME_ACHIVEMENT_COUNT_DATA", e.toString());
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e(FM_Radio_DatabaseHelper.class.getName(),
				" Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		// Drops use the public table-name constants, which must stay equal to the names inside the
		// CREATE strings, or the old tables are left in place.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_History);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_recording);
		onCreate(db);
	}

	/**
	 * Returns the named column of the cursor's current row as a String, so the cursor must already
	 * be on a row.
	 */
	public static final String getDataFromColumn(Cursor cursor, String clnName) {
		return cursor.getString(cursor.getColumnIndex(clnName));
	}
}
