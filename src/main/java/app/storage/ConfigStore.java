/*
 * Stores string settings by key in the SQLite config table owned by DatabaseHelper, through one
 * lazily created shared instance built on the application context. get returns null both for a
 * missing key and for any query error. put overwrites an existing key and reports failure as
 * false.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.util3.AppUtils;

public final class ConfigStore {
	private static ConfigStore instance;
	private DatabaseHelper helper;

	private ConfigStore(Context context) {
		helper = new DatabaseHelper(AppUtils.getApplication(context));
	}

	public static ConfigStore getInstance(Context context) {
		if (instance == null) {
			synchronized (ConfigStore.class) {
				if (instance == null) {
					instance = new ConfigStore(context);
				}
			}
		}
		return instance;
	}

	public String get(String key) {
		Cursor cursor = null;
		try {
			// Only the first matching row is read; key is the table's primary key, so at most one
			// row can match.
			cursor = helper.getReadableDatabase().query(false, "config", new String[]{"value"}, "key=?", new String[]{key}, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public boolean put(String key, String value) {
		ContentValues values = new ContentValues();
		values.put("key", key);
		values.put("value", value);
		try {
			helper.getWritableDatabase().replace("config", null, values);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
