/*
 * Opens market.db at schema version 3, creating the config table and the alarm_new table with its
 * unique index on first use.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseHelper extends SQLiteOpenHelper {
	DatabaseHelper(Context context) {
		super(context, "market.db", null, 3);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS config (" +
				"key TEXT PRIMARY KEY," +
				"value TEXT)");
		createAlarmTables(db);
	}

	/**
	 * This empty override keeps a downgrade from throwing, as the SQLiteOpenHelper default does,
	 * and leaves the schema untouched.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Steps run cumulatively by old version: from version 1 both steps run, and from version 2
		// only the alarm tables are created.
		if (oldVersion < 2) {
			db.execSQL("DROP INDEX search_history_setcode_code");
		}
		if (oldVersion < 3) {
			createAlarmTables(db);
		}
	}

	private void createAlarmTables(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS alarm_new (" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"setcode INTEGER," +
				"code TEXT," +
				"uid TEXT, " +
				"is_new INTEGER);");
		db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS alarm_new_setcode_code ON alarm_new (uid, setcode, code);");
	}
}
