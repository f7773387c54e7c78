/*
 * A plain data holder for one option's static contract data, with public fields; strings default
 * to empty and numbers to zero.
 */
package app.quote.api;

/**
 * Static data of one option contract.
 */
public class OptionBaseInfo {
    public int market = 0;
    public String code = "";
    public String name = "";
    public String underlyingCode = "";
    public String underlyingName = "";
    public int underlyingMarket = 0;
    /**
     * 0 call, 1 put.
     */
    public short putFlag = 0;
    /**
     * The flag and status shorts hold raw server codes; only putFlag has its values stated.
     */
    public short americanFlag = 0;
    public int contractUnit = 0;
    public double exercisePrice = 0.0;
    public int endDate = 0;
    public int exerciseDate = 0;
    public double preClose = 0.0;
    public double preSettlePrice = 0.0;
    public double upLimit = 0.0;
    public double downLimit = 0.0;
    public int roundLot = 0;
    public double tickSize = 0.0;
    public short tradeFlag = 0;
    public short tradePhase = 0;
    public short expireStatus = 0;
    public short changeStatus = 0;
    /**
     * Kept alongside endDate and exerciseDate; nothing here derives it from them.
     */
    public int daysLeft = 0;
    public String contractType = "";
}
