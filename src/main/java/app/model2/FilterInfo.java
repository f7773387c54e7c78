/*
 * Wraps one MarketCopyItem of market commentary in the field marketCopy, which stays null until
 * assigned.
 */
package app.model2;

/**
 * Factor results of the review board; type 7 carries the daily market commentary.
 */
public class FilterInfo {
    public static class MarketCopyItem {
        public int date;
        public double marketHot;
        /**
         * The text fields start as empty strings, so an item whose text was never set reads as ""
         * rather than null.
         */
        public String level = "";
        public String trend = "";
        public String fund = "";
        public String makeMoney = "";
        public String shortTerm = "";
        public String positionRate = "";
    }

    public MarketCopyItem marketCopy;
}
