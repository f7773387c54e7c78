/*
 * Opens the message center's SQLite database with a single table for stored articles. On first
 * creation it builds the table with an autoincrement id, text columns for title, summary, content
 * and URL, and integer and long columns for business type and begin and end times. CenterStore
 * reads and writes this table through the package-private column names.
 */
package center;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 消息中心数据库
 */
public class CenterDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "up_center.db";
    private static final int DB_VERSION = 1;

    /**
     * CenterStore reads query results by position in the order these columns are listed, so
     * reordering its projection means changing the cursor indices there too.
     */
    static final String TABLE_CENTER = "center";
    static final String COL_ID = "_id";
    static final String COL_TITLE = "title";
    static final String COL_SUMMARY = "summary";
    static final String COL_CONTENT = "content";
    static final String COL_CONTENT_URL = "content_url";
    static final String COL_BUSINESS_TYPE = "business_type";
    static final String COL_BEGIN_TIME = "begin_time";
    static final String COL_END_TIME = "end_time";

    CenterDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key is autoincrement, so inserts that leave out _id get new ids and never
        // reuse old ones.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_CENTER + " ("
                + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COL_TITLE + " TEXT,"
                + COL_SUMMARY + " TEXT,"
                + COL_CONTENT + " TEXT,"
                + COL_CONTENT_URL + " TEXT,"
                + COL_BUSINESS_TYPE + " INTEGER,"
                + COL_BEGIN_TIME + " LONG,"
                + COL_END_TIME + " LONG"
                + ")";
        db.execSQL(sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
