/*
 * A plain data holder for one option expiry group; strings default to empty and numbers to zero.
 */
package app.quote.api;

import app.quote.model.Session2;

import java.util.List;

/**
 * One option expiry group of an underlying: the call (left) and put (right) quotes per exercise
 * price.
 */
public class BlockInfo {
    public static class OptionGroupItem {
        public Session2 left;
        public Session2 right;
        public double value = 0.0;
    }

    public String contractType = "";
    public int daysLeft = 0;
    public int endDate = 0;
    public String underlyingCode = "";
    public int underlyingMarket = 0;
    /**
     * Null until filled. Each item pairs the two sides for one exercise price, and either side
     * stays null unless assigned.
     */
    public List<OptionGroupItem> items;
}
