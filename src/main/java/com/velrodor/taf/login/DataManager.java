/*
 * Holds a SQLiteOpenHelper for the database file "taf.db" at schema version 2. The helper's
 * create, upgrade and downgrade callbacks are all empty, so a version change leaves the file as it
 * is. Overriding onDowngrade replaces the framework default, which throws on a downgrade.
 */
package com.velrodor.taf.login;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

@Deprecated
final class DataManager {

    private final Context context;
    private final DatabaseHelper helper;

    public DataManager(Context context) {
        this.context = context;
        this.helper = new DatabaseHelper(context);
    }

    class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            // The null cursor factory selects the default cursor.
            super(context, "taf.db", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
