/*
 * Sorts a list of ItemInfo in place, using a comparator chosen from a column code and a direction;
 * reportEmpty performs the sort itself and returns nothing.
 */
package app.market.convert;

import app.model2.ItemInfo;

import java.util.Collections;
import java.util.List;

/**
 * Orders review-board stock lists by the column the request asked for, once their quotes are in.
 */
public final class ConvertHelper {

    private ConvertHelper() {
    }

    /**
     * Sorts in place by the column code (the codes SortHelper uses for quotes: 6 price, 1 change
     * ratio, 10 change, 4 turnover); mode 1 is ascending, any other value descending. An unknown
     * column keeps the server's order.
     */
    public static void reportEmpty(List<ItemInfo> items, int column, int mode) {
        // Null, empty and single-item lists are returned untouched.
        if (items == null || items.size() < 2) {
            return;
        }
        Collections.sort(items, (left, right) -> {
            int result;
            if (column == 6) {
                result = Double.compare(left.nowPrice, right.nowPrice);
            } else if (column == 1) {
                result = Double.compare(left.changeRatio, right.changeRatio);
            } else if (column == 10) {
                result = Double.compare(left.change, right.change);
            } else if (column == 4) {
                result = Double.compare(left.turnover, right.turnover);
            } else {
                // Every pair compares as equal here, and Collections.sort is stable, so the list
                // keeps its order.
                result = 0;
            }
            // Negating flips the result for descending order; e.g. prices 3 and 5 compare to -1,
            // so with mode 0 the 5 comes first.
            return mode == 1 ? result : -result;
        });
    }
}
