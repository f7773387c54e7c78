/*
 * Keeps a history of searched stocks in one SQLite table. It can add a stock, refresh the access
 * time of a stock already stored, read the six most recent entries and delete every row. The
 * public methods only post work to a Handler on one dedicated HandlerThread, so all database calls
 * run off the main thread, one at a time, in the order they were posted. Results go back to
 * callers on the main thread through ThreadUtils.runOnMain. Callers share one instance from
 * getInstance, built with the application context when one exists.
 */
package com.velrodor.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;

import com.velrodor.common.entity.UPSearchRecordEntity;

import callback.ResultCallback;

import app.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class UPSearchRecordDBManager {
    /**
     * Shared instance, created by the first getInstance call and returned to every later caller.
     */
    private static UPSearchRecordDBManager instance;
    private final UPSearchRecordDBHelper dbHelper;
    private final Handler handler;

    public UPSearchRecordDBManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        // If there is no application context, the passed context is used instead, so the helper
        // gets a non-null context whenever the argument is non-null.
        applicationContext = applicationContext == null ? context : applicationContext;
        // All database work runs on this dedicated background thread.
        HandlerThread handlerThread = new HandlerThread("News_db_thread");
        // The thread must be started first, because getLooper returns null for a thread that is
        // not alive.
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        this.dbHelper = new UPSearchRecordDBHelper(applicationContext);
    }

    /**
     * Double-checked locking creates the instance once. Only the first caller's context is used,
     * and context arguments on later calls are ignored.
     */
    public static UPSearchRecordDBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UPSearchRecordDBManager.class) {
                if (instance == null) {
                    instance = new UPSearchRecordDBManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when at least one row has this stock_id. A query error is printed and reported
     * as false, which leads saveRecord to insert a new row.
     */
    private boolean hasRecord(String stockId) {
        String[] columns = {"stock_id"};
        Cursor cursor = null;
        boolean found = false;
        try {
            cursor = this.dbHelper.getWritableDatabase().query("user_search_record_table", columns, "stock_id=?", new String[]{stockId}, null, null, null);
            found = cursor.moveToNext();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return found;
    }

    /**
     * Deletes every row; reached only through clear, so it runs on the handler thread.
     */
    private void deleteAll() {
        this.dbHelper.getReadableDatabase().execSQL("delete from user_search_record_table");
    }

    /**
     * Runs on the handler thread. A null callback skips the hop to the main thread, but the record
     * is still saved.
     */
    private void doInsertRecord(UPSearchRecordEntity uPSearchRecordEntity, ResultCallback<Boolean> resultCallback) {
        boolean saved = saveRecord(uPSearchRecordEntity);
        if (resultCallback != null) {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    notifyResult(resultCallback, saved);
                }
            });
        }
    }

    private static void notifyList(ResultCallback resultCallback, List list) {
        resultCallback.onResult(list);
    }

    private static void notifyResult(ResultCallback<Boolean> resultCallback, boolean saved) {
        resultCallback.onResult(Boolean.valueOf(saved));
    }

    /**
     * Runs on the handler thread and builds entities in column order. If an error occurs partway,
     * for example a non-numeric accessTime that Long.valueOf rejects, the rows read so far are
     * still delivered. The list, possibly empty, is always posted to the main thread.
     */
    private void queryRecords(final ResultCallback<List<UPSearchRecordEntity>> resultCallback) {
        String[] columns = {"stock_id", "accessTime", "stock_name", "set_code"};
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        final ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            // Latest six records, newest first.
            cursor = readableDatabase.query("user_search_record_table", columns, null, null, null, null, "accessTime desc", "0,6");
            while (cursor.moveToNext()) {
                UPSearchRecordEntity uPSearchRecordEntity = new UPSearchRecordEntity();
                uPSearchRecordEntity.setStockCode(cursor.getString(0));
                uPSearchRecordEntity.setAccessTime(Long.valueOf(cursor.getString(1)));
                uPSearchRecordEntity.setStockName(cursor.getString(2));
                uPSearchRecordEntity.setSetCode(cursor.getString(3));
                arrayList.add(uPSearchRecordEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                notifyList(resultCallback, arrayList);
            }
        });
    }

    /**
     * Returns false only for a null entity. Every other path returns true, including one that ends
     * in an exception.
     */
    private boolean saveRecord(UPSearchRecordEntity uPSearchRecordEntity) {
        if (uPSearchRecordEntity == null) {
            return false;
        }
        try {
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("stock_id", uPSearchRecordEntity.getStockCode());
            contentValues.put("stock_name", uPSearchRecordEntity.getStockName());
            // The access time is the current epoch milliseconds, stored as text so queryRecords
            // can read it back with getString and Long.valueOf.
            contentValues.put("accessTime", String.valueOf(System.currentTimeMillis()));
            contentValues.put("set_code", String.valueOf(uPSearchRecordEntity.getSetCode()));
            // For a stock_id already stored, only its id and timestamp are rewritten. The name and
            // set code in contentValues are used only when a new row is inserted.
            if (hasRecord(uPSearchRecordEntity.getStockCode())) {
                updateAccessTime(uPSearchRecordEntity.getStockCode());
            } else {
                writableDatabase.insert("user_search_record_table", null, contentValues);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private void updateAccessTime(String stockId) {
        String[] whereArgs = {stockId};
        ContentValues contentValues = new ContentValues();
        contentValues.put("stock_id", stockId);
        // A fresh timestamp moves this stock to the front of queryRecords' newest-first order.
        contentValues.put("accessTime", Long.valueOf(System.currentTimeMillis()));
        try {
            this.dbHelper.getWritableDatabase().update("user_search_record_table", contentValues, "stock_id=?", whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once; the delete runs later on the handler thread, after any work posted earlier.
     */
    public void clear() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                deleteAll();
            }
        });
    }

    /**
     * The callback fires later on the main thread with at most six entries.
     */
    public void getRecords(final ResultCallback<List<UPSearchRecordEntity>> resultCallback) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                UPSearchRecordDBManager.this.queryRecords(resultCallback);
            }
        });
    }

    /**
     * Reports the saveRecord outcome to the callback on the main thread, if a callback is given.
     */
    public void insertRecord(final UPSearchRecordEntity uPSearchRecordEntity, final ResultCallback<Boolean> resultCallback) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                doInsertRecord(uPSearchRecordEntity, resultCallback);
            }
        });
    }
}
