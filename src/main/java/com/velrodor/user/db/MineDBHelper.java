/*
 * Opens the local SQLite file "mine.db" at schema version 1 and, when the file is first created,
 * builds one mine_icon table that stores icon rows with a type, image URL, name, link URL and
 * login flag.
 */
package com.velrodor.user.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class MineDBHelper extends SQLiteOpenHelper {

    public MineDBHelper(@Nullable Context context) {
        super(context, "mine.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS stops a repeated create from failing when the table is already there, and
        // AUTOINCREMENT gives each inserted row a new _id that is never reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS mine_icon (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "icon_type INTEGER,"
                + "img_url TEXT,"
                + "name TEXT,"
                + "link_url TEXT,"
                + "login_status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
