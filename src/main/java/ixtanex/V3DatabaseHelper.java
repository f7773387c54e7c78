/*
 * Opens up_sdk_market_v3.db at version 2. On creation it makes a config key/value table, an
 * address table and an hsgt table whose (setcode, code) pairs are unique. A version 1 file only
 * gains the address_type column.
 */
package ixtanex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class V3DatabaseHelper extends SQLiteOpenHelper {
    V3DatabaseHelper(Context context) {
        super(context, "up_sdk_market_v3.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS config (key TEXT PRIMARY KEY," +
                "value TEXT)");
        // address_type is already in this create statement, so onUpgrade only has to add it to
        // files made at version 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS address (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "ip TEXT," +
                "port INTEGER," +
                "servant_name TEXT," +
                "display_name TEXT," +
                "is_l2 INTEGER," +
                "is_test INTEGER," +
                "failed_count INTEGER," +
                "address_type INTEGER," +
                "l1_markets TEXT," +
                "l2_markets TEXT," +
                "station_type INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS hsgt (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "setcode INTEGER," +
                "code TEXT," +
                "name TEXT," +
                "type INTEGER)");
        // With this index, a replace on hsgt overwrites the row for an existing setcode and code
        // pair.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS hsgt_setcode_code ON hsgt (setcode, code);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE address ADD COLUMN address_type INTEGER DEFAULT 0;");
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
