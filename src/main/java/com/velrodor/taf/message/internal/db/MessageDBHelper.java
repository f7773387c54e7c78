/*
 * Defines the SQLite database up_taf_push_msg.db at schema version 4. onCreate builds the columns,
 * messages and read_failed tables together with unique indexes. Those indexes give the provider's
 * REPLACE and IGNORE inserts their notion of a duplicate. onUpgrade adds the columns introduced in
 * versions 2 through 4 in sequence.
 */
package com.velrodor.taf.message.internal.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MessageDBHelper extends SQLiteOpenHelper {
    public MessageDBHelper(Context context) {
        super(context, "up_taf_push_msg.db", null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh install already has serial_num, icon_black and sub_role, so none of the upgrade
        // ALTERs apply to it.
        db.execSQL("CREATE TABLE IF NOT EXISTS columns (_id INTEGER PRIMARY KEY AUTOINCREMENT,uid TEXT,group_id INTEGER,group_name TEXT,group_weight INTEGER,type INTEGER,sub_type TEXT,icon TEXT,name TEXT,summary TEXT,url TEXT,unread INTEGER DEFAULT 0,role INTEGER,msg_title TEXT,msg_digest TEXT,msg_send_time INTEGER,msg_seq_id INTEGER,msg_ext_data TEXT,serial_num INTEGER,icon_black TEXT,sub_role INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS messages (uid TEXT,msg_id INTEGER,type INTEGER,sub_type TEXT,title TEXT,digest TEXT,url TEXT,send_time INTEGER,tag TEXT,icon TEXT,ext_data TEXT,seq_id INTEGER,is_unread INTEGER,deleted INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS read_failed (uid TEXT,type INTEGER,sub_type TEXT,seq_id INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS columns_uid_type_sub_type ON columns (uid, type, sub_type);");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS messages_uid_msg_id ON messages (uid, msg_id);");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS read_failed_uid_type_sub_type ON read_failed (uid, type, sub_type);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The checks are cumulative rather than exclusive. Upgrading from version 1 runs all three
        // ALTERs in order, while upgrading from version 3 runs only the last.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE columns ADD serial_num INTEGER;");
        }
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE columns ADD icon_black TEXT;");
        }
        if (oldVersion < 4) {
            db.execSQL("ALTER TABLE columns ADD sub_role INTEGER;");
        }
    }

    /**
     * The empty body replaces SQLiteOpenHelper's default downgrade failure, so opening with a
     * lower version leaves the schema as it is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
