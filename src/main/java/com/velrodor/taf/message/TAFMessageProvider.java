/*
 * Exposes three SQLite tables through the ContentProvider interface, mapping the paths columns,
 * messages and read_failed under the provider's authority to match codes 1, 2 and 3. attachInfo
 * records the authority before the base class runs onCreate, which builds the matcher from it.
 * Each CRUD method matches the URI, then runs the matching SQLiteDatabase call on the same-named
 * table. Unknown URIs throw IllegalArgumentException. applyBatch wraps a whole batch in one
 * transaction.
 */
package com.velrodor.taf.message;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.taf.message.internal.db.MessageDBHelper;

import java.util.ArrayList;

public class TAFMessageProvider extends ContentProvider {
    /**
     * This is static, so it is shared by every instance in the process and built once from the
     * authority of the first instance to run onCreate.
     */
    private static UriMatcher uriMatcher;

    private String authority;
    private MessageDBHelper dbHelper;

    @Override
    @NonNull
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // super.applyBatch routes each operation back through this provider's insert, update and
        // delete, which use the same helper's database, so they join this transaction. If any
        // operation throws, setTransactionSuccessful is skipped and endTransaction rolls the batch
        // back.
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // This must be set before super.attachInfo, because that call runs onCreate, which
        // registers URIs with this authority.
        authority = info.authority;
        super.attachInfo(context, info);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int match = uriMatcher.match(uri);
        int rowsAffected;
        switch (match) {
            // A null selection passes straight to SQLiteDatabase.delete, which then removes every
            // row of the table.
            case 1:
                rowsAffected = db.delete("columns", selection, selectionArgs);
                break;
            case 2:
                rowsAffected = db.delete("messages", selection, selectionArgs);
                break;
            case 3:
                rowsAffected = db.delete("read_failed", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return rowsAffected;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int match = uriMatcher.match(uri);
        long rowId;
        switch (match) {
            case 1:
                // columns and read_failed use REPLACE, so a row with the same uid, type and
                // sub_type as an existing one overwrites it. messages uses IGNORE, so a repeated
                // uid and msg_id keeps the stored row.
                rowId = db.insertWithOnConflict("columns", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                break;
            case 2:
                rowId = db.insertWithOnConflict("messages", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                break;
            case 3:
                rowId = db.insertWithOnConflict("read_failed", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // The id returned by insertWithOnConflict, whatever its value, is appended to the caller's
        // URI.
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public boolean onCreate() {
        dbHelper = new MessageDBHelper(getContext());
        // The null check keeps the static matcher from being rebuilt when another instance is
        // created.
        if (uriMatcher == null) {
            uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            uriMatcher.addURI(authority, "columns", 1);
            uriMatcher.addURI(authority, "messages", 2);
            uriMatcher.addURI(authority, "read_failed", 3);
        }
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int match = uriMatcher.match(uri);
        Cursor cursor;
        switch (match) {
            case 1:
                cursor = db.query("columns", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 2:
                // Only messages queries accept the optional URI parameters groupBy and limit, e.g.
                // ".../messages?limit=20". If a parameter is missing it is null, meaning no
                // grouping or no limit.
                String groupBy = uri.getQueryParameter("groupBy");
                String limit = uri.getQueryParameter("limit");
                cursor = db.query("messages", projection, selection, selectionArgs, groupBy, null, sortOrder, limit);
                break;
            case 3:
                cursor = db.query("read_failed", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int match = uriMatcher.match(uri);
        int rowsAffected;
        switch (match) {
            case 1:
                rowsAffected = db.update("columns", values, selection, selectionArgs);
                break;
            case 2:
                rowsAffected = db.update("messages", values, selection, selectionArgs);
                break;
            case 3:
                rowsAffected = db.update("read_failed", values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return rowsAffected;
    }
}
