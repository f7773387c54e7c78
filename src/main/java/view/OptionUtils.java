/*
 * Helpers for lists of Session2 records: one finds a record by its code, and one builds a list
 * from parallel arrays.
 */
package view;

import android.text.TextUtils;

import app.quote.model.Session2;

import java.util.ArrayList;
import java.util.List;

public final class OptionUtils {
    /**
     * Returns the first option whose code equals key by TextUtils.equals, so a null key matches a
     * null code; returns null for a null or empty list or when nothing matches.
     */
    public static Session2 findItem(List<Session2> options, String key) {
        if (options != null && !options.isEmpty()) {
            for (Session2 option : options) {
                if (TextUtils.equals(option.code, key)) {
                    return option;
                }
            }
        }
        return null;
    }

    /**
     * hosts sets the count, so ids, and tokens when not null, must be at least as long or indexing
     * throws. Null hosts gives null rather than an empty list, and every item gets the same
     * category, minLevel.
     */
    public static ArrayList<Session2> buildItems(
            int[] ids, String[] hosts, String[] tokens, int minLevel
    ) {
        if (hosts == null) {
            return null;
        }
        ArrayList<Session2> configs = new ArrayList<Session2>(hosts.length);
        for (int i = 0, c = hosts.length; i < c; ++i) {
            Session2 config = new Session2();
            config.setCode = ids[i];
            config.code = hosts[i];
            if (tokens != null) {
                config.name = tokens[i];
            }
            config.category = minLevel;
            configs.add(config);
        }
        return configs;
    }
}
