/*
 * Keeps a local SQLite cache of news pages and of the ids of articles the user has read. Every
 * public method posts its work to one background HandlerThread, so database calls run one at a
 * time in the order they were posted. Each callback is invoked on that thread, not on the
 * caller's. Pages are stored per list type, and an is_banner flag keeps banner rows apart from
 * ordinary rows so each set can be replaced on its own. The read-id table is pruned whenever a
 * read finds it holds 600 rows or more.
 */
package app.news;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.news.feed.NewsItem;
import app.news.feed.NewsResponse;

import java.util.ArrayList;
import java.util.List;

public final class NewsDatabase {
    private static NewsDatabase sInstance;
    /**
     * Handler bound to the private database thread; every Async method posts here, which
     * serialises all reads and writes in posting order.
     */
    private final Handler mHandler;
    private final NewsDbHelper dbHelper;

    public interface NewsPageCallback {
        void onNewsLoaded(NewsResponse newsPage);
    }

    public interface ReadIdsCallback {
        void onReadIdsLoaded(List<String> ids);
    }

    private NewsDatabase(Context context) {
        // The helper gets the application context when one exists, falling back to the passed
        // context otherwise.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        HandlerThread handlerThread = new HandlerThread("News_db_thread");
        // The thread must be started before getLooper is called, which waits until the thread's
        // looper is ready.
        handlerThread.start();
        this.mHandler = new Handler(handlerThread.getLooper());
        this.dbHelper = new NewsDbHelper(applicationContext);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static NewsDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NewsDatabase.class) {
                if (sInstance == null) {
                    sInstance = new NewsDatabase(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The callback runs on the database thread, so a caller that touches UI must switch threads
     * itself.
     */
    public void queryReadIdsAsync(final ReadIdsCallback readIdsCallback) {
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                readIdsCallback.onReadIdsLoaded(NewsDatabase.this.queryReadIds());
            }
        });
    }

    /**
     * Returns every stored news_id in cursor order, with duplicates appearing as often as they
     * were inserted; on an exception the ids gathered so far are returned.
     */
    private List<String> queryReadIds() {
        Cursor cursor = null;
        String[] columns = {"news_id"};
        List<String> readIds = new ArrayList<>();
        try {
            cursor = this.dbHelper.getReadableDatabase().query("is_read", columns, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    readIds.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            // keep only the newest read ids once the table has grown too large
            if (cursor.getCount() >= 600) {
                // The list built above still holds every row, so only later reads see the trimmed
                // table: with 650 rows, all 650 ids are returned and then the 150 oldest rows are
                // deleted.
                trimReadIds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return readIds;
    }

    /**
     * Reads the cached page for the given list type on the database thread and hands it to the
     * callback there.
     */
    public void queryNewsAsync(final int type, final NewsPageCallback newsPageCallback) {
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                newsPageCallback.onNewsLoaded(NewsDatabase.this.queryNews(type));
            }
        });
    }

