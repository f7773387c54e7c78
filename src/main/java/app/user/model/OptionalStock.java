/*
 * Plain mutable record of one watchlist row, holding the stock's identity, its group and position,
 * quote values and warning settings, all public and without logic.
 */
package app.user.model;

/**
 * One watchlist entry: a stock in one group, kept in the optional table and synced as MyStock.
 * synced marks a local change that still has to be sent.
 */
public class OptionalStock {
    /**
     * String fields start as "" rather than null and numbers at zero, so a fresh row can be read
     * without null checks; markDates alone starts as null.
     */
    public String uid = "";
    public String platform = "";
    public int groupId = 0;
    public String position = "";
    public int status = 0;
    public long deleteTime = 0L;
    public long updateTime = 0L;
    public long createTime = 0L;
    public int setCode = 0;
    public String code = "";
    public String name = "";
    public int category = 0;
    public int precision = 0;
    public double nowPrice = 0.0;
    public double change = 0.0;
    public double changeRatio = 0.0;
    public double totalValue = 0.0;
    public double floatValue = 0.0;
    public double peValue = 0.0;
    public boolean hasMarginMark = false;
    public boolean hasSecuritiesMark = false;
    public int tradeStatus = 0;
    public boolean synced = false;
    public String price = "";
    public int sourceType = 0;
    public int[] markDates = null;
    public String holdInfo = "";
    public int warningType = 0;
    public String warningInfo = "";
    public int warningState = 0;
    public int warningFlag = 0;
}
