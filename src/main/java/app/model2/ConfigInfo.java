/*
 * Holds one trading day's intraday market data as lists of small point classes, together with
 * protocol objects from GarlaZo. Callers fill the public fields directly, and every list, the
 * array and trend stay null until they are assigned. The one private field is written only by
 * applyPriceVolume and read back only by getPriceVolCurrent, so that pair is the only path to it.
 */
package app.model2;

import com.velrodor.taf.protocol.GarlaZo.FMarketPriceVolCurrent;
import com.velrodor.taf.protocol.GarlaZo.FMarketPriceVolTrend;
import com.velrodor.taf.protocol.GarlaZo.FZDNumCurrent;
import com.velrodor.taf.protocol.GarlaZo.FZDFenBuNewCurrent;

import java.util.List;

/**
 * Market mood of one trading day: the intraday series of the rise/fall distribution, limit-up
 * statistics and market price/volume, each point stamped with its time (HHmm).
 */
public class ConfigInfo {
    /**
     * Keeps rise and fall counts for bands 0, 2, 4, 5, 6 and 8 only, a subset of the ten bands in
     * StatisticsItem, so building one of these from a StatisticsItem has to drop bands 1, 3, 7 and
     * 9.
     */
    public static class ZDFenBuPoint {
        /**
         * HHmm packed into a short, so 14:30 is stored as 1430; the largest value, 2359, fits well
         * under the short limit of 32767.
         */
        public short time;
        public int ztNum;
        public int dtNum;
        public int zPer0;
        public int zPer2;
        public int zPer4;
        public int zPer5;
        public int zPer6;
        public int zPer8;
        public int dPer0;
        public int dPer2;
        public int dPer4;
        public int dPer5;
        public int dPer6;
        public int dPer8;
    }

    /**
     * Counts per rise band (zPer0 … zPer9, ztNum = limit up) and fall band (dPer0 … dPer9,
     * dtNum = limit down); zNum, dNum and ppNum count all rising, falling and flat stocks.
     */
    public static class StatisticsItem {
        public short time;
        public int ztNum;
        public int dtNum;
        public int zPer0;
        public int zPer1;
        public int zPer2;
        public int zPer3;
        public int zPer4;
        public int zPer5;
        public int zPer6;
        public int zPer7;
        public int zPer8;
        public int zPer9;
        public int dPer0;
        public int dPer1;
        public int dPer2;
        public int dPer3;
        public int dPer4;
        public int dPer5;
        public int dPer6;
        public int dPer7;
        public int dPer8;
        public int dPer9;
        public int zNum;
        public int dNum;
        public int ppNum;
        public int zpNum;
    }

    public static class OpenBoardPoint {
        public short time;
        public int ztNum;
        public int openZtNum;
        /**
         * These ratios sit beside the int counts with nothing tying them together, so a caller
         * that changes ztNum or openZtNum has to recompute them itself.
         */
        public double zRatio;
        public double openRatio;
    }

    public static class ZTProfitPoint {
        public short time;
        public double ztProfit;
        public double chgBProfit;
        public double oneBProfit;
        public double shProfit;
    }

    public static class ZDPoint {
        public short time;
        public int upNum;
        public int downNum;
        public double ratio;
    }

    public static class HitBoardPoint {
        public short time;
        public double ratio;
    }

    public static class ZTDTPoint {
        public short time;
        public int ztNum;
        public int dtNum;
        public int oneBoardNum;
        public int noOneBoardNum;
    }

    public int date;
    public List<ZDFenBuPoint> zdFenBuList;
    public List<StatisticsItem> statisticsList;
    public List<OpenBoardPoint> openBoardList;
    public List<ZTProfitPoint> ztProfitList;
    public List<ZDPoint> zdList;
    public List<HitBoardPoint> hitBoardList;
    public List<ZTDTPoint> ztdtList;
    /**
     * An array, unlike the list fields around it, and null until assigned, so read its length only
     * after a null check.
     */
    public FZDFenBuNewCurrent[] zdFenBuNewCurrents;
    /** Limit-up / limit-down / consecutive-board counts of today and the previous trading day. */
    public FZDNumCurrent trend;
    /**
     * Kept apart from the single trend object in priceVolume; the two are set through different
     * paths and nothing here keeps them in step.
     */
    public List<FMarketPriceVolCurrent> priceVolumes;
    private FMarketPriceVolTrend priceVolume;

    /**
     * Replaces the stored trend outright without copying it, so passing null clears it and later
     * changes to the argument show through getPriceVolCurrent.
     */
    public void applyPriceVolume(FMarketPriceVolTrend priceVolume) {
        this.priceVolume = priceVolume;
    }

    /**
     * Returns the object last given to applyPriceVolume, or null if that was never called; this is
     * the FMarketPriceVolTrend, not an entry of priceVolumes.
     */
    public FMarketPriceVolTrend getPriceVolCurrent() {
        return priceVolume;
    }
}
