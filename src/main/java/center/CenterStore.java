/*
 * Keeps the message center's article list in SQLite and does all reads and writes on one
 * background HandlerThread through a Handler. Since every task is posted to the same looper, saves
 * and queries run one at a time in posting order, so a query posted after a save sees that save's
 * rows. Writing replaces the whole table inside one transaction, and reading maps every row back
 * into an ArticleItem. The singleton holds the application context when one is available.
 */
package center;

import static center.CenterDbHelper.COL_BEGIN_TIME;
import static center.CenterDbHelper.COL_BUSINESS_TYPE;
import static center.CenterDbHelper.COL_CONTENT;
import static center.CenterDbHelper.COL_CONTENT_URL;
import static center.CenterDbHelper.COL_END_TIME;
import static center.CenterDbHelper.COL_ID;
import static center.CenterDbHelper.COL_SUMMARY;
import static center.CenterDbHelper.COL_TITLE;
import static center.CenterDbHelper.TABLE_CENTER;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

import message.ArticleItem;

/**
 * 消息中心存储类，数据库读写在单独的线程上执行
 */
public class CenterStore {
    private static CenterStore instance;
    private final CenterDbHelper dbHelper;
    private final Handler handler;

    /**
     * The application context is used when there is one, so the long-lived singleton does not hold
     * an Activity; the database thread started here is never stopped.
     */
    private CenterStore(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        HandlerThread newsThread = new HandlerThread("News_db_thread");
        newsThread.start();
        handler = new Handler(newsThread.getLooper());
        dbHelper = new CenterDbHelper(context);
    }

    public static CenterStore getInstance(Context context) {
        if (instance == null) {
            synchronized (CenterStore.class) {
                if (instance == null) {
                    instance = new CenterStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the database thread and returns every row in the order the query gives, or an empty
     * list when the table is empty. If an exception happens partway, it logs it and returns the
     * rows read so far.
     */
    private List<ArticleItem> queryAll() {
        List<ArticleItem> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] needRows = {COL_ID, COL_TITLE, COL_SUMMARY, COL_CONTENT, COL_CONTENT_URL, COL_BUSINESS_TYPE, COL_BEGIN_TIME, COL_END_TIME};
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query(TABLE_CENTER, needRows, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ArticleItem item = new ArticleItem();
                    // Index 0 (_id) is queried but never read; indices 1 to 7 follow the needRows
                    // order exactly.
                    item.title = cursor.getString(1);
                    item.summary = cursor.getString(2);
                    item.content = cursor.getString(3);
                    item.contentUrl = cursor.getString(4);
                    item.businessType = cursor.getInt(5);
                    item.beginTime = cursor.getLong(6);
                    item.endTime = cursor.getLong(7);
                    list.add(item);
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

    /**
     * Deletes all rows and inserts the new list in one transaction, so readers see either the old
     * set or the new set. Rows get new _id values because _id is not written. An empty list just
     * clears the table.
     */
    private boolean replaceAll(List<ArticleItem> list) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            //先删除
            db.delete(TABLE_CENTER, null, null);
            for (ArticleItem item : list) {
                ContentValues cv = new ContentValues();
                cv.put(COL_TITLE, item.title);
                cv.put(COL_SUMMARY, item.summary);
                cv.put(COL_CONTENT, item.content);
                cv.put(COL_CONTENT_URL, item.contentUrl);
                cv.put(COL_BUSINESS_TYPE, item.businessType);
                cv.put(COL_BEGIN_TIME, item.beginTime);
                cv.put(COL_END_TIME, item.endTime);
                db.insert(TABLE_CENTER, null, cv);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Ending the transaction without setTransactionSuccessful rolls back the delete, so
            // the old rows stay when an insert fails.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
            return false;
        }
    }

    /**
     * The callback is called on the database thread, not the main thread, so callers must switch
     * threads before touching UI.
     */
    public void queryAllAsync(ListCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(queryAll());
            }
        });
    }

    /**
     * The list is read when the posted task runs, so changes the caller makes to it before then
     * are saved too; the boolean result of replaceAll is dropped.
     */
    public void save(List<ArticleItem> list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                replaceAll(list);
            }
        });
    }

    public interface ListCallback {
        void onLoaded(List<ArticleItem> list);
    }
}