    private NewsResponse queryNews(int listType) {
        Cursor cursor = null;
        // The lists are set on this object only when at least one row matches; with no rows the
        // NewsResponse is returned as constructed.
        NewsResponse newsPage = new NewsResponse();
        // Cursor indices below follow this array, with 10 being is_banner and 11 introduction, so
        // reordering it means changing every cursor getter below.
        String[] columns = new String[]{"news_type", "news_id", "to_url", "source", "summary", "title", "timestamp", "image_url", "tag_list", "stock_list", "is_banner", "introduction"};
        String selection = "list_type=?";
        String[] selectionArgs = new String[]{String.valueOf(listType)};
        List<NewsItem> newsList = new ArrayList<>();
        List<NewsItem> banners = new ArrayList<>();
        try {
            String table = "news";
            cursor = this.dbHelper.getReadableDatabase().query(table, columns, selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    NewsItem newsItem = new NewsItem();
                    newsItem.newsType = (cursor.getInt(0));
                    newsItem.newsId = (cursor.getString(1));
                    newsItem.toUrl = (cursor.getString(2));
                    newsItem.source = (cursor.getString(3));
                    newsItem.summary = (cursor.getString(4));
                    newsItem.title = (cursor.getString(5));
                    newsItem.timestamp = cursor.getLong(6);
                    newsItem.parseImageUrls(cursor.getString(7));
                    newsItem.parseTags(cursor.getString(8));
                    newsItem.parseStocks(cursor.getString(9));
                    newsItem.introduction = (cursor.getString(11));
                    // Rows flagged 1 go to the banner list and every other value goes to the
                    // ordinary list.
                    if (cursor.getInt(10) == 1) {
                        banners.add(newsItem);
                    } else {
                        newsList.add(newsItem);
                    }
                } while (cursor.moveToNext());
                newsPage.setNewsList(newsList);
                newsPage.setBanners(banners);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return newsPage;
    }

    /**
     * Fire-and-forget: the boolean result of the insert is discarded.
     */
    public void insertReadIdAsync(final String newsId) {
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                NewsDatabase.this.insertReadId(newsId);
            }
        });
    }

    /**
     * Appends a row even if the id is already stored, since news_id has no uniqueness constraint;
     * null or empty ids are rejected with false.
     */
    private boolean insertReadId(String newsId) {
        if (TextUtils.isEmpty(newsId)) {
            return false;
        }
        try {
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("news_id", newsId);
            writableDatabase.insert("is_read", null, contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Keeps the 500 rows with the highest _id, which AUTOINCREMENT makes the most recently
     * inserted, and deletes the rest.
     */
    private void trimReadIds() {
        try {
            this.dbHelper.getWritableDatabase().delete("is_read", "_id NOT IN (SELECT _id from " + "is_read" + " ORDER BY _id DESC LIMIT 500)", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void replaceNewsAsync(final int listType, final List<NewsItem> list, final boolean isBanner) {
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                NewsDatabase.this.replaceNews(listType, list, isBanner);
            }
        });
    }

    /**
     * Replaces only the rows for this list type that share the given banner flag, so refreshing
     * banners leaves the ordinary list intact and the reverse. A null or empty list returns true
     * without deleting anything, leaving the old rows in place.
     */
    private boolean replaceNews(int listType, List<NewsItem> list, boolean isBanner) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        SQLiteDatabase writableDatabase = null;
        boolean inTransaction = false;
        try {
            writableDatabase = this.dbHelper.getWritableDatabase();
            // The delete and all inserts share one transaction, so a failure part-way leaves the
            // previous rows instead of a partial list.
            writableDatabase.beginTransaction();
            inTransaction = true;
            String whereClause = "list_type=? AND is_banner=? ";
            String table = "news";
            String[] whereArgs = new String[]{String.valueOf(listType), isBanner ? "1" : "0"};
            writableDatabase.delete(table, whereClause, whereArgs);
            // Each row takes the method's listType and isBanner rather than values from the item;
            // list fields are flattened to text by the item's join and serialize methods and
            // rebuilt by the matching parse methods in queryNews.
            for (NewsItem newsItem : list) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("list_type", Integer.valueOf(listType));
                contentValues.put("news_type", Integer.valueOf(newsItem.newsType));
                contentValues.put("news_id", newsItem.newsId);
                contentValues.put("to_url", newsItem.toUrl);
                contentValues.put("source", newsItem.source);
                contentValues.put("summary", newsItem.summary);
                contentValues.put("title", newsItem.title);
                contentValues.put("timestamp", Long.valueOf(newsItem.timestamp));
                contentValues.put("image_url", newsItem.joinImageUrls());
                contentValues.put("tag_list", newsItem.serializeTags());
                contentValues.put("stock_list", newsItem.serializeStocks());
                contentValues.put("is_banner", Integer.valueOf(isBanner ? 1 : 0));
                contentValues.put("introduction", newsItem.introduction);
                writableDatabase.insert("news", null, contentValues);
            }
            writableDatabase.setTransactionSuccessful();
            // If an insert throws, the catch ends the transaction, which rolls it back.
            inTransaction = false;
            writableDatabase.endTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (inTransaction) {
                writableDatabase.endTransaction();
            }
            return false;
        }
    }

    /**
     * Clears both banner and ordinary rows for the list type.
     */
    public void deleteNewsAsync(final int listType) {
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                NewsDatabase.this.deleteNewsByType(listType);
            }
        });
    }

    private void deleteNewsByType(int listType) {
        try {
            this.dbHelper.getWritableDatabase().delete("news", "list_type=?", new String[]{String.valueOf(listType)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
