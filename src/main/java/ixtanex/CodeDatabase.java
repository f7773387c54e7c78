/*
 * Keeps a local SQLite store of market codes that starts as a bundled zipped database and is then
 * kept current by batch writes. Construction runs in a fixed order. First, two flags in
 * CacheDatabase are checked and the database file is deleted if either flag is missing. Then the
 * asset is copied if no file exists, and last the helper is opened with a corruption handler that
 * deletes the files and copies the asset again. saveCodes deletes or upserts each entity in one
 * transaction and computes a ranking weight and pinyin abbreviations on the way. The query methods
 * map rows back to CodeEntity, and a config table holds key/value pairs in the same file.
 */
package ixtanex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import app.hq.protocol.MarketLogger;
import app.hq.protocol.StringUtils;
import app.hq.request.SdkConfig;
import app.hq.request.PeriodManager;
import app.profile.CodeEntity;
import app.quote.model.StatusCodes;
import app.util3.AppUtils;

import com.velrodor.sdk.market.internal.service.UPMarketCodeService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class CodeDatabase {
    /**
     * Shared instance created once by getInstance and reused for every later call.
     */
    private static CodeDatabase instance = null;

    private static final String TABLE_ENTITY = "code_entity";

    /**
     * Application context from AppUtils, so the singleton and the error handler keep that context
     * rather than the caller's.
     */
    private Context context;

    private MarketCodeHelper helper = null;

    /**
     * On corruption it deletes the database files and copies the bundled database back, so the
     * next open finds a fresh file.
     */
    private final DatabaseErrorHandler errorHandler = new DatabaseErrorHandler() {
        @Override
        public void onCorruption(SQLiteDatabase dbObj) {
            if (!dbObj.isOpen()) {
                deleteFile(dbObj.getPath());
            } else {
                // If listing attached databases fails, this stays null and only the main path is
                // deleted below.
                List<Pair<String, String>> attachedDbs = null;
                try {
                    attachedDbs = dbObj.getAttachedDbs();
                } catch (Exception ignored) {
                }
                try {
                    // The connection is closed before its files are deleted; a failure to close is
                    // ignored so the deletion still runs.
                    dbObj.close();
                } catch (Exception ignored) {
                }
                if (attachedDbs != null) {
                    for (Pair<String, String> p : attachedDbs) {
                        deleteFile(p.second);
                    }
                } else {
                    deleteFile(dbObj.getPath());
                }
            }
            // Runs after either branch; copyDatabaseFromAssets returns early when the file still
            // exists, so the restore only happens once the deletion has taken effect.
            copyDatabaseFromAssets(context);
        }

        private void deleteFile(String filename) {
            // Empty names are skipped and deletion failures are swallowed, so one bad path does
            // not stop the rest of the loop.
            if (TextUtils.isEmpty(filename))
                return;
            try {
                context.deleteDatabase(filename);
            } catch (Exception ignored) {
            }
        }
    };

    private CodeDatabase(Context c) {
        context = AppUtils.getApplication(c);

        // Must run before the copy: a file deleted here is then replaced from the asset on the
        // next line.
        resetIfNeeded();

        copyDatabaseFromAssets(context);

        // The helper is created last so that it opens the file prepared by the two steps above.
        helper = new MarketCodeHelper(context, errorHandler);
    }

    /**
     * Double-checked locking: only the first caller builds the instance, and later callers skip
     * the lock.
     */
    public static CodeDatabase getInstance(Context c) {
        if (instance == null) {
            synchronized (CodeDatabase.class) {
                if (instance == null) {
                    instance = new CodeDatabase(c);
                }
            }
        }
        return instance;
    }

    public boolean clearAllCode(Context c) {
        MarketLogger.logError(c, "[CodeDB]", "!!! clearAllCode !!!");
        UPMarketCodeService station = PeriodManager.getInstance(c).getServiceManager().getCodeService();
        // Refuses to clear while the code service is missing or running, returning false without
        // touching the tables.
        if (station == null || station.isRunning()) {
            MarketLogger.logError(c, "[CodeDB]", "!!! clearAllCode, isRequesting, return !!!");
            return false;
        }
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            // Only rows are removed; the tables and their index stay in place.
            db.delete("config", null, null);
            db.delete(TABLE_ENTITY, null, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the stored value for the key, or null when there is no such row or the query throws.
     */
    public String getConfigValue(String key) {
        Cursor cursor = null;
        try {
            String value = null;
            cursor = helper.getReadableDatabase().query(
                    false,
                    "config",
                    new String[]{"value"},
                    "key=?",
                    new String[]{key},
                    null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
            return value;
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public boolean saveCodes(List<CodeEntity> codes) {
        // A null or empty batch counts as success and does not open the database.
        if (codes == null || codes.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            // Every change in the batch is committed together or not at all.
            db.beginTransaction();
            for (CodeEntity code : codes) {
                // Entries without a code are skipped instead of failing the batch.
                if (TextUtils.isEmpty(code.code)) {
                    continue;
                }
                // Status 103 removes the rows for this market and code; any other status upserts
                // the entity.
                if (code.status == 103) {
                    deleteCode(db, code);
                } else {
                    replaceCode(db, code);
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Ending the transaction without setTransactionSuccessful rolls back every change in
            // the batch, so the result is all or nothing.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        }

        return false;
    }

    /**
     * The key column is the primary key, so replace works as an upsert, and a second save of the
     * same key overwrites the first.
     */
    public boolean setConfigValue(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.replace("config", null, values);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs a query on code_entity with the caller's where clause, order and row limit. An error
     * leaves the list as far as it got, possibly empty, so callers never get null.
     */
    public List<CodeEntity> queryCodeEntities(String selection, String[] selectionArgs, String orderBy, int limit) {
        List<CodeEntity> codes = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The getInt/getString indexes below depend on this column order, and setcode is read
            // back into market; weight and the pinyin variants are not loaded.
            cursor = helper.getReadableDatabase().query(TABLE_ENTITY,
                    new String[]{"setcode", "code", "normalized_code", "name", "normalized_name", "pinyin",
                            "category", "precise", "status", "used_name_id", "orig_category", "unit",
                            "sub_category", "orig_sub_category"},
                    selection,
                    selectionArgs,
                    null, null, orderBy, String.valueOf(limit));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeEntity code = new CodeEntity();
                    code.market = cursor.getInt(0);
                    code.code = cursor.getString(1);
                    code.normalizedCode = cursor.getString(2);
                    code.name = cursor.getString(3);
                    code.normalizedName = cursor.getString(4);
                    code.pinyin = cursor.getString(5);
                    code.category = cursor.getInt(6);
                    code.precise = cursor.getInt(7);
                    code.status = cursor.getInt(8);
                    code.usedNameId = cursor.getInt(9);
                    code.origCategory = cursor.getInt(10);
                    code.unit = cursor.getInt(11);
                    code.subCategory = cursor.getInt(12);
                    code.origSubCategory = cursor.getInt(13);
                    codes.add(code);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return codes;
    }

    // Search ranking: a base value by category and market, minus the name length
    private int computeWeight(CodeEntity code) {
        // Example: category 5 with a four-character normalizedName gives 1200 - 4 = 1196 in market
        // 2, but 1800 - 4 = 1796 in market 0 or 1.
        int len = code.normalizedName != null ? code.normalizedName.length() : 0;
        int category = code.category;
        if (category == 1 || category == 3 || category == 27) {
            return 2000 - len;
        }
        if (category == 6 || category == 7 || category == 8) {
            return 1900 - len;
        }
        if (category == 5) {
            if (code.market != 0 && code.market != 1) {
                return 1200 - len;
            }
            return 1800 - len;
        }
        if (category == 11) {
            return 1700 - len;
        }
        if (category == 12) {
            return 1600 - len;
        }
        // This market check comes after categories 1 to 12 but before category 2, 4, 17 and the
        // rest. A category 11 code in market 8 gets 1700, while a category 2 code there gets 1500.
        if (code.market == 8) {
            return 1500 - len;
        }
        if (category == 2 || category == 4) {
            return 1400 - len;
        }
        if (category == 17) {
            return 1300 - len;
        }
        if (category == 13) {
            return 1100 - len;
        }
        if (category == 14) {
            return 1000 - len;
        }
        if (category == 9) {
            return 900 - len;
        }
        if (code.market == 47) {
            return 800 - len;
        }
        return 100 - len;
    }

    /**
     * replace overwrites any row with the same setcode, code and used_name_id, because the table
     * has a unique index on those three columns.
     */
    private void replaceCode(SQLiteDatabase db, CodeEntity code) {
        ContentValues values = new ContentValues();
        values.put("setcode", code.market);
        values.put("code", code.code);
        values.put("normalized_code", code.normalizedCode);
        values.put("name", code.name);
        values.put("normalized_name", code.normalizedName);
        values.put("pinyin", code.pinyin);
        values.put("category", code.category);
        values.put("unit", code.unit);
        values.put("precise", code.precise);
        values.put("status", code.status);
        values.put("weight", computeWeight(code));
        values.put("used_name_id", code.usedNameId);
        values.put("orig_category", code.origCategory);
        values.put("sub_category", code.subCategory);
        values.put("orig_sub_category", code.origSubCategory);
        // The two pinyin-derived columns are set only when pinyin is non-empty; otherwise the
        // replacing row leaves them NULL.
        if (!TextUtils.isEmpty(code.pinyin)) {
            values.put("simple_pinyin", abbreviatePinyin(code.pinyin));
            values.put("normalized_pinyin", StringUtils.normalize(code.pinyin));
        }
        db.replace(TABLE_ENTITY, null, values);
    }

    private void deleteCode(SQLiteDatabase db, CodeEntity code) {
        // The market is inlined as an integer and the code is bound as an argument. Rows for every
        // used_name_id of that pair are deleted.
        String whereClause = "setcode=" + code.market + " AND code=?";
        String[] whereArgs = new String[]{code.code};
        db.delete(TABLE_ENTITY, whereClause, whereArgs);
    }

    /**
     * A negative setcode searches all markets. A non-empty name must also appear as a substring in
     * the name, the normalized name or either pinyin column.
     */
    public List<CodeEntity> findCodes(int setcode, String code, String name) {
        String selection = "code=? AND (used_name_id=10000 OR used_name_id=0)";
        if (setcode >= 0) {
            selection = "setcode=" + setcode + " AND " + selection;
        }
        String[] selectionArgs = new String[]{code};
        if (!TextUtils.isEmpty(name)) {
            selection += " AND (normalized_name LIKE ? OR simple_pinyin LIKE ?"
                    + " OR normalized_pinyin LIKE ? OR name LIKE ?)";
            // The name goes into a LIKE pattern unescaped, so any % or _ it contains acts as a
            // wildcard.
            String pattern = "%" + name + "%";
            selectionArgs = new String[]{code, pattern, pattern, pattern, pattern};
        }
        // At most two rows come back, ordered so that used_name_id 0 precedes 10000.
        List<CodeEntity> codes = queryCodeEntities(selection, selectionArgs, "used_name_id ASC", 2);
        // A code's 0 and 10000 rows both come back, so the full-name (10000) row can be put first
        // for markets other than 0 and 1 and for category 9.
        if (codes.size() > 1) {
            // Example: rows [0, 10000] for a market that fails isCodeZeroOrOne come back as
            // [10000, 0]; the same pair in category 1 for market 0 keeps its order.
            CodeEntity lastCode = codes.get(codes.size() - 1);
            if (!StatusCodes.isCodeZeroOrOne(lastCode.market) || lastCode.category == 9) {
                if (lastCode.usedNameId == 10000) {
                    Collections.reverse(codes);
                }
            }
        }
        return codes;
    }

    /**
     * Takes the first letter of each space-separated syllable in every ☆-separated group. For
     * example, "zhong guo☆ping an" becomes "zg☆pa"; empty groups are dropped.
     */
    private String abbreviatePinyin(String pinyin) {
        StringBuilder sb = new StringBuilder();
        String[] tokens = pinyin.split("☆");
        for (String token : tokens) {
            if (TextUtils.isEmpty(token)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("☆");
            }
            String[] parts = StringUtils.split(token, " ");
            int len = parts.length;
            for (int i = 0; i < len; i++) {
                sb.append(parts[i].charAt(0));
            }
        }
        return sb.toString();
    }

    private void copyDatabaseFromAssets(Context c) {
        // An existing file is never overwritten, so an upgraded or already restored database keeps
        // its data.
        File f = c.getDatabasePath("up_sdk_market_code.db");
        if (f.exists()) {
            return;
        }

        ZipInputStream zis = null;
        FileOutputStream fos = null;
        try {
            zis = new ZipInputStream(c.getAssets().open("up_market_dat.zip"));
            ZipEntry ze = zis.getNextEntry();
            // Only the first zip entry is extracted into the database path; an archive with no
            // entries leaves no file.
            if (ze != null) {
                fos = new FileOutputStream(f);
                byte[] buffer = new byte[4096];
                int length;
                while ((length = zis.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
            if (zis != null) {
                try {
                    zis.close();
                } catch (Exception e) {
                }
            }
        }
    }

    // Deletes the code database unless both rebuild flags are already stored
    private void resetIfNeeded() {
        CacheDatabase cacheDb = CacheDatabase.getInstance(context);
        String rebuildKey = SdkConfig.getCodeRebuildKey();
        String dbFlag = SdkConfig.getRebuildDbFlag();
        // Once both keys are stored as "1", later constructions skip the delete; the keys are
        // written even if the deletion threw.
        if (cacheDb.getConfig(rebuildKey) == null || cacheDb.getConfig(dbFlag) == null) {
            try {
                context.deleteDatabase("up_sdk_market_code.db");
            } catch (Exception ignored) {
            }
            cacheDb.putConfig(rebuildKey, "1");
            cacheDb.putConfig(dbFlag, "1");
        }
    }
}
