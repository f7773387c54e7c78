/*
 * Opens the search database at schema version 2. It holds one table of search keys and one of
 * function entries with icon, link, text and access fields.
 */
package app.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class SearchDbHelper extends SQLiteOpenHelper {

    SearchDbHelper(Context context) {
        // Raising this version makes SQLiteOpenHelper call onUpgrade on existing databases, so
        // each increase needs a matching branch there.
        super(context, "search.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // search_key has no unique constraint, so every stored key gets its own row;
        // SearchHistoryStore groups by key when reading.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS search_history (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "search_key TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS search_function (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "icon_name TEXT," +
                "iconUrl TEXT," +
                "subiconUrl TEXT," +
                "link_url TEXT," +
                "icon_desc TEXT," +
                "loginStatus INTEGER," +
                "sBuryPoint TEXT," +
                "sSubhead TEXT," +
                "sFeatureDesc TEXT," +
                "sIconBlack TEXT," +
                "sFeatureHornIconBlack TEXT," +
                "sPlat TEXT," +
                "sStatus TEXT," +
                "icon_code TEXT," +
                "channelsRange TEXT," +
                "authList TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only the step from 1 to 2 is handled, and it adds search_function with the same columns
        // as onCreate. IF NOT EXISTS makes it a no-op if the table is already there. Both column
        // lists have to be changed together.
        if (oldVersion == 1 && newVersion == 2) {
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS search_function (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "icon_name TEXT," +
                    "iconUrl TEXT," +
                    "subiconUrl TEXT," +
                    "link_url TEXT," +
                    "icon_desc TEXT," +
                    "loginStatus INTEGER," +
                    "sBuryPoint TEXT," +
                    "sSubhead TEXT," +
                    "sFeatureDesc TEXT," +
                    "sIconBlack TEXT," +
                    "sFeatureHornIconBlack TEXT," +
                    "sPlat TEXT," +
                    "sStatus TEXT," +
                    "icon_code TEXT," +
                    "channelsRange TEXT," +
                    "authList TEXT)");
        }
    }

    /**
     * The empty body means opening with a lower version leaves the schema as it is, instead of
     * SQLiteOpenHelper's default exception.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
