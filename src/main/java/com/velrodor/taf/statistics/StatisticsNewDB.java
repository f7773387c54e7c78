/*
 * Creates the tables of the new event stream on first open. Sessions and events are linked by sid
 * and stage together, and two triggers keep e_time current and delete a session's events along
 * with it.
 */
package com.velrodor.taf.statistics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The new event stream: sessions (sid and stage) with the user and locale they started under,
 * and their events with runtime readings. A session's end time follows its latest event, and
 * removing a session removes its events.
 */
final class StatisticsNewDB extends SQLiteOpenHelper {
    StatisticsNewDB(Context context) {
        super(context, "up_taf_statistics_new.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // sid is not unique here; a session is identified by sid and stage together, and _id is
        // only the row key.
        db.execSQL("CREATE TABLE IF NOT EXISTS statistics_session (_id INTEGER PRIMARY KEY AUTOINCREMENT, sid TEXT, stage INTEGER, s_time INTEGER, e_time INTEGER, uid TEXT, account_id TEXT, timezone TEXT, locale TEXT, language TEXT, boottime INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS statistics_event (_id INTEGER PRIMARY KEY AUTOINCREMENT, sid TEXT, stage INTEGER, event_key TEXT, page TEXT, event_property TEXT, time INTEGER, event_group INTEGER, event_type INTEGER, event_level INTEGER, req_type INTEGER, cost_time INTEGER, url TEXT, cur_disk_space INTEGER, net_type INTEGER, ext_info TEXT, cur_mem_space INTEGER, app_state INTEGER)");
        // Only the session with the same sid and stage gets the event's time as its end; an event
        // of sid a at stage 2 leaves stage 1 of a untouched.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS event_ends_session AFTER INSERT ON statistics_event BEGIN "
                + "UPDATE statistics_session SET e_time = NEW.time WHERE sid = NEW.sid AND stage = NEW.stage; END");
        // Deleting one stage removes only that stage's events.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS session_drops_events AFTER DELETE ON statistics_session BEGIN "
                + "DELETE FROM statistics_event WHERE sid = OLD.sid AND stage = OLD.stage; END");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
