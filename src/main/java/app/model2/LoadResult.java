/*
 * Holds two single items and a list, all null until set.
 */
package app.model2;

import java.util.List;

public final class LoadResult {
    public ItemInfo first = null;
    public ItemInfo second = null;
    public List<ItemInfo> items = null;
}
