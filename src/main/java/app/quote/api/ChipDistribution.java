/*
 * A plain data holder for a chip distribution. It has summaries with cost figures and price-volume
 * points for all chips and main chips, plain point lists for gain and loss chips, and top-level
 * range and concentration values. Nested objects and lists are null until filled; numbers start at
 * 0.0.
 */
package app.quote.api;

import java.util.List;

/**
 * Chip (cost) distribution of one stock on one date.
 */
public class ChipDistribution {
    public static class ChipPrice {
        public double price = 0.0;
        public double volume = 0.0;
    }

    public static class ChipSimple {
        public List<ChipPrice> chips;
    }

    public static class ChipSummary {
        public double avgCost = 0.0;
        public double concentrationRatio = 0.0;
        public double earningRatio = 0.0;
        public double supportPrice = 0.0;
        public double pressurePrice = 0.0;
        public List<ChipPrice> chips;
    }

    public int date = 0;
    public double closePrice = 0.0;
    public ChipSummary allChips;
    public ChipSummary mainChips;
    public ChipSimple gainChips;
    public ChipSimple lossChips;
    public double begin90 = 0.0;
    public double end90 = 0.0;
    public double begin70 = 0.0;
    public double end70 = 0.0;
    public double concentration90 = 0.0;
    public double concentration70 = 0.0;
}
