/*
 * Holds one K-line bar for a date and minute in public mutable fields: prices, deal volumes and
 * amounts, rates and the ztPrice and dtPrice values, all starting at zero.
 */
package com.velrodor.sdk.market.data;

public final class UPMarketKLineData {
    public int date = 0;
    public short minutes = 0;
    public double openPrice = 0.0D;
    public double highPrice = 0.0D;
    public double lowPrice = 0.0D;
    public double closePrice = 0.0D;
    public double dealAmount = 0.0D;
    public long dealVol = 0L;
    public double settlementPrice = 0.0D;
    public long afterDealVol = 0L;
    public double afterDealAmount = 0.0D;
    public long afterDealNum = 0L;
    public float turnoverRate = (float)0.0D;
    public float swingRatio = (float)0.0D;
    public double ztPrice = 0.0D;
    public double dtPrice = 0.0D;
}
