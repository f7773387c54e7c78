/*
 * Creates the schema for summed statistics and the session event stream on first open. Two
 * triggers keep sessions and events consistent, so callers need not update e_time or delete events
 * themselves.
 */
package com.velrodor.taf.statistics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Summed statistics (statistics, keyed by xua), the event stream in sessions (statistics_session,
 * statistics_event), the known xua values and the service's own settings (config). A session's
 * end time follows its latest event, and removing a session removes its events.
 */
final class StatisticsDB extends SQLiteOpenHelper {
    StatisticsDB(Context context) {
        // Version 1: with an empty onUpgrade, raising this number alone leaves existing tables as
        // they are.
        super(context, "up_taf_statistics.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS config (key TEXT PRIMARY KEY, value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS xua (hash INTEGER PRIMARY KEY, xua TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS statistics (_id INTEGER PRIMARY KEY AUTOINCREMENT, bid TEXT, key TEXT, type INTEGER, name TEXT, value REAL, time INTEGER, xua INTEGER)");
        // sid is the integer primary key, so each session id appears once.
        db.execSQL("CREATE TABLE IF NOT EXISTS statistics_session (sid INTEGER PRIMARY KEY, s_time INTEGER, e_time INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS statistics_event (_id INTEGER PRIMARY KEY AUTOINCREMENT, sid INTEGER, type INTEGER, key TEXT, value TEXT, time INTEGER)");
        // Each inserted event sets its session's e_time to the event's time, even when that time
        // is earlier than the current end.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS event_ends_session AFTER INSERT ON statistics_event BEGIN "
                + "UPDATE statistics_session SET e_time = NEW.time WHERE sid = NEW.sid; END");
        // Deleting a session row removes its events; events whose sid has no session row are never
        // removed by this trigger.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS session_drops_events AFTER DELETE ON statistics_session BEGIN "
                + "DELETE FROM statistics_event WHERE sid = OLD.sid; END");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
