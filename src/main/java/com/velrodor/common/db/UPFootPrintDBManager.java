/*
 * Keeps a per-user history of opened stocks in a local SQLite table. recordAsync builds the row on
 * the caller's thread and queues the insert and the trim on a private HandlerThread, so writes
 * apply in call order. getRecords and clearRecords run directly on the caller's thread. There is
 * one row per uid, market and code, so reopening a stock refreshes its time instead of adding a
 * row.
 */
package com.velrodor.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.velrodor.common.entity.UPFootPrintEntity;
import com.velrodor.common.util.StockUtils;

import java.util.ArrayList;
import java.util.List;

import app.quote.model.Session2;

/**
 * The stocks the user opened (footprints), one row per user and stock with the last access time,
 * keeping the newest MAX_COUNT. Writes run in order on one background thread.
 */
public class UPFootPrintDBManager {
    /**
     * The cap applies to the whole table across all users, not to each uid separately.
     */
    private static final int MAX_COUNT = 100;
    private static final String TABLE = "foot_print";
    private static UPFootPrintDBManager instance;
    private final DBHelper dbHelper;
    private final Handler handler;

    private UPFootPrintDBManager(Context context) {
        // Holds the application context when there is one, so the long-lived singleton keeps no
        // activity alive.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A single thread runs all writes; this class never stops it, so it lives as long as the
        // process.
        HandlerThread thread = new HandlerThread("foot_print_db");
        thread.start();
        handler = new Handler(thread.getLooper());
        dbHelper = new DBHelper(appContext);
    }

    /**
     * Lazily creates the one instance; once it exists, later calls ignore their context argument.
     */
    public static UPFootPrintDBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UPFootPrintDBManager.class) {
                if (instance == null) {
                    instance = new UPFootPrintDBManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Stores the stock as viewed now by uid ("" when signed out).
     */
    public void recordAsync(Session2 data, String uid) {
        if (data == null || TextUtils.isEmpty(data.code)) {
            return;
        }
        final ContentValues values = new ContentValues();
        // uid is part of the NOT NULL key, so a null uid is stored as "".
        values.put("uid", uid == null ? "" : uid);
        values.put("set_code", data.setCode);
        values.put("code", data.code);
        values.put("name", StockUtils.getDisplayName(data));
        // The time is taken when the method is called, not when the queued write runs, so row
        // order follows the calls.
        values.put("access_time", System.currentTimeMillis());
        handler.post(() -> {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // REPLACE on the (uid, set_code, code) key overwrites the earlier visit with the
                // new name and time.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                // The trim runs right after the insert: with 101 rows, the one with the oldest
                // access_time is deleted, whichever user owns it.
                db.execSQL("DELETE FROM " + TABLE + " WHERE rowid NOT IN (SELECT rowid FROM " + TABLE
                        + " ORDER BY access_time DESC LIMIT ?)", new Object[]{MAX_COUNT});
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * All records of all users, newest first.
     */
    public List<UPFootPrintEntity> getRecords() {
        List<UPFootPrintEntity> list = new ArrayList<>();
        // Columns are read by position, so the projection order must match the getters below.
        try (Cursor c = dbHelper.getReadableDatabase().query(TABLE, new String[]{"uid", "set_code", "code", "name", "access_time"},
                null, null, null, null, "access_time DESC")) {
            while (c.moveToNext()) {
                UPFootPrintEntity entity = new UPFootPrintEntity();
                entity.setUid(c.getString(0));
                entity.setSetCode(c.getInt(1));
                entity.setStockId(c.getString(2));
                entity.setStockName(c.getString(3));
                entity.setAccessTime(c.getLong(4));
                list.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Deletes every user's rows on the caller's thread, outside the write queue.
     */
    public void clearRecords() {
        try {
            dbHelper.getWritableDatabase().delete(TABLE, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context context) {
            // Version 1 with an empty onUpgrade, so raising the version alters nothing; a schema
            // change needs upgrade code.
            super(context, "up_foot_print.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (uid TEXT NOT NULL, set_code INTEGER, code TEXT NOT NULL,"
                    + " name TEXT, access_time INTEGER, PRIMARY KEY (uid, set_code, code))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
