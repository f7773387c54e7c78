/*
 * A plain data holder for a share issue, with public fields; strings start empty and numbers at
 * zero.
 */
package app.quote.api;

/**
 * New-share issue (增发/发行) of a NEEQ stock.
 */
public class FxInfo {
    public int market = 0;
    public String code = "";
    public String name = "";
    public String shortName = "";
    public String targetCode = "";
    public int type = 0;
    public String typeName = "";
    public double price = 0.0;
    public double lowPrice = 0.0;
    public double highPrice = 0.0;
    /**
     * Start and end dates are held as int values and stay 0 until assigned.
     */
    public int startDate = 0;
    public int endDate = 0;
    public double minVolume = 0.0;
    public double maxVolume = 0.0;
    public double volume = 0.0;
    public double minAmount = 0.0;
    public double maxAmount = 0.0;
    public double issueAmount = 0.0;
    public double raisedAmount = 0.0;
    public double totalQuota = 0.0;
    public double quotaLimit = 0.0;
    /**
     * 0 to 3, the issue method as sent by the server.
     */
    public int method = 0;
    /**
     * pricingMode and subscribeMode are raw server codes like method; no mapping for them is
     * defined here.
     */
    public int pricingMode = 0;
    public int subscribeMode = 0;
}
