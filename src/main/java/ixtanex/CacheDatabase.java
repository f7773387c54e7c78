/*
 * Keeps cached quote data in SQLite through one process-wide instance that wraps V3DatabaseHelper.
 * It uses three tables. The config table holds key/value strings, read and written one row at a
 * time. The hsgt table holds session entries grouped by an integer type. The address table holds
 * server entries grouped by a test flag and an address type. The save methods replace a whole
 * group in one transaction: they delete it first, then insert each usable row. updateFailedCount
 * patches a single address row in place. Each database method catches and prints its exceptions
 * instead of throwing them.
 */
package ixtanex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.hq.protocol.StringUtils;
import app.quote.api.ServerInfo;
import app.quote.model.Session2;
import app.util3.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情数据缓存
 *
 */
public final class CacheDatabase {

    /**
     * Created on the first getInstance call and shared by all callers after that.
     */
    private static CacheDatabase instance;

    /**
     * Every query and write goes through this helper's readable or writable database.
     */
    private V3DatabaseHelper helper;

    private CacheDatabase(Context context) {
        helper = new V3DatabaseHelper(AppUtils.getApplication(context));
    }

    /**
     * The inner null test repeats the check under the class lock, so a thread that waited on the
     * lock does not build a second instance. Only the first caller's context is used; contexts
     * passed on later calls are ignored.
     */
    public static CacheDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheDatabase.class) {
                if (instance == null) {
                    instance = new CacheDatabase(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the value of the first config row whose key equals name. Returns null when no row
     * matches or the query throws.
     */
    public String getConfig(String name) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().query(false, "config", new String[] {
                    "value"
            }, "key=?", new String[] {
                    name
            }, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * replace performs INSERT OR REPLACE, so a row that conflicts with this one on a unique
     * constraint is overwritten instead of raising an error. The row id it returns is not checked,
     * so true only means no exception escaped.
     */
    public boolean putConfig(String name, String value) {
        ContentValues values = new ContentValues();
        values.put("key", name);
        values.put("value", value);
        try {
            helper.getWritableDatabase().replace("config", null, values);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes every config row whose key equals name; nothing changes when none match.
     */
    public void deleteConfig(String name) {
        try {
            helper.getWritableDatabase().delete("config", "key=?", new String[] {
                    name
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces all hsgt rows of the given type with the given sessions. A null or empty list
     * returns true without touching the table, so it cannot be used to clear a type.
     */
    public boolean saveHsgt(int type, List<Session2> sessions) {
        if (sessions == null || sessions.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            // The delete and all inserts share one transaction, so either the whole replacement is
            // committed or, on an exception, none of it is.
            db.beginTransaction();
            deleteHsgt(db, type);
            for (Session2 session2 : sessions) {
                // Sessions without a code are skipped; e.g. three sessions, one with an empty
                // code, leave two rows.
                if (TextUtils.isEmpty(session2.code)) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("setcode", session2.setCode);
                values.put("code", session2.code);
                values.put("name", session2.name);
                values.put("type", type);
                db.insert("hsgt", null, values);
            }
            // Marking the transaction successful before endTransaction is what commits it; ending
            // it without the mark rolls it back.
            db.setTransactionSuccessful();
            db.endTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Ending the unmarked transaction rolls back the delete and any inserts made before
            // the failure. The inTransaction check avoids ending one that was already ended or
            // never begun.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        }
        return false;
    }

    /**
     * Maps columns by their position in the columns array, so that order must match the cursor
     * indexes read below. Returns an empty list, never null, when nothing matches or the query
     * fails.
     */
    public List<ServerInfo> getAddresses(boolean isTest, int type) {
        List<ServerInfo> addressList = new ArrayList<ServerInfo>();
        String[] columns = {
                "ip",
                "port",
                "servant_name",
                "display_name",
                "is_l2",
                "failed_count",
                "l1_markets",
                "l2_markets",
                "station_type",
        };
        // e.g. isTest true and type 2 give is_test=1 AND address_type = 2.
        String selection = "is_test=" + (isTest ? 1 : 0) + " AND address_type = " + type;
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().query("address", columns, selection, null, null,
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ServerInfo info = new ServerInfo();
                    info.ip = cursor.getString(0);
                    info.port = cursor.getInt(1);
                    info.serialNumber = cursor.getString(2);
                    info.deviceName = cursor.getString(3);
                    info.l2Type = cursor.getInt(4);
                    info.retryCount = cursor.getInt(5);
                    // The queried type is stored back on each entry; saveAddresses and
                    // updateFailedCount later write and match it as address_type.
                    info.attemptTime = type;
                    // Market id lists are stored as text; saveAddresses writes them with the
                    // matching StringUtils.joinIds.
                    info.localIds = StringUtils.parseIds(cursor.getString(6));
                    info.serverIds = StringUtils.parseIds(cursor.getString(7));
                    info.state = cursor.getInt(8);
                    addressList.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return addressList;
    }

    /**
     * Uses the same replace-the-group pattern as saveHsgt. The group that is deleted is chosen by
     * addressType, but each inserted row takes its address_type from its own attemptTime, so an
     * entry whose attemptTime differs lands in another group.
     */
    public boolean saveAddresses(List<ServerInfo> addrList, boolean isTest, int addressType) {
        if (addrList == null || addrList.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();
            deleteAddresses(db, isTest, addressType);
            for (ServerInfo address : addrList) {
                // Entries without an ip are skipped.
                if (TextUtils.isEmpty(address.ip)) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("ip", address.ip);
                values.put("port", address.port);
                values.put("servant_name", address.serialNumber);
                values.put("display_name", address.deviceName);
                values.put("is_l2", address.l2Type);
                // is_test comes from the argument, not from the entry, so the whole list is stored
                // under one flag.
                values.put("is_test", isTest ? 1 : 0);
                values.put("failed_count", address.retryCount);
                values.put("address_type", address.attemptTime);
                values.put("l1_markets", StringUtils.joinIds(address.localIds));
                values.put("l2_markets", StringUtils.joinIds(address.serverIds));
                values.put("station_type", address.state);
                db.insert("address", null, values);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        }
        return false;
    }

    /**
     * Writes info.retryCount into the address row matched by ip, port, servant name and address
     * type; a null info is ignored. port is an int embedded in the clause, while the string fields
     * are bound as arguments.
     */
    public void updateFailedCount(ServerInfo info) {
        if (info == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("failed_count", info.retryCount);
        String whereClause = "ip=? AND port=" + info.port + " AND servant_name=? AND address_type=?";
        try {
            helper.getWritableDatabase().update("address", values, whereClause,
                    new String[] { info.ip, info.serialNumber, String.valueOf(info.attemptTime) });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs inside the save transaction on its db. An exception here is caught, so saveAddresses
     * still goes on to insert.
     */
    private void deleteAddresses(SQLiteDatabase db, boolean isTest, int addressType) {
        String whereClause = "is_test=" + (isTest ? 1 : 0) + " AND address_type = " + addressType;
        try {
            db.delete("address", whereClause, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every hsgt row of the type. Like deleteAddresses, it catches its own exception, so
     * saveHsgt continues.
     */
    private void deleteHsgt(SQLiteDatabase db, int type) {
        String selection = "type=" + type;
        try {
            db.delete("hsgt", selection, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
