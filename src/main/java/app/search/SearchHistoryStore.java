/*
 * Stores and reads search keys in the search_history table through one shared instance and its
 * SearchDbHelper. Every operation catches its own exceptions, prints them and returns false or an
 * empty or partial list, so database errors never reach callers.
 */
package app.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import app.util3.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryStore {

    private static SearchHistoryStore instance;
    private SearchDbHelper dbHelper;

    private SearchHistoryStore(Context context) {
        // The helper is built from AppUtils.getApplication(context) rather than the caller's
        // context, because it lives on in the static instance.
        this.dbHelper = new SearchDbHelper(AppUtils.getApplication(context));
    }

    public static SearchHistoryStore getInstance(Context context) {
        // The lock is taken only while no instance exists, and only the first caller's context is
        // ever used.
        if (instance == null) {
            synchronized (SearchHistoryStore.class) {
                if (instance == null) {
                    instance = new SearchHistoryStore(context);
                }
            }
        }
        return instance;
    }

    public void clearHistory() {
        try {
            dbHelper.getWritableDatabase().delete("search_history", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean addHistory(String key) {
        if (key == null || TextUtils.isEmpty(key)) {
            return false;
        }
        ContentValues values = new ContentValues(1);
        values.put("search_key", key);
        try {
            // replace returns the new row id, or -1 on failure, so only a positive id counts as
            // success.
            long id = dbHelper.getWritableDatabase().replace("search_history", null, values);
            return id > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public List<String> getHistory(int count) {
        List<String> list = new ArrayList<>();
        String[] columns = new String[] {
                "search_key"
        };

        Cursor cursor = null;
        try {
            // Groups by search_key so each key appears once, orders by descending _id and limits
            // the result to count rows.
            cursor = dbHelper.getReadableDatabase().query("search_history", columns, null, null,
                    "search_key", null, "_id DESC", String.valueOf(count));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
