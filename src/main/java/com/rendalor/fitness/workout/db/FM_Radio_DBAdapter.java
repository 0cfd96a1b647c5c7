package com.rendalor.fitness.workout.db;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Thin wrapper over one writable database. Call open() before any other instance method, because
 * database is null until then.
 */
public class FM_Radio_DBAdapter {
    // ============================================================
    // private Fields
    // ============================================================

    /**
     * Create a private object to the database instead of opening and closing
     */
    private SQLiteDatabase database;

    private FM_Radio_DatabaseHelper dbHelper;

    private Context context;

    public FM_Radio_DBAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds a new helper on every call and returns this, so it can be chained straight after the
     * constructor.
     */
    public FM_Radio_DBAdapter open() throws SQLException {
        dbHelper = new FM_Radio_DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Returns the new row id, or -1 when the insert fails. The transaction is marked successful
     * either way.
     */
    public long insertTableData(String table_name, ContentValues values) {
        database.beginTransaction();
        long id = database.insert(table_name, null, values);
        database.setTransactionSuccessful();
        database.endTransaction();
        return id;
    }

    public int delete(String table_name, String where, String[] whereArgs) {
        return database.delete(table_name, where, whereArgs);
    }


    /**
     * Returns the number of rows changed; zero when the where clause matches nothing.
     */
    public long updateTableData(String table_name, ContentValues values, String where, String[] whereArgs) {
        database.beginTransaction();
        long res;
        try {
            res = database.update(table_name, values, where, whereArgs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return res;
    }

    /**
     * Returns -1 only when the query yields no row. The cursor is handed to the activity to
     * manage, so its lifetime follows that activity.
     */
    public int getMaxID(Activity act, String table_name, String column_name) {
        int max_ID = -1;
        String selectQuery = "SELECT Max(" + column_name + ") AS max_id FROM " + table_name;
        Cursor cursor = database.rawQuery(selectQuery, null);
        act.startManagingCursor(cursor);
        int count = cursor.getCount();
        if (count > 0) {
            while (cursor.moveToNext()) {
                max_ID = cursor.getInt(cursor.getColumnIndex("max_id"));
                Log.e("Max ID:- ", "" + max_ID);
            }
        }
        return max_ID;
    }

    /**
     * Deletes all rows of the given table
     */
    public synchronized boolean deleteAllRows(String table_name, String whereColumnWithValue) {
        // whereColumnWithValue is not used. The "1" clause matches every row and makes delete report how
        // many rows it removed.
        return database.delete(table_name, "1", null) > 0;
    }

    /**
     * Fetch all rows of a table
     *
     * @param tableName
     * @return Cursor
     */
    public synchronized Cursor fetchAllData(String tableName, String order_by) {
        // A null column list selects every column. order_by may be null, which leaves the row
        // order unspecified.
        return database.query(tableName, null, null, null, null, null, order_by);
    }

    /**
     * Execute the given query.
     *
     * @param query
     * @param whereArgs
     * @return Cursor
     */
    public synchronized Cursor execQuery(String query, String[] whereArgs) {

        return database.rawQuery(query, whereArgs);
    }

    public synchronized void execSQL(String query) {
        database.execSQL(query);
    }

    /**
     * get String from column
     *
     * @param cursor
     * @param clnName
     * @return the column value as a String
     */
    public static final String getDataFromColumn(Cursor cursor, String clnName) {
        // getColumnIndex gives -1 for a name the cursor lacks, and reading that index fails.
        return cursor.getString(cursor.getColumnIndex(clnName));
    }
}
