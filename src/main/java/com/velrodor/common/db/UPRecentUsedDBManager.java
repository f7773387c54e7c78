/*
 * Keeps the shortcut widgets the user opened in a local SQLite table, one row per widget key.
 * addWidget queues an upsert and a trim on a private HandlerThread, so writes apply in call order.
 * getWidgets reads straight on the caller's thread and rebuilds Widget objects from the stored
 * columns. Storing a widget that is already present replaces its row with a fresh time, which puts
 * it back at the top.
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

import com.velrodor.taf.protocol.Custom.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the shortcuts the user tapped, newest first, keeping the last MAX_COUNT. Writes run in
 * order on one background thread.
 */
public class UPRecentUsedDBManager {
    /**
     * A total cap for the table, enforced by the trim after each insert.
     */
    private static final int MAX_COUNT = 20;
    private static final String TABLE = "recent_used";
    private static UPRecentUsedDBManager instance;
    private final DBHelper dbHelper;
    private final Handler handler;

    private UPRecentUsedDBManager(Context context) {
        // Uses the application context when there is one, so the singleton holds no activity.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The write thread is started once here and is not stopped by this class.
        HandlerThread thread = new HandlerThread("recent_used_db");
        thread.start();
        handler = new Handler(thread.getLooper());
        dbHelper = new DBHelper(appContext);
    }

    /**
     * Only the first caller's context is used; later calls get the same instance.
     */
    public static UPRecentUsedDBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UPRecentUsedDBManager.class) {
                if (instance == null) {
                    instance = new UPRecentUsedDBManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Stores the widget as the most recently used one; a widget already stored (same code, or
     * same link when it has no code) is moved to the top.
     */
    public void addWidget(final Widget widget) {
        if (widget == null) {
            return;
        }
        // A widget with a code is keyed by that code and one without is keyed by its link; a
        // widget with neither is not stored.
        final String key = !TextUtils.isEmpty(widget.sWidgetCode) ? widget.sWidgetCode : widget.sLink;
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Fields other than the key are read when the task runs, so changes made to the widget
        // before then are the ones stored.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("widget_key", key);
                    values.put("code", widget.sWidgetCode);
                    values.put("name", widget.sWidgetName);
                    values.put("icon", widget.sIcon);
                    values.put("link", widget.sLink);
                    values.put("login_status", widget.iLoginStatus);
                    values.put("access_time", System.currentTimeMillis());
                    // REPLACE on widget_key swaps the old row for this one, carrying the current
                    // time.
                    db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    // Keeps the MAX_COUNT newest keys: adding a 21st distinct widget deletes the
                    // least recently used one.
                    db.execSQL("DELETE FROM " + TABLE + " WHERE widget_key NOT IN (SELECT widget_key FROM " + TABLE
                            + " ORDER BY access_time DESC LIMIT ?)", new Object[]{MAX_COUNT});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The stored widgets, most recently used first (read on the caller's thread).
     */
    public List<Widget> getWidgets() {
        List<Widget> widgets = new ArrayList<>();
        // Columns are read by index, so their order here must match the reads below; widget_key is
        // not returned.
        try (Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, new String[]{"code", "name", "icon", "link", "login_status"},
                null, null, null, null, "access_time DESC")) {
            while (cursor.moveToNext()) {
                Widget widget = new Widget();
                widget.sWidgetCode = cursor.getString(0);
                widget.sWidgetName = cursor.getString(1);
                widget.sIcon = cursor.getString(2);
                widget.sLink = cursor.getString(3);
                widget.iLoginStatus = cursor.getInt(4);
                widgets.add(widget);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return widgets;
    }

    private static final class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context context) {
            // Version 1 with an empty onUpgrade, so raising the version changes no schema by
            // itself.
            super(context, "up_recent_used.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (widget_key TEXT PRIMARY KEY, code TEXT, name TEXT, icon TEXT, link TEXT, login_status INTEGER, access_time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
