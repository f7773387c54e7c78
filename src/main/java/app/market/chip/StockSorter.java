package app.market.chip;

import app.quote.model.Session2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StockSorter {

    private static final double EPSILON = Math.pow(10, -9);

    /**
     * Compares at the default 1e-9 tolerance, so values closer than that sort as ties.
     */
    private static int compareDouble(double a, double b) {
        return compareWithDecimals(a, b, 0);
    }

    /**
     * Differences strictly inside (-eps, eps) count as equal; a difference of exactly eps already
     * counts as greater.
     */
    private static int compareWithTolerance(double a, double b, double eps) {
        double diff = a - b;
        if (diff >= eps) {
            return 1;
        }
        if (diff <= -eps) {
            return -1;
        }
        return 0;
    }

    private static int compareWithDecimals(double a, double b, int decimalPlaces) {
        if (decimalPlaces > 0) {
            // The tolerance is one digit finer than the requested precision; e.g. 2 decimal places
            // gives eps 0.001.
            double eps = Math.pow(10, -(decimalPlaces + 1));
            return compareWithTolerance(a, b, eps);
        } else {
            // Zero or negative decimal places fall back to EPSILON, 1e-9.
            return compareWithTolerance(a, b, EPSILON);
        }
    }

    private static int compareLong(long a, long b) {
        if (a > b) {
            return 1;
        }
        if (a < b) {
            return -1;
        }
        return 0;
    }

    public static void sortStocks(List<Session2> stocks, final int sortField, final int order) {
        if (stocks == null) {
            return;
        }
        // Collections.sort is stable, so stocks that tie, including every pair for an unknown
        // sortField, keep their incoming order.
        Collections.sort(stocks, new Comparator<Session2>() {
            @Override
            public int compare(Session2 s1, Session2 s2) {
                int result;
                if (sortField == 6) {
                    result = compareDouble(s1.price, s2.price);
                } else if (sortField == 1) {
                    result = compareDouble(s1.priceDiff, s2.priceDiff);
                } else if (sortField == 10) {
                    result = compareDouble(s1.riseRatio, s2.riseRatio);
                } else if (sortField == 2) {
                    result = compareDouble(s1.startPrice, s2.startPrice);
                } else if (sortField == 3) {
                    result = compareDouble(s1.swing, s2.swing);
                } else if (sortField == 33) {
                    result = compareDouble(s1.preClose, s2.preClose);
                } else if (sortField == 34) {
                    result = compareDouble(s1.open, s2.open);
                } else if (sortField == 35) {
                    result = compareDouble(s1.high, s2.high);
                } else if (sortField == 36) {
                    result = compareDouble(s1.low, s2.low);
                } else if (sortField == 10001) {
                    // A missing extData is treated as an average of 0, so such stocks sort as if
                    // their value were zero.
                    double avg1 = (s1.extData == null) ? 0 : s1.extData.avgPrice;
                    double avg2 = (s2.extData == null) ? 0 : s2.extData.avgPrice;
                    result = compareDouble(avg1, avg2);
                } else if (sortField == 10002) {
                    double buy1 = (s1.extData == null) ? 0 : s1.extData.buyAvg;
                    double buy2 = (s2.extData == null) ? 0 : s2.extData.buyAvg;
                    result = compareDouble(buy1, buy2);
                } else if (sortField == 4) {
                    result = compareDouble(s1.amount, s2.amount);
                } else if (sortField == 5) {
                    result = compareDouble(s1.volume, s2.volume);
                } else if (sortField == 8) {
                    result = compareDouble(s1.turnover, s2.turnover);
                } else if (sortField == 11) {
                    // Position values are longs and are compared exactly, without a tolerance.
                    result = compareLong(s1.position, s2.position);
                } else if (sortField == 12) {
                    result = compareLong(s1.positionIncrease, s2.positionIncrease);
                } else if (sortField == 13) {
                    result = compareDouble(s1.outerDisk, s2.outerDisk);
                } else if (sortField == 14) {
                    result = compareDouble(s1.innerDisk, s2.innerDisk);
                } else if (sortField == 15) {
                    result = compareDouble(s1.qbValue, s2.qbValue);
                } else if (sortField == 16) {
                    result = compareDouble(s1.wbValue, s2.wbValue);
                } else if (sortField == 17) {
                    // Unlike fields 10001 and 10002, this dereferences extData without a null
                    // guard.
                    result = compareDouble(s1.extData.volumeRatio, s2.extData.volumeRatio);
                } else if (sortField == 18) {
                    result = compareDouble(s1.amplitude, s2.amplitude);
                } else if (sortField == 19) {
                    result = compareDouble(s1.buyPrice5, s2.buyPrice5);
                } else if (sortField == 20) {
                    result = compareDouble(s1.sellPrice5, s2.sellPrice5);
                } else if (sortField == 21) {
                    result = compareDouble(s1.buyVolume5, s2.buyVolume5);
                } else if (sortField == 22) {
                    result = compareDouble(s1.sellVolume5, s2.sellVolume5);
                } else if (sortField == 23) {
                    // finance is dereferenced directly, with no null guard.
                    result = compareDouble(s1.finance.roe, s2.finance.roe);
                } else {
                    result = 0;
                }
                // order 1 keeps ascending order, anything else reverses it
                return (order == 1) ? result : -result;
            }
        });
    }
}
