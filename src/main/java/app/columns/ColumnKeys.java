/*
 * Turns a column's type and sub type into a single int key for grouping.
 */
package app.columns;

import android.text.TextUtils;

/**
 * Keys of the message-center columns: a column is named by its type together with its sub type.
 */
public final class ColumnKeys {

    private ColumnKeys() {
    }

    /**
     * One int per column: the type itself when the column has no sub type, otherwise a hash of
     * both parts.
     */
    public static int getGroupType(int type, String subType) {
        // A null or empty subType returns the type itself, e.g. (5, null) gives 5; otherwise (5,
        // "a") gives the hash of "5_a".
        if (TextUtils.isEmpty(subType)) {
            return type;
        }
        return (type + "_" + subType).hashCode();
    }
}
