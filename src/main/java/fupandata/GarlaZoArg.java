/*
 * Mutable filter holder with no logic; includeVolume, includeAmount and adjusted start true, and
 * every other field starts at 0 or false.
 */
package fupandata;

/**
 * Filter of the review (复盘) pages: the trading day (0 for the latest), the boards included
 * (Shanghai, Shenzhen, ChiNext) and the stocks excluded (ST, new, delisting, resumed).
 */
public class GarlaZoArg {
    public int tradeDate;
    public boolean includeVolume = true;
    public boolean includeAmount = true;
    public boolean adjusted = true;
    public boolean withMarketCap;
    public boolean flagE;
    public boolean flagF;
    public boolean flagG;
}
