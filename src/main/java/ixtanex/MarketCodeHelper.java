/*
 * Opens up_sdk_market_code.db at schema version 5, using the error handler passed in by
 * CodeDatabase. A new file gets the config and code_entity tables plus a unique index on setcode,
 * code and used_name_id, which is what lets CodeDatabase's replace work as an upsert. Older files
 * are brought forward by upgrade steps that apply in order.
 */
package ixtanex;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MarketCodeHelper extends SQLiteOpenHelper {
    MarketCodeHelper(Context context, DatabaseErrorHandler errorHandler) {
        // Version 5 must match the highest step in onUpgrade, and the name must match the file
        // that CodeDatabase copies and deletes.
        super(context, "up_sdk_market_code.db", null, 5, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS config (key TEXT PRIMARY KEY," +
                "value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS code_entity (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "setcode INTEGER," +
                "code TEXT," +
                "normalized_code TEXT," +
                "name TEXT," +
                "normalized_name TEXT," +
                "pinyin TEXT," +
                "simple_pinyin TEXT," +
                "normalized_pinyin TEXT," +
                "category INTEGER," +
                "unit INTEGER," +
                "precise INTEGER," +
                "status INTEGER," +
                "weight INTEGER," +
                "used_name_id INTEGER," +
                "orig_category INTEGER," +
                "sub_category INTEGER," +
                "orig_sub_category INTEGER)");
        createIndex(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each block tests oldVersion alone, so a version 1 file runs all four steps in order.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE code_entity ADD COLUMN status INTEGER;");
        }
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE code_entity ADD COLUMN used_name_id INTEGER DEFAULT 0;");
            // The old two-column index is replaced by the three-column one, so one code can hold a
            // used_name_id 0 row and a 10000 row side by side.
            db.execSQL("DROP INDEX code_entity_setcode_code");
            createIndex(db);
            // Caps the stored code_version at 402731 when its absolute value is larger; for
            // example, "500000" becomes "402731".
            db.execSQL("UPDATE config SET value='402731' WHERE key = 'code_version' AND ABS(value) > 402731");
        }
        if (oldVersion < 4) {
            db.execSQL("ALTER TABLE code_entity ADD COLUMN orig_category INTEGER DEFAULT 0;");
        }
        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE code_entity ADD COLUMN sub_category INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE code_entity ADD COLUMN orig_sub_category INTEGER DEFAULT 0;");
        }
    }

    /**
     * The empty body replaces SQLiteOpenHelper's default, which throws on downgrade, so a file
     * with a higher version opens unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void createIndex(SQLiteDatabase db) {
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS code_entity_setcode_code_used ON code_entity " +
                "(setcode, code, used_name_id)");
    }
}
