/*
 * Keeps one process-wide instance over a MineDBHelper and stores icon lists in the mine_icon
 * table, keyed by icon_type. saveIcons replaces a slot's rows inside one transaction. loadIcons
 * reads them back ordered by _id, which keeps the insertion order. Errors in either method are
 * printed and swallowed. A failed save leaves the old rows, and a failed load returns whatever was
 * read before the error, or null.
 */
package store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velrodor.user.db.MineDBHelper;
import com.velrodor.user.entity.MineIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * Local copy of the "Mine" icon lists in mine.db, one slot per icon_type (0 service, 1 business,
 * 2 other), so the last server lists show when a request fails.
 */
public class BaseMarketHandler {
    /**
     * Created once by the synchronized getInstance and never released.
     */
    private static BaseMarketHandler instance;
    private final MineDBHelper helper;

    private BaseMarketHandler(Context context) {
        // context must not be null. The application context is kept because the singleton outlives
        // the caller.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        helper = new MineDBHelper(appContext);
    }

    public static synchronized BaseMarketHandler getInstance(Context context) {
        if (instance == null) {
            instance = new BaseMarketHandler(context);
        }
        return instance;
    }

    /**
     * Replaces the icons stored in the slot; a null or empty list leaves the slot as it was.
     */
    public void saveIcons(List<MineIcon> icons, int iconType) {
        // An empty list does not clear the slot, so the previously stored icons stay.
        if (icons == null || icons.isEmpty()) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            // The delete and all inserts share one transaction, so a failure midway leaves the old
            // rows intact.
            db.beginTransaction();
            db.delete("mine_icon", "icon_type=?", new String[]{String.valueOf(iconType)});
            // One ContentValues is reused and cleared for each icon.
            ContentValues values = new ContentValues(5);
            for (MineIcon icon : icons) {
                values.clear();
                values.put("icon_type", iconType);
                values.put("img_url", icon.iconImgUrl);
                values.put("name", icon.name);
                values.put("link_url", icon.url);
                values.put("login_status", icon.loginStatus);
                db.insert("mine_icon", null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached. The
            // inTransaction check skips it if beginTransaction never ran.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * The icons stored in the slot in their saved order; null when the slot is empty.
     */
    public List<MineIcon> loadIcons(int iconType) {
        List<MineIcon> list = null;
        Cursor cursor = null;
        try {
            // Ordering by _id returns icons in the order saveIcons inserted them.
            cursor = helper.getReadableDatabase().query("mine_icon",
                    new String[]{"img_url", "name", "link_url", "login_status"},
                    "icon_type=?", new String[]{String.valueOf(iconType)}, null, null, "_id");
            while (cursor.moveToNext()) {
                // The list is created only on the first row, so an empty slot yields null rather
                // than an empty list.
                if (list == null) {
                    list = new ArrayList<>(cursor.getCount());
                }
                MineIcon icon = new MineIcon();
                icon.iconImgUrl = cursor.getString(0);
                icon.name = cursor.getString(1);
                icon.url = cursor.getString(2);
                icon.loginStatus = cursor.getInt(3);
                list.add(icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
