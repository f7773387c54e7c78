/*
 * Stores and loads home-screen shortcut rows in the icon table of the database opened by
 * IconDbHelper, grouped by an integer icon type. One shared instance, created lazily by
 * getInstance, owns the helper, so every caller uses the same database. replaceByType clears a
 * type's rows and then inserts the new list inside a transaction, and queryByType reads them back
 * as HomeShortcut objects. Each operation catches its own exceptions, so callers see null or an
 * unchanged table instead of an error.
 */
package app.home.icons;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import home.HomeShortcut;

import java.util.ArrayList;
import java.util.List;

public class IconDao {

    /**
     * Set once by getInstance; every later call returns this object and ignores the Context it is
     * given.
     */
    private static IconDao instance;
    private IconDbHelper helper;

    private IconDao(Context context) {
        // Keeping the application context stops the helper from holding an Activity; the passed
        // context is the fallback when there is none.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        helper = new IconDbHelper(appContext);
    }

    public static IconDao getInstance(Context context) {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both passed the first test from building two instances.
        if (instance == null) {
            synchronized (IconDao.class) {
                if (null == instance) {
                    instance = new IconDao(context);
                }
            }
        }
        return instance;
    }


    public void deleteByType(int iconType) {
        try {
            helper.getWritableDatabase().delete("icon", "icon_type=?", new String[]{String.valueOf(iconType)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty list, when the type has no rows or the query throws, so callers
     * must null-check.
     */
    public List<HomeShortcut> queryByType(int iconType) {
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = null;
        List<HomeShortcut> list = null;
        try {
            cursor = database.query("icon",
                    new String[]{"img_url", "name", "link_url"},
                    "icon_type=?", new String[]{String.valueOf(iconType)}, null, null, null
            );
            if (cursor != null && cursor.moveToFirst()) {
                list = new ArrayList<>(cursor.getCount());
                do {
                    HomeShortcut icon = new HomeShortcut();
                    // Column indices follow the projection order: 0 is img_url into key, 1 is name
                    // into title, 2 is link_url into url.
                    icon.key = cursor.getString(0);
                    icon.title = cursor.getString(1);
                    icon.url = cursor.getString(2);
                    list.add(icon);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // ignore
        } finally {
            // Closing in finally releases the cursor on both the normal and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


    public void replaceByType(List<HomeShortcut> list, int type) {
        // A null or empty list returns before the delete, so the old rows of that type are kept.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The delete runs before and outside the insert transaction, so if opening the writable
        // database then fails, the type is left with no rows.
        deleteByType(type);
        SQLiteDatabase database;
        try {
            database = helper.getWritableDatabase();
            database.beginTransaction();
        } catch (Exception e) {
            return;
        }
        try {
            // One ContentValues is reused for every row; clear drops the previous row's values
            // before the new puts.
            ContentValues values = new ContentValues(4);
            for (int i = 0; i < list.size(); i++) {
                values.clear();
                HomeShortcut icon = list.get(i);
                values.put("icon_type", type);
                values.put("img_url", icon.key);
                values.put("name", icon.title);
                values.put("link_url", icon.url);
                database.insert("icon", null, values);
            }
            // An exception in the loop skips this mark, and endTransaction then rolls back every
            // insert of the batch.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // ignore.
        } finally {
            // endTransaction runs whether or not an insert throws.
            database.endTransaction();
        }
    }

}
