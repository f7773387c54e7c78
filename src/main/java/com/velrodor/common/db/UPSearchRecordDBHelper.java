/*
 * Creates the search-record table on first open. The class is package-private, so only classes in
 * this package can open it. onUpgrade does nothing, so a version change leaves the old table as it
 * is.
 */
package com.velrodor.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens up_search_record.db holding user_search_record_table: one row per visited stock.
 */
class UPSearchRecordDBHelper extends SQLiteOpenHelper {

    UPSearchRecordDBHelper(Context context) {
        super(context, "up_search_record.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // set_code is a TEXT column here, unlike the INTEGER set_code of the footprint table.
        db.execSQL("CREATE TABLE IF NOT EXISTS user_search_record_table (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "stock_id TEXT," +
                "stock_name TEXT," +
                "set_code TEXT," +
                "accessTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
