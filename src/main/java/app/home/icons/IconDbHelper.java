/*
 * Opens the database file home.db at schema version 1 and, when the file is first created, makes
 * three tables: icon, which IconDao reads and writes, stock_win and banner. onUpgrade is empty, so
 * raising VERSION leaves existing tables as they are.
 */
package app.home.icons;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class IconDbHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper calls onCreate when this file does not exist yet and onUpgrade when the
     * stored version is lower than VERSION.
     */
    static final String DB_NAME = "home.db";
    final static int VERSION = 1;

    IconDbHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // icon_type is the column IconDao filters and deletes by; _id is assigned automatically.
        final String icon = "CREATE TABLE IF NOT EXISTS icon (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "icon_type INTEGER," +
                "img_url TEXT," +
                "name TEXT," +
                "link_url TEXT)";
        sqLiteDatabase.execSQL(icon);

        // khh is the primary key, so the table holds at most one row per khh value.
        final String stockWin = "CREATE TABLE IF NOT EXISTS stock_win (" +
                "khh TEXT PRIMARY KEY," +
                "show_time LONG)";
        sqLiteDatabase.execSQL(stockWin);

        final String banner = "CREATE TABLE IF NOT EXISTS banner (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "banner_type INTEGER," +
                "materialId TEXT," +
                "name TEXT," +
                "imageUrl TEXT," +
                "imageWidth INTEGER," +
                "imageHeight INTEGER," +
                "title TEXT," +
                "content TEXT," +
                "fontBold TEXT," +
                "fontColor TEXT," +
                "url TEXT," +
                "extra TEXT," +
                "type INTEGER," +
                "browserLinkUrl TEXT," +
                "bigImageUrl TEXT)";
        sqLiteDatabase.execSQL(banner);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
