/*
 * Each record method turns its arguments into one row of bid, key, type, name and value, inserted
 * through the statistics provider; no summing happens here. The four public methods differ only in
 * the type code they store and in whether the value is fixed at 1 or given by the caller.
 */
package com.velrodor.taf.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.velrodor.taf.TAFProviderInvoke;

/**
 * Records summed statistics of one business (bid): each record adds its value to the sum of its
 * key and name, and the upload sends sum and count per key and name. A name "with parts" is the
 * name followed by its parts, each after a '|'.
 */
public final class TAFStatistics {
    public static final int TYPE_EVENT = 0;
    public static final int TYPE_VALUE = 1;
    public static final int TYPE_COUNTER = 2;
    public static final int TYPE_CLICK = 3;

    private static final String KEY_CLICK = "click";

    private final Context context;
    private final String bid;

    public TAFStatistics(Context context, String bid) {
        // The application context is kept when there is one, so a caller's short-lived context is
        // not held.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.bid = bid;
    }

    /**
     * Counts a click on the named element.
     */
    public void recordClickWithParts(String name, String[] parts) {
        // Clicks all share the key click, so elements are told apart only by name and parts.
        record(KEY_CLICK, TYPE_CLICK, joinParts(name, parts), 1);
    }

    /**
     * Adds a sample whose average the server reports (sum over count).
     */
    public void recordCounter(String key, String name, String[] parts, int value) {
        record(key, TYPE_COUNTER, joinParts(name, parts), value);
    }

    /**
     * Counts one occurrence of the event.
     */
    public void recordEventWithParts(String key, String name, String[] parts) {
        record(key, TYPE_EVENT, joinParts(name, parts), 1);
    }

    /**
     * Adds the value to the key's total.
     */
    public void recordValue(String key, String name, String[] parts, int value) {
        record(key, TYPE_VALUE, joinParts(name, parts), value);
    }

    /**
     * Each call inserts one row; the ContentValues is sized for its five columns.
     */
    private void record(String key, int type, String name, float value) {
        ContentValues values = new ContentValues(5);
        values.put("bid", bid);
        values.put("key", key);
        values.put("type", type);
        values.put("name", name);
        values.put("value", value);
        TAFProviderInvoke.insertProvider(context, "statistics", "statistics", values);
    }

    private static String joinParts(String name, String[] parts) {
        // Example: name btn with parts {a, null, "", b} gives btn|a|b; null and empty parts are
        // dropped, and a null name starts from empty text.
        StringBuilder sb = new StringBuilder(name != null ? name : "");
        if (parts != null) {
            for (String part : parts) {
                if (!TextUtils.isEmpty(part)) {
                    sb.append('|').append(part);
                }
            }
        }
        return sb.toString();
    }
}
